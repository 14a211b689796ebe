/*
 * An axis-aligned rectangle with its top-left corner at its position, filled first and outlined
 * second so the outline stays visible over the fill.
 */
package br.com.zaldario.swing.j2d;

import java.awt.Color;
import java.awt.Graphics2D;

public class DRectangle extends Dxy 
{
	  
	private int width;
	private int height;
	  
	public DRectangle(int x, int y, int w, int h, Color color, Color fillColor) 
	{
	    super(x, y, color, fillColor);
	    width = w;
	    height = h;
	}

	public void draw(Graphics2D g) 
	{
		if (m_fillColor != null) 
		{
			g.setColor(m_fillColor);
		  	g.fillRect(getX(), getY(), width, height);
		}
		if (m_Color != null) 
		{
		    g.setColor(m_Color);
		    g.drawRect(getX(), getY(), width, height);
		}
	}
	  
	public boolean intercept(int x, int y) 
	{
	    int xmin = getX();
	    int xmax = xmin + width;
	    int ymin = getY();
	    int ymax = ymin + height;
	    // Both edges count as inside, so a 10-wide rectangle at x 0 is hit from x 0 through x 10,
	    // the same span drawRect covers.
	    if (x < xmin) return false;
	    if (x > xmax) return false;
	    if (y < ymin) return false;
	    if (y > ymax) return false;
	    return true;
	}
	
	public int getMaxX() { return getX() + width; }

	public int getMaxY() { return getY() + height; }
	  
	public void setWidth(int width) { this.width = width; }
	 
	public void setHeight(int height) {	this.height = height; }
	  
}
