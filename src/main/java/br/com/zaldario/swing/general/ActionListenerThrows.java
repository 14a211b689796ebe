/*
 * Runs actionPerformed2, shows any Throwable's message in an error dialog, then rethrows it to the
 * caller.
 */
package br.com.zaldario.swing.general;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public abstract class ActionListenerThrows implements ActionListener
{
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		try
		{
			actionPerformed2(e);
		}
		catch(Throwable ex)
		{
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			throw ex;
		}
	}
	
	public abstract void actionPerformed2(ActionEvent e);

}
