/*
 * Drives AutoCompleter, ComboBox, ColorPicker and StatusBar through shown components and checks
 * the values and callbacks each produces.
 */
package br.com.zaldario.swing.comp;

import static br.com.zaldario.swing.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import br.com.zaldario.swing.general.KeyValue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

public class ControlsTest
{
	/**
	 * LARGE overrides toString to show that entries display a constant by its text.
	 */
	enum Size { SMALL, LARGE { public String toString() { return "Large"; } } }

	@Test
	public void autoCompleterSearchesAfterTypingAndSelectsAnExactMatch() throws Exception
	{
		List<String> searches = new ArrayList<String>();
		AutoCompleter<Integer> combo = new AutoCompleter<Integer>()
		{
			public List<KeyValue<Integer, String>> search(String p_text)
			{
				searches.add(p_text);
				// Returned as Alphabet then Alpha; the checks below expect Alpha first, so the
				// combo orders entries by their text.
				return new ArrayList<KeyValue<Integer, String>>(List.of(new KeyValue<Integer, String>(2, "Alphabet"), new KeyValue<Integer, String>(1, "Alpha")));
			}
		};
		show(combo);
		JTextField editor = (JTextField) combo.getEditor().getEditorComponent();
		run(() -> editor.setText("Al"));
		// Typing two letters runs exactly one search and opens the popup.
		waitFor(combo::isPopupVisible);
		assertEquals(List.of("Al"), searches);
		assertEquals("Alpha", call(() -> combo.getItemAt(0).toString()));
		assertEquals("Alphabet", call(() -> combo.getItemAt(1).toString()));
		// The typed text stays as typed rather than taking the first entry's text.
		assertEquals("Al", call(editor::getText));
		run(editor::postActionEvent);
		// Confirming a partial text selects nothing.
		assertNull(call(combo::getValue));

		run(() -> editor.setText("Alphabet"));
		waitFor(() -> combo.getSelectedIndex() == 1);
		assertEquals(Integer.valueOf(2), call(combo::getValue));
		// Typing an entry's exact text selects it and gives its key, with no second search.
		assertEquals(1, searches.size());

		run(() -> combo.setValue(7, "Seven"));
		assertEquals(Integer.valueOf(7), call(combo::getValue));
		// setValue replaces all entries with just the given pair.
		assertEquals(1, call(combo::getItemCount));
	}

	@Test
	public void enumComboListsConstantsAndReportsNewSelectionsOnly() throws Exception
	{
		List<Size> changes = new ArrayList<Size>();
		// Starting at LARGE with a blank entry gives blank, SMALL and LARGE, three items in all.
		ComboBox<Size> combo = new ComboBox<Size>(Size.LARGE, true)
		{
			public void onValueChanged(KeyValue<Size, String> value) { changes.add(value.key); }
		};
		show(combo);
		assertEquals(3, combo.getItemCount());
		assertEquals("Large", combo.getItemAt(2).toString());
		assertEquals(Size.LARGE, combo.getValue());
		run(() -> combo.setValue(Size.SMALL));
		run(() -> combo.setValue(Size.SMALL));
		run(() -> combo.setValue(null));
		// The initial value is reported, the repeated SMALL is not, and clearing reports null.
		assertEquals(java.util.Arrays.asList(Size.LARGE, Size.SMALL, null), changes);
		assertNull(combo.getValue());
		assertEquals("", combo.getItemAt(0).toString());

		run(() -> combo.remove(Size.SMALL));
		assertEquals(2, combo.getItemCount());
		assertEquals(Size.LARGE, combo.getItemAt(1).key);
		// Without the blank entry only the two constants are listed.
		assertEquals(2, new ComboBox<Size>(Size.class, false).getItemCount());
	}

	@Test
	public void colorPickerKeepsTheChosenColourAndCancelKeepsTheOld() throws Exception
	{
		ColorPicker picker = new ColorPicker("#0A00FF");
		JPanel panel = new JPanel(null);
		panel.add(picker);
		show(panel);
		// Started before the click so a thread is already waiting when the chooser opens.
		answer("Choose a Color", d -> {
			find(d, JColorChooser.class, null).setColor(Color.GREEN);
			pressing("OK").accept(d);
		});
		click(picker, 5, 5, LEFT, 1);
		assertEquals(Color.GREEN, call(picker::getValue));

		answer("Choose a Color", pressing("Cancel"));
		click(picker, 5, 5, LEFT, 1);
		assertEquals(Color.GREEN, call(picker::getValue));
		// Colours print as lowercase hex.
		assertEquals("#00ff00", picker.toString());
	}

	@Test
	public void colorTextsParseAndPrint()
	{
		assertEquals(new Color(10, 0, 255), ColorPicker.ParseColor("#0A00FF"));
		assertEquals("#0a00ff", ColorPicker.ToString(new Color(10, 0, 255)));
		assertEquals(new Color(220, 220, 220), ColorPicker.ParseColor("Gainsboro"));
		assertEquals(new Color(100, 149, 237), ColorPicker.ParseColor("CornflowerBlue"));
		assertEquals(Color.YELLOW, ColorPicker.ParseColor("Yellow"));
		// The test expects a name the parser does not know to give blue.
		assertEquals(Color.BLUE, ColorPicker.ParseColor("Mauve"));
	}

	@Test
	public void statusBarCountsItsMessages() throws Exception
	{
		StatusBar bar = new StatusBar();
		show(bar);
		run(() -> bar.setMessage("one"));
		run(() -> bar.setMessage("two"));
		// The first label counts messages and the second shows the latest.
		assertEquals("Message [2]", ((JLabel) bar.getComponent(0)).getText());
		assertEquals("two", ((JLabel) bar.getComponent(1)).getText());
	}
}
