/*
 * Filterable list page: a table shows rows that the subclass supplies through the TableModel
 * methods. Buttons let the user reload with the filter, delete the selected rows after
 * confirmation, or open a page for a new row. Double-clicking a row opens the page that onSelect
 * returns, as a dialog over the window that holds the list.
 */
package br.com.zaldario.swing.page;

import br.com.zaldario.swing.Table;
import br.com.zaldario.swing.general.ActionListenerThrows;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * The page is its own table model; refresh tells its listeners, the grid among them, that the rows
 * changed.
 */
public abstract class ListPage extends FieldSetPage implements TableModel {

	 protected Table m_Grid;
	/**
	 * Filled by addTableModelListener; refresh notifies each one in the order it was registered.
	 */
	private ArrayList<TableModelListener> m_Listeners = new ArrayList<TableModelListener>();
	
	public ListPage(String title) {
		super(title, "Filter for " + title);
		this.m_Grid = new Table() {
			@Override
			public void onDoubleClick(int index){
				BasePage page = ListPage.this.onSelect(index);
				// If onSelect returns null, openPage does nothing.
				ListPage.this.openPage(page);
			}
		};
		this.m_Grid.setModel(this);
	
		this.add(this.m_Grid, BorderLayout.CENTER);
		
		this.addButton("Filter", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ListPage.this.refresh();
			}
		});
		this.addButton("Delete", new ActionListenerThrows() {
			@Override
			public void actionPerformed2(ActionEvent e) {
				int dialogResult = JOptionPane.showConfirmDialog (null, "Confirm deletion?","Warning",JOptionPane.YES_NO_OPTION);
				if(dialogResult == JOptionPane.YES_OPTION){
					// With no selection the array is empty and onDelete still runs; the list is
					// then reloaded.
					ListPage.this.onDelete(ListPage.this.m_Grid.m_Grid.getSelectedRows());
					ListPage.this.refresh();
				}
			}
		});
		this.addButton("New", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {	
				BasePage page = ListPage.this.onNew();
				// A null from onNew opens nothing.
				ListPage.this.openPage(page);
			}
		});		
	}

	/**
	 * Sets widths by column index: {50, 200} gives column 0 a width of 50 and column 1 a width of
	 * 200. Columns past the end of the array keep their width.
	 */
	protected void setGridWidth(int[] p_width) {
		TableColumn column = null;
		for (int i = 0; i < p_width.length; i++) {
		    column = this.m_Grid.m_Grid.getColumnModel().getColumn(i);		    
		    column.setPreferredWidth(p_width[i]);
		}		
	}
	
	/**
	 * onFilter must reload the data that getRowCount and getValueAt read before the listeners are told.
	 */
	public void refresh() {
		this.onFilter();		
		// An event built from the source alone tells listeners that all row data may have changed,
		// row count included.
		for (TableModelListener l : this.m_Listeners) l.tableChanged(new TableModelEvent(this));
		this.m_Grid.repaint();
	}
	
	
	protected abstract void onFilter ();
	protected abstract void onDelete(int[] selectedRows);
	protected abstract BasePage onNew();
	protected abstract BasePage onSelect(int index);
	

	@Override public abstract int getColumnCount ();
	@Override public abstract String getColumnName (int columnIndex);
	@Override public abstract Class<?> getColumnClass (int columnIndex);
	@Override public abstract int getRowCount();
	@Override public abstract Object getValueAt (int rowIndex, int columnIndex);
	/**
	 * Edits are ignored; isCellEditable returns false, so no cell editor should start.
	 */
	@Override public void setValueAt ( Object aValue, int rowIndex, int columnIndex){};		
	@Override public boolean isCellEditable (int rowIndex, int columnIndex) { return false; };
	@Override public void addTableModelListener (TableModelListener l) { this.m_Listeners.add(l); };
	@Override public void removeTableModelListener (TableModelListener l) { this.m_Listeners.remove(l); };

}
