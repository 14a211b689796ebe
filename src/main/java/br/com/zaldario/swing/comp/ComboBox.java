/*
 * A combo box of an enum's constants as key/label pairs, optionally led by a null key with an
 * empty label. Selections reach onValueChanged, an empty hook for subclasses, and setValue,
 * getValue and remove find items by key identity.
 */
package br.com.zaldario.swing.comp;

import br.com.zaldario.swing.general.KeyValue;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class ComboBox<T extends Enum<T>> extends JComboBox<KeyValue<T,String>>
{

	public ComboBox(Class<T> t, boolean p_IncludeNull)
	{
		if(p_IncludeNull)
			this.addItem(new KeyValue<T, String>(null, ""));

		for(T s:t.getEnumConstants())
			this.addItem(new KeyValue<T, String>(s, s.toString()));

		// The listener is attached after the items, so the automatic selection of the first added
		// item is not reported.
		this.addItemListener(new ItemListener() 
		{
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void itemStateChanged(ItemEvent e) 
			{
				// Deselection also fires an ItemEvent, so only SELECTED passes and each change
				// calls the hook once.
				if(e.getStateChange()!=ItemEvent.SELECTED)
					return;
				
				KeyValue<T, String> value = (KeyValue)e.getItem();	
				ComboBox.this.onValueChanged(value);
			}
		});

	}
	
	public ComboBox(T value, boolean p_IncludeNull)
	{
		// value must be non-null, since its declaring class is read.
		this(value.getDeclaringClass(), p_IncludeNull);

		this.setValue(value);
	}

	public void setValue(T value)
	{
		int n =this.getItemCount();
		for(int i=0;i<n;i++)
		{
			KeyValue<T, String> v = this.getItemAt(i);

			// Identity works because enum constants are singletons. If no key matches, the
			// selection stays as it was.
			if(v.key==value)
			{
				this.setSelectedIndex(i);
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	public T getValue()
	{
		Object ret = this.getSelectedItem();
		if(ret==null) 
			return null;
		return ((KeyValue<T, String>) ret).key;
	}

	public void onValueChanged(KeyValue<T, String> value)
	{

	}

	public void remove(T valor)
	{
		for(int i=0; i<this.getItemCount(); i++)
		{
			KeyValue<T,String> v = getItemAt(i);
			if(v.key==valor)
			{
				this.removeItemAt(i);
				break;
			}
		}
	}
}
