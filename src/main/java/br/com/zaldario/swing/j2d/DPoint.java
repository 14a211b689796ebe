/*
 * Plain holder for a point with optional text, a start flag and a size; it has no behaviour and
 * every field is public.
 */
package br.com.zaldario.swing.j2d;

public class DPoint 
{

	public int x;
	public int y;
	public String text;
	public boolean xAtStart;
	
	public int width;
	public int height;

	public DPoint() {}
	public DPoint(int x, int y) 
	{
		this.x = x;
		this.y = y;
	}
	
	public DPoint(int x, int y, String text, boolean xAtStart, int width,
			int height) {
		super();
		this.x = x;
		this.y = y;
		this.text = text;
		this.xAtStart = xAtStart;
		this.width = width;
		this.height = height;
	}
	
}
