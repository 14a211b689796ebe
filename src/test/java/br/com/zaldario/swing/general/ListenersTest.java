/*
 * Checks that DoubleClickListener fires only on a double click, and that ActionListenerThrows
 * shows an Error dialog with the exception's message and then rethrows the exception.
 */
package br.com.zaldario.swing.general;

import static br.com.zaldario.swing.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

public class ListenersTest
{
	@Test
	public void twoQuickClicksFireOnDoubleClickAndFarApartNothing() throws Exception
	{
		AtomicInteger fired = new AtomicInteger();
		JPanel panel = new JPanel();
		panel.addMouseListener(new DoubleClickListener()
		{
			public void onDoubleClick(MouseEvent e) { fired.incrementAndGet(); }
		});
		show(panel);
		click(panel, 5, 5, LEFT, 1);
		// A click with count 1 followed by one with count 2 fires the listener once.
		click(panel, 5, 5, LEFT, 2);
		assertEquals(1, fired.get());

		long last = System.currentTimeMillis();
		// Waits, polling on the event thread, until over 550 ms have passed since the double
		// click.
		waitFor(() -> System.currentTimeMillis() - last > 550);
		click(panel, 5, 5, LEFT, 1);
		// A lone single click after that pause does not fire.
		assertEquals(1, fired.get());
	}

	@Test
	public void anExceptionIsShownInAnErrorDialogThenRethrown() throws Exception
	{
		JButton button = new JButton("Go");
		button.addActionListener(new ActionListenerThrows()
		{
			public void actionPerformed2(ActionEvent e) { throw new IllegalStateException("broken"); }
		});
		show(button);
		// Started before the press so a thread is already waiting when the Error dialog opens.
		CompletableFuture<String> error = answer("Error", JDialog::dispose);
		IllegalStateException e = assertThrows(IllegalStateException.class, () -> press(button.getParent(), "Go"));
		assertEquals("broken", e.getMessage());
		// The dialog showed the same text the exception carries.
		assertEquals("broken", error.get());
	}

	@Test
	public void noExceptionShowsNoDialog() throws Exception
	{
		AtomicInteger ran = new AtomicInteger();
		JButton button = new JButton("Go");
		button.addActionListener(new ActionListenerThrows()
		{
			public void actionPerformed2(ActionEvent e) { ran.incrementAndGet(); }
		});
		show(button);
		CompletableFuture<String> error = answer("Error", JDialog::dispose);
		press(button.getParent(), "Go");
		assertEquals(1, ran.get());
		assertFalse(error.isDone());
		// Cancelling completes the future, which ends the polling thread's loop.
		error.cancel(true);
	}
}
