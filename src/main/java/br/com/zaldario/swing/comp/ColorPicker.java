/*
 * A panel whose background holds the chosen color. Clicking it opens JColorChooser, and a picked
 * color replaces the background. Colors convert to and from "#RRGGBB" text through ParseColor and
 * ToString.
 */
package br.com.zaldario.swing.comp;

import br.com.zaldario.swing.general.AbstractMouseListener;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ColorPicker extends JPanel
{
	public ColorPicker()
	{
		this.setSize(60, 60);
		this.setBackground(null);
		this.addMouseListener(new AbstractMouseListener(){
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// The dialog starts from the current color. Cancel returns null, which leaves the
				// color unchanged.
				Color c = JColorChooser.showDialog(null, "Choose a Color", getValue());
				if(c!=null)
				{
					setValue(c);
					repaint();
				}
			}
		});
	}
	
	public ColorPicker(String p_Color)
	{
		this();
		this.setValue(p_Color);
	}
	
	public ColorPicker(Color p_Color)
	{
		this();
		this.setValue(p_Color);
	}
	
	public void setValue(Color p_Color)
	{
		this.setBackground(p_Color);
	}
	
	public void setValue(String p_Color)
	{
		this.setValue(ColorPicker.ParseColor(p_Color));
	}
	
	public Color getValue()
	{
		return this.getBackground();
	}
	
	/**
	 * A leading '#' reads two hex digits per channel at fixed offsets, e.g. "#6495ED" gives 100,
	 * 149, 237. A few names map to fixed colors, and any other text falls through to blue.
	 */
	public static Color ParseColor(String c)
	{
	
		if(c.charAt(0)=='#')
		{
			String r = c.substring(1,3);
			String g = c.substring(3,5);
			String b = c.substring(5,7);
	
			int rr = Integer.parseInt(r,16);
			int gg = Integer.parseInt(g,16);
			int bb = Integer.parseInt(b,16);
	
			return new Color(rr,gg,bb);
		}
	
		if(c.equals("Gainsboro")) 		return ColorPicker.ParseColor("#DCDCDC");
		if(c.equals("AntiqueWhite")) 	return ColorPicker.ParseColor("#FAEBD7");
		if(c.equals("Azure")) 			return ColorPicker.ParseColor("#F0FFFF");
		if(c.equals("Yellow")) 			return Color.YELLOW;
		if(c.equals("Grey")) 			return Color.GRAY;
		if(c.equals("CornflowerBlue")) 	return ColorPicker.ParseColor("#6495ED");
		
		return Color.BLUE;
	}
	
	/**
	 * Each channel is padded to two hex digits, e.g. red 10 becomes "0a". The lowercase "#rrggbb"
	 * result is read back by ParseColor.
	 */
	public static String ToString(Color c)
	{
		String r = Integer.toHexString(c.getRed());
		String g = Integer.toHexString(c.getGreen());
		String b = Integer.toHexString(c.getBlue());
	
		if(r.length()==1) r = "0"+r;
		if(g.length()==1) g = "0"+g;
		if(b.length()==1) b = "0"+b;
		
		return "#"+r+g+b;
	}
	
	/**
	 * Prints the component as its hex color, e.g. in string concatenation.
	 */
	@Override
	public String toString()
	{
		return ColorPicker.ToString(this.getBackground());
	}

}
