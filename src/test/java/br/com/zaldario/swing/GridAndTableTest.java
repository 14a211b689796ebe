/*
 * Checks on shown components that PanelGrid turns one-based row and column arguments into
 * zero-based GridBagLayout cells with the value column taking extra width, and that Table fills
 * Color cells and reports the double-clicked row.
 */
package br.com.zaldario.swing;

import static br.com.zaldario.swing.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

public class GridAndTableTest
{
	@Test
	public void gridPlacesLabelsAndValuesByOneBasedCells() throws Exception
	{
		PanelGrid grid = new PanelGrid("Person");
		JTextField name = new JTextField(5);
		JLabel note = new JLabel("note");
		grid.add_LabelValue(1, 1, "Name", name, 1, true);
		grid.add_Label(2, 1, "Age", 1);
		grid.add_Value(2, 2, note, 2, false);
		show(grid);

		GridBagLayout layout = (GridBagLayout) grid.getLayout();
		GridBagConstraints label = layout.getConstraints(grid.getComponent(0));
		GridBagConstraints value = layout.getConstraints(name);
		GridBagConstraints age = layout.getConstraints(grid.getComponent(2));
		GridBagConstraints notes = layout.getConstraints(note);
		assertEquals("Name", ((JLabel) grid.getComponent(0)).getText());
		// Name label at (0, 0) with no weight, its field at (1, 0) with weight 1, and the note
		// spanning two columns.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0, 1, 2 }, new int[] { label.gridx, label.gridy, (int) label.weightx, value.gridx, value.gridy, (int) value.weightx, notes.gridwidth });
		// The Age label sits at (0, 1) and the note beside it at (1, 1).
		assertArrayEquals(new int[] { 0, 1, 1, 1 }, new int[] { age.gridx, age.gridy, notes.gridx, notes.gridy });
		assertEquals("Person", ((TitledBorder) grid.getBorder()).getTitle());
		// The value cell takes the slack: the filled field grows past its preferred width.
		assertTrue(call(() -> name.getWidth() > name.getPreferredSize().width + 100));
		// A null title leaves the grid without a border.
		assertNull(new PanelGrid(null).getBorder());
	}

	@Test
	public void tableDrawsColoursAndPassesTheDoubleClickedRow() throws Exception
	{
		List<Integer> rows = new ArrayList<Integer>();
		Table table = new Table()
		{
			public void onDoubleClick(int p_row) { rows.add(p_row); }
		};
		table.setModel(new DefaultTableModel(new Object[][] { { "a", Color.RED }, { "b", Color.GREEN } }, new Object[] { "Name", "Colour" })
		{
			// Column 1 is declared as Color so its cells are drawn by colour; the pixel checks
			// below read those fills.
			public Class<?> getColumnClass(int c) { return c == 1 ? Color.class : String.class; }
		});
		show(table);

		Rectangle cell = call(() -> table.m_Grid.getCellRect(1, 1, true));
		int x = cell.x + cell.width / 2;
		int y = cell.y + cell.height / 2;
		// A single click records nothing; only the press, release and click sent with count 2
		// report row 1.
		click(table.m_Grid, x, y, LEFT, 1);
		assertTrue(rows.isEmpty());
		click(table.m_Grid, x, y, LEFT, 2);
		assertEquals(List.of(1), rows);

		BufferedImage img = paint(table.m_Grid);
		assertEquals(Color.GREEN.getRGB(), img.getRGB(x, y));
		// Half a row above the top of row 1 is the middle of row 0 in the same column, which holds
		// red.
		assertEquals(Color.RED.getRGB(), img.getRGB(x, cell.y - cell.height / 2));
	}
}
