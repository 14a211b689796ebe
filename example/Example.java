/*
 * Builds a two-tab demo window: a filtered table over the shared mutable ITEMS list, and a canvas
 * of draggable shapes whose callbacks write to one status bar. onFilter rebuilds m_Rows from
 * ITEMS, and the table model methods read only m_Rows, so row indexes given back by the list page
 * point into the filtered rows. An edition page either adds an Item to ITEMS or changes its Item
 * in place, then refreshes the list page it came from.
 */
import br.com.zaldario.swing.comp.AutoCompleter;
import br.com.zaldario.swing.comp.ColorPicker;
import br.com.zaldario.swing.comp.ComboBox;
import br.com.zaldario.swing.comp.StatusBar;
import br.com.zaldario.swing.general.KeyValue;
import br.com.zaldario.swing.j2d.Canvas;
import br.com.zaldario.swing.j2d.DBase;
import br.com.zaldario.swing.j2d.DCircle;
import br.com.zaldario.swing.j2d.DRectangle;
import br.com.zaldario.swing.j2d.DText;
import br.com.zaldario.swing.j2d.line.DArrowEdge;
import br.com.zaldario.swing.j2d.line.DBezier;
import br.com.zaldario.swing.j2d.line.DLine;
import br.com.zaldario.swing.page.BasePage;
import br.com.zaldario.swing.page.EditionPage;
import br.com.zaldario.swing.page.ListPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A caller of the library: a list of items with its edition page, and a drawing canvas.
 */
public class Example
{
	enum Kind { SHAPE, LINE, TEXT }

	/**
	 * Fields are mutable and equality is identity, so an in-place edit shows in every list holding
	 * the same instance, and ITEMS.remove finds that exact object.
	 */
	static class Item
	{
		String name; Kind kind; Color colour;
		Item(String name, Kind kind, Color colour) { this.name = name; this.kind = kind; this.colour = colour; }
	}

	/**
	 * Copied into an ArrayList because List.of is unmodifiable, and the pages add to and remove
	 * from this list.
	 */
	static final List<Item> ITEMS = new ArrayList<Item>(List.of(new Item("Circle", Kind.SHAPE, Color.RED),
			new Item("Arrow", Kind.LINE, Color.BLUE), new Item("Label", Kind.TEXT, ColorPicker.ParseColor("Gainsboro"))));
	static final String[] COLUMNS = { "Name", "Kind", "Colour" };
	/**
	 * Parallel to COLUMNS by index; both must follow the column order used in getValueAt.
	 */
	static final Class<?>[] CLASSES = { String.class, Kind.class, Color.class };

	static class ItemList extends ListPage
	{
		private JTextField m_Filter = new JTextField(20);
		private List<Item> m_Rows = new ArrayList<Item>();

		ItemList()
		{
			super("Items");
			addField(1, 1, "Name contains", m_Filter, 1);
			setGridWidth(new int[] { 200, 100, 60 });
			refresh();
		}

		/**
		 * String.contains with an empty filter matches every name, so a blank field lists all
		 * items; matching is case-sensitive.
		 */
		protected void onFilter() { m_Rows.clear(); for (Item i : ITEMS) if (i.name.contains(m_Filter.getText())) m_Rows.add(i); }
		/**
		 * The indexes point into m_Rows, not ITEMS, so each one is first mapped to its Item, which
		 * is then removed from ITEMS by object.
		 */
		protected void onDelete(int[] selectedRows) { for (int r : selectedRows) ITEMS.remove(m_Rows.get(r)); }
		protected BasePage onNew() { return new ItemEdition(null, this); }
		/**
		 * A negative index means no row is selected, so no page is opened.
		 */
		protected BasePage onSelect(int index) { return index < 0 ? null : new ItemEdition(m_Rows.get(index), this); }

		public int getColumnCount() { return COLUMNS.length; }
		public String getColumnName(int columnIndex) { return COLUMNS[columnIndex]; }
		public Class<?> getColumnClass(int columnIndex) { return CLASSES[columnIndex]; }
		public int getRowCount() { return m_Rows.size(); }
		public Object getValueAt(int rowIndex, int columnIndex) { Item i = m_Rows.get(rowIndex); return columnIndex == 0 ? i.name : columnIndex == 1 ? i.kind : i.colour; }
	}

