package br.com.zaldario.swing;

import br.com.zaldario.swing.general.DoubleClickListener;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class Table extends JScrollPane
{	
	public JTable m_Grid;
	
	public Table()
	{
		super(new JTable());
		// The viewport's only child is the JTable passed to super, so index 0 is that table.
		m_Grid = (JTable) this.getViewport().getComponent(0);
		//With focus lost to terminate editing
		m_Grid.putClientProperty("terminateEditOnFocusLost",Boolean.TRUE);
		//Adjust color render to JTable
		m_Grid.setDefaultRenderer(Color.class, new TableColorRender());
		//Expand JTable to JScroolPanel in all area
		m_Grid.setFillsViewportHeight(true);
		
		//On double click action
		m_Grid.addMouseListener(new DoubleClickListener()
		{
			@Override
			public void onDoubleClick(MouseEvent e) 
			{	
				// The row index is -1 when nothing is selected, and subclasses receive it
				// unchecked.
				Table.this.onDoubleClick(m_Grid.getSelectedRow());
			}	
		});
	}	
	
	//On double click method
	public abstract void onDoubleClick(int p_row);
	
	//Set JTable Model
	public void setModel(TableModel p_model)
	{
		m_Grid.setModel(p_model);
	}
	
}
