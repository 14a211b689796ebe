/*
 * Base for shapes placed on a Canvas: holds outline and fill colours, a selected flag, a draggable
 * flag and a z-index, and declares the drawing, bounds, hit-test and drag hooks that Canvas calls.
 * Selection is shown by making both colours half-transparent.
 */
package br.com.zaldario.swing.j2d;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class DBase 
{

	protected Color m_Color;
    protected Color m_fillColor;
    /**
     * Read directly by Canvas; false keeps the shape selectable but leaves it out of dragging and
     * dropping.
     */
    protected boolean m_dragable = true;
    private boolean m_selected = false;
    protected int m_zIndex = 0;

    protected Canvas canvas;
	  
	public DBase(Color color, Color fillColor) 
	{
		m_fillColor = fillColor;
	    m_Color = color;
	}
	
	public void setColor(Color p_Color) { m_Color = p_Color; }  
    public void setFillColor(Color p_Color) { m_fillColor = p_Color; }
	  
    /**
     * Returns false only when the shape is already on this canvas, which Canvas.add uses to skip
     * duplicates.
     */
    public boolean setCanvas(Canvas canvas) 	
    {
		if (this.canvas == canvas) return  false;
		this.canvas = canvas;
		return true;
	}
	  
	public void remove() { canvas.remove(this); }
	  
    public abstract int getMaxX();
    public abstract int getMaxY();
    public abstract void draw(Graphics2D g);
    public abstract boolean intercept(int x, int y);
    
    public abstract void onDragStart();
    public abstract void onDrag(int dx, int dy);
    public abstract void onDragEnd(int dx, int dy);

    
    public void onDoubleClick(int x, int y) {}
    public void onClick(int x, int y) {}
    public void onRightClick(int x, int y) {}

    public void onDrop(DBase obj) {}

    
    public void setDragable(boolean value) { m_dragable = value; }

    
    /**
     * Selected shapes get alpha 125 and unselected ones 255, replacing any alpha the colours had;
     * a null colour stays null. The x and y arguments are not used here.
     */
    public void setSelected(boolean value, int x, int y) 
    {
    	m_selected = value;
        if (value) 
        {
      	  m_Color = getColor(m_Color, 125);
          m_fillColor = getColor(m_fillColor, 125);
        } else 
        {
      	  m_Color = getColor(m_Color, 255);
          m_fillColor = getColor(m_fillColor, 255);
        }
    }

    
    private Color getColor(Color c, int alpha) 
    {
	    if (c == null) return null;
	    return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}

    
    public boolean isSelected() { return  m_selected; }
	  
    
    public int zIndex() { return m_zIndex; }
	 
    
    /**
     * Euclidean distance between the two points, e.g. (0,0) to (3,4) gives 5.0.
     */
    public static double Distance(int xo, int yo, int xf, int yf) 
    {
    	int x = xf - xo;
	    int y = yf - yo;
	    return Math.sqrt(x * x + y * y);
	}
}