	static class ItemEdition extends EditionPage
	{
		private Item m_Item;
		private ListPage m_List;
		private JTextField m_Name = new JTextField(20);
		/**
		 * The true flag adds a blank first entry, as ControlsTest shows, so getValue can return
		 * null and an item's kind may be null.
		 */
		private ComboBox<Kind> m_Kind = new ComboBox<Kind>(Kind.class, true);
		private ColorPicker m_Colour = new ColorPicker(Color.GRAY);
		private AutoCompleter<Item> m_Like = new AutoCompleter<Item>()
		{
			// Pairs each item whose name contains the typed text with that name as its shown text.
			public List<KeyValue<Item, String>> search(String p_text) 
			{
				List<KeyValue<Item, String>> found = new ArrayList<KeyValue<Item, String>>();
				for (Item i : ITEMS) if (i.name.contains(p_text)) found.add(new KeyValue<Item, String>(i, i.name));
				return found;
			}
		};

		ItemEdition(Item p_item, ListPage p_list)
		{
			super(p_item == null, p_item == null ? "New item" : "Edit item", "Item");
			m_Item = p_item; m_List = p_list;
			addField(1, 1, "Name", m_Name, 1);
			addField(2, 1, "Kind", m_Kind, 1);
			addField(3, 1, "Colour", m_Colour, 1);
			addField(4, 1, "Like", m_Like, 1);
			// Only an existing item fills the fields; a new page starts with an empty name and the
			// grey default colour.
			if (p_item != null)
			{
				m_Name.setText(p_item.name); m_Kind.setValue(p_item.kind); m_Colour.setValue(p_item.colour);
			}
		}

		// Once added, the item is updated by a later Save, so a Save that failed can be repeated.
		public void onNew() 
		{
			m_Item = new Item(m_Name.getText(), m_Kind.getValue(), m_Colour.getValue());
			ITEMS.add(m_Item);
			m_isNew = false;
		}

		/**
		 * Writes into the same Item that ITEMS and m_Rows hold, so neither list needs changing.
		 */
		public void onUpdate() { m_Item.name = m_Name.getText(); m_Item.kind = m_Kind.getValue(); m_Item.colour = m_Colour.getValue(); }

		public void onSave() 
		{
			m_List.refresh();
			if (m_Item.name.isEmpty()) throw new IllegalArgumentException("The name is empty");
		}
	}

	static class Drawing extends Canvas
	{
		private StatusBar m_Status;

		Drawing(StatusBar p_status)
		{
			m_Status = p_status;
			// Dragged objects snap to multiples of this step; in CanvasTest the same value turns a
			// 19-pixel drag into a 10-pixel move.
			grid = 10;
			add(new DRectangle(20, 20, 120, 60, Color.BLACK, Color.ORANGE)
			{
				public void onDoubleClick(int x, int y) { m_Status.setMessage("Rectangle double-clicked"); }
				public void onDrop(DBase obj) { m_Status.setMessage(obj.getClass().getSimpleName() + " dropped on the rectangle"); }
			});
			DCircle circle = new DCircle(250, 60, 30, Color.BLACK, Color.CYAN);
			DText text = new DText("Drags along\nwith the circle", 250, 110, Color.BLACK);
			text.center();
			// The text moves by the same offset whenever the circle is dragged.
			circle.drag(text);
			add(circle); add(text);
			DLine line = new DLine(20, 150, 200, 220, Color.BLUE);
			// The arrowhead sits at the second point, (200, 220), and points along the line.
			line.setEndEdge(new DArrowEdge(Color.BLUE));
			add(line);
			add(new DBezier(220, 220, 260, 160, 340, 300, 380, 200, Color.RED));
		}

		public void onClick(int x, int y) { m_Status.setMessage("Click at " + x + ", " + y); }
		/**
		 * Called when an object is released where no other object lies.
		 */
		public void onDrop(DBase obj) { m_Status.setMessage(obj.getClass().getSimpleName() + " dropped on the canvas"); }
	}

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("zaldario-swing example");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			StatusBar status = new StatusBar();
			JTabbedPane tabs = new JTabbedPane();
			tabs.addTab("List", new ItemList());
			// The canvas's preferred size reaches the farthest edge of its objects, so the scroll
			// pane can show drawings larger than the window.
			tabs.addTab("Drawing", new JScrollPane(new Drawing(status)));
			frame.add(tabs, BorderLayout.CENTER);
			frame.add(status, BorderLayout.SOUTH);
			frame.setSize(640, 480);
			frame.setVisible(true);
		});
	}
}
