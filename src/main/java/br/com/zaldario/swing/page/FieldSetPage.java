/*
 * Page layout with a titled field grid and a left-aligned row of buttons below it. Both sit
 * together at the top of the page, leaving the centre free for subclasses, as ListPage does with
 * its table.
 */
package br.com.zaldario.swing.page;

import br.com.zaldario.swing.PanelGrid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class FieldSetPage extends BasePage {

	protected JPanel m_FieldPanel = new JPanel(new BorderLayout());
	protected PanelGrid m_FieldGrid;
	protected JPanel m_FieldButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
	
	public FieldSetPage(String pageTitle, String fieldSetTitle) {
		super(pageTitle);
		this.m_FieldGrid = new PanelGrid(fieldSetTitle);
		this.m_FieldPanel.add(m_FieldGrid, BorderLayout.CENTER);
		this.m_FieldPanel.add(m_FieldButtons, BorderLayout.PAGE_END);
		// PAGE_START relies on the BorderLayout set by BasePage's one-argument constructor.
		this.add(this.m_FieldPanel, BorderLayout.PAGE_START);
	}
	
	public JButton addButton(JButton button) {
		this.m_FieldButtons.add(button);
		return button;
	}
	
	public JButton addButton(String text, ActionListener action) {
		JButton button = new JButton(text);
		button.addActionListener(action);
		// Buttons appear left to right in the order they are added.
		addButton(button);
		return button;
	}
	
	public void addField(int p_line, int p_col, String p_label, Component p_component, int p_colspan) {
		// The label and component go into the grid at the given line and column, spanning
		// p_colspan columns.
		this.m_FieldGrid.add_LabelValue(p_line, p_col, p_label, p_component, p_colspan, true);		
	}	
}
