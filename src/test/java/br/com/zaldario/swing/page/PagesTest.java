/*
 * Tests for the page classes, using small subclasses that record in lists each hook the pages
 * call. Each test shows or opens a page, drives it with the helpers imported from Ui, then checks
 * the windows, the layout and the recorded calls. Every dialog answer is registered before the
 * action that raises that dialog. Pages opened from another page get a dialog, and its owner
 * depends on where the opener lives.
 */
package br.com.zaldario.swing.page;

import static br.com.zaldario.swing.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import br.com.zaldario.swing.TableColorRender;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

public class PagesTest
{
	static class Page extends BasePage
	{
		Page(String title) { super(title); }
	}

	/**
	 * Records which save hooks ran. A non-null error makes onSave throw, which covers the path
	 * where saving fails.
	 */
	static class Edition extends EditionPage
	{
		List<String> calls = new ArrayList<String>();
		String error;

		/**
		 * p_isNew picks the hook that runs before onSave: onNew when true, onUpdate when false.
		 * The save tests check this order.
		 */
		Edition(boolean p_isNew) { super(p_isNew, "Edit", "Fields"); }
		public void onNew() { calls.add("new"); }
		public void onUpdate() { calls.add("update"); }
		public void onSave() { calls.add("save"); if (error != null) throw new IllegalArgumentException(error); }
	}

	static final String[] COLUMNS = { "Name", "Colour" };

	/**
	 * Serves as its own grid model. all holds the data, and rows holds what the grid shows; rows
	 * starts empty, so the grid has no rows until onFilter copies all into it.
	 */
	static class Items extends ListPage
	{
		List<Object[]> all = new ArrayList<Object[]>(List.of(new Object[] { "a", Color.RED }, new Object[] { "b", Color.BLUE }));
		List<Object[]> rows = new ArrayList<Object[]>();
		List<String> calls = new ArrayList<String>();
		BasePage next = new Page("Next");

		Items() { super("Items"); setGridWidth(new int[] { 150, 40 }); }
		protected void onFilter() { calls.add("filter"); rows = new ArrayList<Object[]>(all); }
		/**
		 * Only the first selected index is removed from all. rows keeps the old data until the
		 * next onFilter, and the delete test shows that call follows at once.
		 */
		protected void onDelete(int[] selectedRows) { calls.add("delete " + selectedRows[0]); all.remove(selectedRows[0]); }
		protected BasePage onNew() { calls.add("new"); return next; }
		protected BasePage onSelect(int index) { calls.add("select " + index); return next; }
		public int getColumnCount() { return COLUMNS.length; }
		public String getColumnName(int columnIndex) { return COLUMNS[columnIndex]; }
		/**
		 * Reporting Color for column 1 is why the grid uses a TableColorRender for that column.
		 */
		public Class<?> getColumnClass(int columnIndex) { return columnIndex == 1 ? Color.class : String.class; }
		public int getRowCount() { return rows.size(); }
		public Object getValueAt(int rowIndex, int columnIndex) { return rows.get(rowIndex)[columnIndex]; }
	}

	/**
	 * Waits until the page is showing, because getWindowAncestor returns null for a component that
	 * has no window yet.
	 */
	static Window windowOf(BasePage p_page) throws Exception
	{
		waitFor(p_page::isShowing);
		return SwingUtilities.getWindowAncestor(p_page);
	}

	@Test
	public void openPageShowsTheTitledPageInADialogOwnedByItsFrame() throws Exception
	{
		Page home = new Page("Home");
		Page next = new Page("Next");
		JFrame frame = show(home);
		run(() -> home.openPage(next));
		JDialog dialog = (JDialog) windowOf(next);
		assertSame(frame, dialog.getOwner());
		assertEquals("Next", dialog.getTitle());
		assertSame(next, dialog.getContentPane());

		// The answer is registered before message runs, so the "Mensagem" dialog gets disposed and
		// info yields its text.
		CompletableFuture<String> info = answer("Mensagem", JDialog::dispose);
		run(() -> home.message("Saved"));
		assertEquals("Saved", info.get());
	}

	@Test
	public void openPageOwnerIsTheDialogOrNoneAndANullPageOpensNothing() throws Exception
	{
		Page first = new Page("First");
		Page second = new Page("Second");
		// A String owner is not a window, so the dialog ends up owned by JOptionPane's shared root
		// frame. A page opened from first is then owned by first's dialog.
		run(() -> BasePage.OpenPage("not a window", first));
		Window unowned = windowOf(first);
		assertSame(JOptionPane.getRootFrame(), unowned.getOwner());
		run(() -> first.openPage(second));
		assertSame(unowned, windowOf(second).getOwner());

		// Comparing window counts before and after shows that openPage(null) creates nothing.
		int windows = Window.getWindows().length;
		run(() -> first.openPage(null));
		assertEquals(windows, Window.getWindows().length);
	}

