/*
 * Table cell renderer that shows a Color value as a solid block of that colour, reusing one label
 * for every cell.
 */
package br.com.zaldario.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Color cell filled with that colour.
 */
@SuppressWarnings("serial")
public class TableColorRender extends JLabel implements TableCellRenderer
{
	public TableColorRender()
	{
		// A JLabel paints no background unless it is opaque.
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setBackground((Color) value);
		return this;
	}
}
