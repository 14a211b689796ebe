/*
 * Draws text that may span several lines, each line measured once when the text is set and stacked
 * at a fixed line height. Drawing moves to the position, rotates by the angle, then applies the
 * optional centring shift. Hit-testing and bounds use the stored per-line boxes.
 */
package br.com.zaldario.swing.j2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class DText extends Dxy 
{
	  
	private static class TextPosition 
	{
	    private String text;
	    private int x;
	    private int y;
	    private int width;
		
		public TextPosition(String text, int x, int y, int width) 
		{
			super();
			this.text = text;
			this.x = x;
			this.y = y;
			this.width = width;
		}
	}
	  
	private double angle = 0;
	private boolean center = false;
	private int height;
	private int width;
	private List<TextPosition> values = new ArrayList<TextPosition>();

	private String font = "Arial Bold";
	private int fontSize = 10;

	public DText(String text, int x, int y, Color color) 
	{
	    super(x, y, color, null);
	    setText(text);
  	}

	public void setFont(String font) { this.font = font; }
	
	public void setFontSize(int fontSize) { this.fontSize = fontSize; }

	
	// Splits the text into lines and measures each one; every line gets the height of "A"
	public void setText(String text) 
	{
	    // Measurement uses the font and size in effect now, so setFont and setFontSize must come
	    // before setText for the bounds to match what draw renders.
	    AffineTransform affinetransform = new AffineTransform();     
	    FontRenderContext frc = new FontRenderContext(affinetransform, true, true); 
	    Font f = new Font(font, Font.PLAIN, fontSize);
	    // String.split drops trailing empty strings, so a final newline adds no line.
	    String[] strValues = text.split("\n");
	    values.clear();
	    height = (int) f.getStringBounds("A", frc).getHeight();
	    width = 0;
	    for (int i = 0; i < strValues.length; i++) 
	    {
	    	Rectangle2D rec = f.getStringBounds(strValues[i], frc);
	    	// If "A" measures 12 high, lines start at y 0, 12, 24 and so on.
	    	values.add(new TextPosition(strValues[i], 0, i * height, (int) rec.getWidth()));
	    	if ((int) rec.getWidth() > width) width = (int) rec.getWidth();
	    }
	}


	public void draw(Graphics2D g) 
	{
	    AffineTransform orig = g.getTransform();
	    
	    g.setColor(m_Color);
	    g.setFont(new Font(font, Font.PLAIN, fontSize));
	    
	    int offX = 0;
	    int offY = 0;
	    
	    if (center) 
	    { 
	    	// Centring uses half the widest line and half of a single line's height.
	    	offX += -width / 2; 
	    	offY += -height / 2; 
	    }
	    
	    g.translate(getX(), getY());
	    // Rotation is about the position, before the centring shift, so centred text turns around
	    // its own middle.
	    g.rotate(angle);
	    g.translate(offX, offY);
	    
	    for (TextPosition t : values) {
	      // drawString takes a baseline, so each line is drawn one line height below its top.
	      g.drawString(t.text, t.x, t.y + height);
	    }
	    
	    g.setTransform(orig);
	}


	public boolean intercept(int x, int y) 
	{
		int offX = 0;
		int offY = 0;
		if (center) 
		{ 
			offX = -width / 2; 
			offY = -height / 2; 
		}
		for (TextPosition t : values) 	
		{
			int xmin = getX() + t.x + offX;
			int xmax = xmin + t.width;
			int ymin = getY() + t.y + offY;
			int ymax = ymin + height;
			if (x < xmin) continue;
			if (x > xmax) continue;
			if (y < ymin) continue;
			if (y > ymax) continue;
			return true;	
	    }
	    return false;
	}

	/**
	 * Total height of all lines, e.g. three lines of 12 give 36.
	 */
	public int getHeight() { return height * values.size(); }
	
	public int getWidth() { return width; }
	
	public int getMaxX() 
	{
	    int max = 0;
	    for (TextPosition t : values) 
	    {
	    	max = Math.max(max, getX() + t.x + t.width);
	    }
	    return max;
	}

	public int getMaxY() 
	{
	    int max = 0;
	    for (TextPosition t : values) 
	    {
	    	max = Math.max(max, getY() + t.y + height);
	    }
	    return max;
	}


	public void center() { center = true; }
	
	/**
	 * Takes degrees and stores radians, e.g. 90 becomes pi/2.
	 */
	public void setAngle(int value) { angle = value * Math.PI / 180; }
	
}
