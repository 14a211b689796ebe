/*
 * Every helper that touches components goes through call, which queues work on the event thread
 * and blocks the test thread until that work finishes, rethrowing whatever it threw. waitFor,
 * show, mouse, press and paint build on it, while answer runs its own polling thread so it can
 * deal with a modal dialog that a blocked call is waiting on.
 */
package br.com.zaldario.swing;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives real components under Xvfb: work on the event thread, mouse events, dialogs answered
 * from another thread.
 */
public class Ui
{
	public interface Task { void run() throws Exception; }

	public static final int LEFT = InputEvent.BUTTON1_DOWN_MASK;
	public static final int RIGHT = InputEvent.BUTTON3_DOWN_MASK;
	/**
	 * Ctrl includes the left button mask, so a ctrl-click is still a left-button event.
	 */
	public static final int CTRL = LEFT | InputEvent.CTRL_DOWN_MASK;

	public static <T> T call(Callable<T> p_task) throws Exception
	{
		FutureTask<T> f = new FutureTask<T>(p_task);
		SwingUtilities.invokeLater(f);
		// get waits for the queued task, so call must not be used on the event thread: the task
		// would wait behind its own caller forever.
		try { return f.get(); }
		catch (ExecutionException e)
		{
			// Unwrapped so tests see the original exception or assertion error, as assertThrows in
			// ListenersTest needs.
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	public static void run(Task p_task) throws Exception
	{
		call(() -> { p_task.run(); return null; });
	}

	public static void waitFor(Callable<Boolean> p_condition) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		// Checked on the event thread every 20 ms until a 10-second deadline.
		while (!call(p_condition))
		{
			if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
			Thread.sleep(20);
		}
	}

	/**
	 * Disposes the windows of earlier tests, then shows p_comp in a frame of its own.
	 */
	public static JFrame show(Component p_comp) throws Exception
	{
		JFrame frame = call(() -> {
			for (Window w : Window.getWindows()) w.dispose();
			JFrame f = new JFrame();
			f.add(p_comp);
			f.setSize(500, 400);
			f.setVisible(true);
			return f;
		});
		// The component may not be showing yet when setVisible returns, so wait until it is.
		waitFor(p_comp::isShowing);
		return frame;
	}

	public static void mouse(Component p_comp, int p_id, int p_x, int p_y, int p_modifiers, int p_clicks) throws Exception
	{
		// Modifiers containing the right button mask give BUTTON3; all others, CTRL included, give
		// BUTTON1.
		int button = (p_modifiers & RIGHT) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
		run(() -> p_comp.dispatchEvent(new MouseEvent(p_comp, p_id, System.currentTimeMillis(), p_modifiers, p_x, p_y, p_clicks, false, button)));
	}

	public static void click(Component p_comp, int p_x, int p_y, int p_modifiers, int p_clicks) throws Exception
	{
		// All three events carry the same click count, so a double click is one sequence sent with
		// count 2.
		mouse(p_comp, MouseEvent.MOUSE_PRESSED, p_x, p_y, p_modifiers, p_clicks);
		mouse(p_comp, MouseEvent.MOUSE_RELEASED, p_x, p_y, p_modifiers, p_clicks);
		mouse(p_comp, MouseEvent.MOUSE_CLICKED, p_x, p_y, p_modifiers, p_clicks);
	}

	public static void drag(Component p_comp, int p_x1, int p_y1, int p_x2, int p_y2) throws Exception
	{
		mouse(p_comp, MouseEvent.MOUSE_PRESSED, p_x1, p_y1, LEFT, 1);
		// One drag event jumps straight to the end point, with click count 0.
		mouse(p_comp, MouseEvent.MOUSE_DRAGGED, p_x2, p_y2, LEFT, 0);
		mouse(p_comp, MouseEvent.MOUSE_RELEASED, p_x2, p_y2, LEFT, 1);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container p_root, Class<T> p_type, String p_text)
	{
		for (Component c : p_root.getComponents())
		{
			// A null p_text matches any instance of p_type, otherwise only a button with exactly
			// that text; the search is depth-first and returns null when nothing matches.
			if (p_type.isInstance(c) && (p_text == null || (c instanceof AbstractButton && p_text.equals(((AbstractButton) c).getText())))) return (T) c;
			T found = c instanceof Container ? find((Container) c, p_type, p_text) : null;
			if (found != null) return found;
		}
		return null;
	}

	public static void press(Container p_root, String p_button) throws Exception
	{
		// With no such button, find returns null and doClick throws NullPointerException.
		run(() -> find(p_root, AbstractButton.class, p_button).doClick());
	}

	/**
	 * From another thread, waits for a dialog titled p_title and runs p_action on it on the event
	 * thread; the future holds the dialog's message, taken before p_action runs.
	 */
	public static CompletableFuture<String> answer(String p_title, Consumer<JDialog> p_action)
	{
		CompletableFuture<String> found = new CompletableFuture<String>();
		Thread t = new Thread(() -> {
			try
			{
				while (!found.isDone())
				{
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing() && p_title.equals(((JDialog) w).getTitle()))
						{
							// invokeLater still runs while the dialog is modal, because a modal
							// dialog keeps dispatching events; only this first matching dialog is
							// answered.
							SwingUtilities.invokeLater(() -> {
								JOptionPane pane = find((JDialog) w, JOptionPane.class, null);
								// The future gets null when the dialog holds no JOptionPane.
								found.complete(pane == null ? null : String.valueOf(pane.getMessage()));
								p_action.accept((JDialog) w);
							});
							return;
						}
					Thread.sleep(20);
				}
			}
			catch (InterruptedException e) { found.cancel(true); }
		});
		// Daemon, so a dialog that never appears cannot keep the JVM running.
		t.setDaemon(true);
		t.start();
		return found;
	}

	public static Consumer<JDialog> pressing(String p_button)
	{
		return d -> find(d, AbstractButton.class, p_button).doClick();
	}

	public static BufferedImage paint(Component p_comp) throws Exception
	{
		return call(() -> {
			// ARGB at the component's current size, so pixels it does not paint stay 0.
			BufferedImage img = new BufferedImage(p_comp.getWidth(), p_comp.getHeight(), BufferedImage.TYPE_INT_ARGB);
			p_comp.paint(img.getGraphics());
			return img;
		});
	}
}