	@Test
	public void fieldSetPutsFieldsInTheTitledGridAndButtonsLeftToRight() throws Exception
	{
		FieldSetPage page = new FieldSetPage("Page", "Fields");
		JTextField name = new JTextField(10);
		page.addField(1, 1, "Name", name, 1);
		JButton first = page.addButton("First", null);
		JButton second = page.addButton(new JButton("Second"));
		show(page);
		assertEquals("Fields", ((TitledBorder) page.m_FieldGrid.getBorder()).getTitle());
		assertEquals("Name", ((JLabel) page.m_FieldGrid.getComponent(0)).getText());
		assertSame(name, page.m_FieldGrid.getComponent(1));
		assertTrue(first.getX() < second.getX());
		// Both points are converted into page coordinates because the button and the field sit in
		// different containers. A larger y means the buttons are below the field grid.
		assertTrue(call(() -> SwingUtilities.convertPoint(first, 0, 0, page).y > SwingUtilities.convertPoint(name, 0, 0, page).y));
	}

	@Test
	public void saveOfANewPageRunsOnNewThenOnSaveAndHidesTheWindow() throws Exception
	{
		Edition page = new Edition(true);
		run(() -> BasePage.OpenPage(null, page));
		Window window = windowOf(page);
		press(page, "Save");
		assertEquals(List.of("new", "save"), page.calls);
		assertFalse(window.isVisible());
	}

	@Test
	public void saveUpdatesKeepsTheWindowWhenAskedOrOnErrorAndCancelHides() throws Exception
	{
		Edition page = new Edition(false);
		// When false, a successful save keeps the window open.
		page.m_closeOnSave = false;
		run(() -> BasePage.OpenPage(null, page));
		Window window = windowOf(page);
		press(page, "Save");
		assertEquals(List.of("update", "save"), page.calls);
		assertTrue(window.isVisible());

		page.m_closeOnSave = true;
		page.error = "Name is empty";
		// onSave throws here. The Error dialog shows the exception's message, the exception still
		// escapes press, and the window stays open even though m_closeOnSave is true.
		CompletableFuture<String> error = answer("Error", JDialog::dispose);
		assertThrows(IllegalArgumentException.class, () -> press(page, "Save"));
		assertEquals("Name is empty", error.get());
		assertTrue(window.isVisible());

		press(page, "Cancel");
		assertFalse(window.isVisible());
	}

	@Test
	public void listPageIsItsGridsModelAndOpensPagesOfNewAndSelectedRows() throws Exception
	{
		Items page = new Items();
		show(page);
		// The JTable is reached through m_Grid.m_Grid.
		JTable grid = page.m_Grid.m_Grid;
		assertEquals("Colour", grid.getColumnName(1));
		assertEquals(150, grid.getColumnModel().getColumn(0).getPreferredWidth());
		assertTrue(grid.getCellRenderer(0, 1) instanceof TableColorRender);
		assertEquals(0, grid.getRowCount());
		press(page, "Filter");
		assertEquals(List.of("filter"), page.calls);
		assertEquals("b", call(() -> grid.getValueAt(1, 0)));

		Rectangle cell = call(() -> grid.getCellRect(1, 0, true));
		// A single click followed by a double click on row 1. onSelect receives 1, and its record
		// is calls[1] because calls[0] is "filter".
		click(grid, cell.x + 5, cell.y + 5, LEFT, 1);
		click(grid, cell.x + 5, cell.y + 5, LEFT, 2);
		assertEquals("select 1", page.calls.get(1));
		assertSame(page.getTopLevelAncestor(), windowOf(page.next).getOwner());

		Window next = windowOf(page.next);
		// The first dialog is disposed so that pressing New can show the same next page again.
		run(next::dispose);
		press(page, "New");
		assertEquals("new", page.calls.get(2));
		assertTrue(call(page.next::isShowing));
	}

	@Test
	public void deleteAsksFirstAndANullNewPageOpensNothing() throws Exception
	{
		Items page = new Items();
		show(page);
		press(page, "Filter");
		run(() -> page.m_Grid.m_Grid.setRowSelectionInterval(0, 0));
		// Answering No skips onDelete, so only "filter" is recorded.
		answer("Warning", pressing("No"));
		press(page, "Delete");
		assertEquals(List.of("filter"), page.calls);

		answer("Warning", pressing("Yes"));
		press(page, "Delete");
		// Answering Yes removes row 0 ("a") and runs the filter again, so "b" moves to row 0 and
		// the selection is cleared.
		assertEquals(List.of("filter", "delete 0", "filter"), page.calls);
		assertEquals("b", call(() -> page.m_Grid.m_Grid.getValueAt(0, 0)));
		assertEquals(0, call(() -> page.m_Grid.m_Grid.getSelectedRowCount()));

		// When onNew returns null, no window is opened.
		page.next = null;
		int windows = Window.getWindows().length;
		press(page, "New");
		assertEquals(windows, Window.getWindows().length);
	}
}
