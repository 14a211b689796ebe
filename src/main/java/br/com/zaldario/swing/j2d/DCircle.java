/*
 * A circle centred on its position with radius r, filled and then outlined, and hit when the point
 * lies within r of the centre, border included.
 */
package br.com.zaldario.swing.j2d;

import java.awt.Color;
import java.awt.Graphics2D;

public class DCircle extends Dxy 
{

	int r;
	  
	public DCircle(int x, int y, int r, Color color, Color fillColor) 
	{
	    super(x, y, color, fillColor);
	    this.r = r;
	}
	 

	public void draw(Graphics2D g) 
	{
	    // Oval calls take the bounding box's corner and diameter, hence the shift by r.
	    int r2 = 2 * r;
	    if (m_fillColor != null) 
	    {
	    	g.setColor(m_fillColor);
	    	g.fillOval(getX() - r, getY() - r, r2, r2);
	    }
	    if (m_Color != null) 
	    {
	    	g.setColor(m_Color);
	    	g.drawOval(getX() - r, getY() - r, r2, r2);
	    }
	}
	 
	public boolean intercept(int x, int y) 
	{
	    if (DBase.Distance(x, y, getX(), getY()) <= r) 
	    {
	     	return true;
	    }
	    return false;
	}
	
	public int getMaxX() { return getX() + r; }
	
	public int getMaxY() { return getY() + r; }

}
