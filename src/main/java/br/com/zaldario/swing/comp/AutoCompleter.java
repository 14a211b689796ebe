package br.com.zaldario.swing.comp;

import br.com.zaldario.swing.general.KeyValue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public abstract class AutoCompleter<K> extends JComboBox<KeyValue<K,String>>
{		
	private long time;
	private String lastText = "";
	
	/**
	 * Both insert and remove edits trigger a search; attribute changes do not.
	 */
	private DocumentListener listener = new DocumentListener() 
	{
		@Override
		public void changedUpdate(DocumentEvent e) {}

		@Override
		public void insertUpdate(DocumentEvent e) {
			AutoCompleter.this.callLoad();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			AutoCompleter.this.callLoad();
		}
	};

	public AutoCompleter()
	{
		this.setEditable(true);
		JTextComponent tc = (JTextComponent)this.getEditor().getEditorComponent();
		tc.getDocument().addDocumentListener(listener);
	}
		
	//Check if the search was changed
	private void callLoad()
	{
		String text = ((JTextComponent)this.getEditor().getEditorComponent()).getText();

		// Skips repeated events for the same text, including the setText made while reloading
		// items.
		if(text.equals(lastText)) return;
		lastText = text;

		// Each keystroke stamps the time and starts its own one-shot timer of 500 ms; only the
		// timer whose stamp is still current will pass the check in load.
		time = System.currentTimeMillis();
		Timer t = new Timer(500, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AutoCompleter.this.load();
			}});
		t.setRepeats(false);
		t.start();
	}
	
	/**
	 * Runs on the event thread from the timer; if typing resumed within 500 ms of the last edit,
	 * this run does nothing.
	 */
	private void load()
	{
		//Skip if the text was changed again within the delay
		if((System.currentTimeMillis()-time)<500) return;

		//Get the edit component
		final JTextComponent tc = (JTextComponent)this.getEditor().getEditorComponent();
		String text = tc.getText();

		//Check if the text can be found on the list of the combobox
		int n = this.getItemCount();
		
		// An exact match against an existing item selects it instead of searching again.
		for(int i=0;i<n;i++)
		{
			KeyValue<K,String> v = this.getItemAt(i);
			if(text.equals(v.value))
			{
				if(this.getSelectedIndex()!=i)
				{
					this.setSelectedIndex(i);
				}
				return;
			}
		}
		//Remove the listener temporary while adding items to the combobox
		tc.getDocument().removeDocumentListener(listener);

		//Get items from search
		List<KeyValue<K,String>> founds = search(text);		
		// KeyValue must be Comparable for this sort, and search must return a mutable list.
		Collections.sort(founds);

		this.removeAllItems();

		for(KeyValue<K,String> s:founds)
			this.addItem(s);
		
		//Display the combobox items
		this.setPopupVisible(true);
	
		//Maintain text
		tc.setText(text);

		//Add the listener
		tc.getDocument().addDocumentListener(listener);
	}

	//Search function for items
	public abstract List<KeyValue<K,String>> search(String p_text);
	
	@SuppressWarnings("unchecked")
	public K getValue()
	{
		Object o = this.getSelectedItem();
		// An editable combo returns the typed String when nothing from the list was chosen, which
		// is treated as no value.
		if(o==null || o instanceof String)
			return null;
		return ((KeyValue<K,String>)o).key;
	}

	/**
	 * Replaces every item with a single entry and selects it, so getValue returns key.
	 */
	public void setValue(K key, String text)
	{
		this.removeAllItems();
		this.addItem(new KeyValue<K, String>(key, text));
		this.setSelectedIndex(0);
	}
}
