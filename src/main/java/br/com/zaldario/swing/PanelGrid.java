/*
 * Lays out components on a GridBagLayout panel by 1-based line and column, with an optional titled
 * border. Each public add method fixes the horizontal weight, and all of them go through add_.
 */
package br.com.zaldario.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PanelGrid extends JPanel
{
	public PanelGrid()
	{
		super(new GridBagLayout());
	}
	
	public PanelGrid(String title) 
	{ 
		this(); 
		
		if(title!=null) setBorder(BorderFactory.createTitledBorder(title)); 
	}

	/**
	 * The label goes in p_col and the component in p_col+1. The label gets weight 0 and the value
	 * weight 1, so any extra width goes to the value cells.
	 */
	public void add_LabelValue(int p_line, int p_col, String p_label, Component p_component, int p_colspan, boolean p_fill)
	{
		add_(p_line, p_col, new JLabel(p_label), 1, 0, false);
		add_(p_line, p_col+1, p_component, p_colspan, 1, p_fill);
	}

	public void add_Label(int p_line, int p_col, String p_label, int p_colspan)
	{
		add_(p_line, p_col, new JLabel(p_label), p_colspan, 0, false);
	}

	public void add_Value(int p_line, int p_col, Component p_component, int p_colspan, boolean p_fill)
	{
		add_(p_line, p_col, p_component, p_colspan, 1, p_fill);
	}
	
	private void add_(int p_line, int p_col, Component p_component, int p_colspan, int p_weightx, boolean p_fill)
	{
		GridBagConstraints c;
		c = new GridBagConstraints();
		c.fill = p_fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		c.gridx = p_col-1;
		c.gridy = p_line-1;
		c.weightx = p_weightx;
		c.weighty = 0;
		c.gridwidth = p_colspan;
		c.gridheight = 1;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		add(p_component, c);

		// Re-lays out and repaints after each add, so the panel updates even if it is already on
		// screen.
		validate();
		repaint();
	}
}
