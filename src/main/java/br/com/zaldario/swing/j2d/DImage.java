/*
 * Draws a bitmap at its position, loaded from a classpath resource, a file path or raw bytes, and
 * scaled to an optional width and height. Every load or size change goes through adjust, which
 * recomputes the scale factors used by draw and the box used for hit-testing and bounds.
 */
package br.com.zaldario.swing.j2d;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class DImage extends Dxy 
{

	private String path;
	private int width = 0;
	private int height = 0;

	private int original_width;
	private int original_height;

	private double sx = 1.0;
	private double sy = 1.0;

	private BufferedImage bi = null;

	public DImage(int x, int y, String path) 
	{
		super(x, y, null, null);
		setImage(path);
	}
	
	
	public DImage(int x, int y, byte[] content) 
	{
		super(x, y, null, null);
		setImage(content);
	}
	

	// Loads from the classpath first, falling back to the file system
	public void setImage(String path) 
	{
		if (path == null) return;
		// Setting the same path again skips the reload.
		if (this.path != null && this.path.equals(path)) return;
		this.path = path;
		bi = null;
		InputStream in = getClass().getResourceAsStream(path);
		try 
		{
			if (in == null) 
			{
				File f = new File(path);
				if (f.exists()) in = new FileInputStream(f);
			}
			if (in != null) 
			{
				try (InputStream s = in) { bi = ImageIO.read(s); }
			}
		}
		catch (Exception e) { e.printStackTrace(); }
		// A read failure prints the stack trace and leaves no image, which adjust turns into a
		// zero size.
		adjust();
	}

	
	public void setImage(byte[] content) 
	{
		if (content == null) return;
		// Clearing the path means a later setImage(path) reloads even for the previously used
		// path.
		path = null;
		InputStream in = new ByteArrayInputStream(content);
		try { bi = ImageIO.read(in); }
		catch (Exception e) { e.printStackTrace(); }
		adjust();
	}
	
	
	public void setWidth(int w) 
	{
		width = w;
		adjust();
	}
	
	
	public void setHeight(int h) 
	{
		height = h;
		adjust();
	}
	
	
	private void adjust() 
	{
		// Without an image every size and scale is zeroed, so a width or height set earlier is
		// dropped.
		if (bi == null) 
		{
			height = 0;
			width = 0;
			original_height = 0;
			original_width = 0;
			sy = 0.0;
			sx = 0.0;
		}
		else 
		{
			// A size that followed the previous picture's natural size follows the new one.
			if (width == original_width) width = 0;
			if (height == original_height) height = 0;
			original_width = bi.getWidth();
			original_height = bi.getHeight();
			if (width == 0) width = original_width;
			if (height == 0) height = original_height;
			// E.g. a 200x100 image with setWidth(50) gets sx 0.25 and sy 1.0; loading a 400x300
			// image then keeps width 50 and, since height matched the old natural size, takes
			// height 300.
			sx = (double) width / original_width;
			sy = (double) height / original_height;
		}
	}
	
	public int getMaxX() { return getX() + width; }
	
	public int getMaxY() { return getY() + height; }
	
	public void draw(Graphics2D g) 
	{
		AffineTransform original = g.getTransform();
		g.translate(getX(), getY());
		g.scale(sx, sy);
		g.drawImage(bi, 0, 0, null);
		g.setTransform(original);
	}
	
	public boolean intercept(int x, int y) 
	{
		int xmin = getX();
		int xmax = xmin + width;
		int ymin = getY();
		int ymax = ymin + height;

		if (x < xmin) return false;
		if (x > xmax) return false;
		if (y < ymin) return false;
		if (y > ymax) return false;

		return true;	
	}
	  
}
