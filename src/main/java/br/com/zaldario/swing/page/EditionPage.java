/*
 * Form page whose Save button runs onNew or onUpdate, chosen by the flag given at construction,
 * then onSave, and by default closes the enclosing window.
 */
package br.com.zaldario.swing.page;

import br.com.zaldario.swing.general.ActionListenerThrows;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class EditionPage extends FieldSetPage{

	protected boolean m_isNew;
	protected boolean m_closeOnSave;
	
	public EditionPage(boolean p_isNew, String p_PageTitle, String p_FieldsTitle) {
		super(p_PageTitle, p_FieldsTitle);
		m_closeOnSave = true;
		m_isNew = p_isNew;		
		// Cancel disposes of the enclosing window; the page itself is kept.
		addButton("Cancel", new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) { ((Window) getTopLevelAncestor()).dispose();  }
		});
		
		addButton("Save", new ActionListenerThrows() {
			@Override
			public void actionPerformed2(ActionEvent e) {
				// The insert or update step always runs before onSave.
				if(m_isNew) onNew();
				else onUpdate();
				onSave();
				// A subclass can clear m_closeOnSave to keep the window open after saving.
				if(m_closeOnSave) ((Window) getTopLevelAncestor()).dispose();
			}
		});		
	}
	
	public abstract void onNew() ;
	public abstract void onUpdate() ;
	public abstract void onSave() ;
}
