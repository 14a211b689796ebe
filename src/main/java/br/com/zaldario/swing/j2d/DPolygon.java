package br.com.zaldario.swing.j2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;

/**
 * Polygon whose points are relative to (x, y); getMaxX and getMaxY return the largest point
 * values plus that offset.
 */
public class DPolygon extends Dxy 
{

	private Polygon polygon = new Polygon();

	public DPolygon(Color color, Color fillColor) 
	{
	    super(0, 0, color, fillColor);
	}

	public DPolygon(int x, int y, Color color, Color fillColor) 
	{
	    super(x, y, color, fillColor);
	}
	

	public void add(int x, int y) { polygon.addPoint(x, y); }
	public void clear() { polygon.reset(); }

	public int getMaxX() 
	{
	    // With no points and a non-negative offset these stay negative, which Canvas's max with 0
	    // ignores.
	    int value = Integer.MIN_VALUE;
	    for (int i = 0; i < polygon.npoints; i++) 
	    {
	      if (value < polygon.xpoints[i]) value = polygon.xpoints[i];
	    }
	    return value + getX();
	}
	
	public int getMaxY() 
	{
	    int value = Integer.MIN_VALUE;
	    for (int i = 0; i < polygon.npoints; i++) 
	    {
	      if (value < polygon.ypoints[i]) value = polygon.ypoints[i];
	    }
	    return value + getY();
	}

	public void draw(Graphics2D g) 
	{
	    AffineTransform orig = g.getTransform();
	    g.translate(getX(), getY());
	    if (m_fillColor != null) {
	      g.setColor(m_fillColor);
	      g.fillPolygon(polygon);
	    }
	    if (m_Color != null) {
	      g.setColor(m_Color);
	      g.drawPolygon(polygon);
	    }
	    g.setTransform(orig);
	}
	
	public boolean intercept(int x, int y) 
	{
	  // The point becomes a 1x1 rectangle in polygon space, so hits at the edge count.
	  return polygon.intersects(x - getX(), y - getY(), 1.0, 1.0);
	}
	  
}
