/*
 * Adds an integer position and drag behaviour to DBase: a drag records the starting position, then
 * places the object at that start plus the total offset, and forwards every step to a list of
 * followers.
 */
package br.com.zaldario.swing.j2d;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public abstract class Dxy extends DBase 
{

	private int xo; 
	private int yo;
	  
	private int x;
	private int y;
	  
	// Objects that move along with this one while it is dragged
	private List<Dxy> m_DragTogether = new ArrayList<Dxy>();

	public Dxy(int x, int y, Color color, Color fillColor) 
	{
	    super(color, fillColor);
	    setX(x);
	    setY(y);
	}
	  
	public void setX(int x) { this.x = x; }
	public int getX() { return x; }
	  
	public void setY(int y) { this.y = y; }
	public int getY() { return y; }
	  
	/**
	 * Followers get the same offsets, so they keep their distance to this object while it moves.
	 */
	public void drag(Dxy obj) { m_DragTogether.add(obj); }
	public void removeDrag(Dxy obj) 
	{
	    m_DragTogether.remove(obj);
	}
	  
	public void onDragStart() 
	{
	    xo = x;
	    yo = y;
	    for (Dxy d : m_DragTogether) {
	      d.onDragStart();
	    }
	}

	
	public void onDrag(int dx, int dy) 
	{
	    // Offsets are absolute from onDragStart, so repeated calls don't accumulate, e.g. start 10
	    // with dx 5 then 8 ends at 18.
	    x = xo + dx;
	    y = yo + dy;
	    for (Dxy d : m_DragTogether) {
	      d.onDrag(dx, dy);
	    }
	}
	  
	public void onDragEnd(int dx, int dy) 
	{
	    setX(xo + dx);
	    setY(yo + dy);
	    for (Dxy d : m_DragTogether) {
	      d.onDragEnd(dx, dy);
	    }
	}
	  
}
