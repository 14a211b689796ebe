package br.com.zaldario.swing.general;

import java.awt.event.MouseEvent;

/*
 * Header Class
 * Object: set double click action on the DoubleClickListener Object
 * Methods:
 * public abstract void onDoubleClick(MouseEvent e) - To be used on objects that see action
 * */
public abstract class DoubleClickListener extends AbstractMouseListener
{	
	/**
	 * Holds the time of the previous click; a second click less than 500 ms later counts as a
	 * double click, so a third quick click fires again.
	 */
	long lastClick =0;
	
	@Override
	public void mouseClicked(MouseEvent e)
	{
		long now 	= System.currentTimeMillis();
		long dif 	= now - lastClick;
		lastClick 	= now;
		
		if(dif<500)
			onDoubleClick(e);
	}
	
	public abstract void onDoubleClick(MouseEvent e);
}
