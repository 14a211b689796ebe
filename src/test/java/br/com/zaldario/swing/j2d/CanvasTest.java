/*
 * Checks Canvas with two 50-by-50 boxes that log their callbacks: clicks reach the object under
 * the pointer, drags move and drop objects, paint order follows z-index and selection, and scaling
 * and removal change what is hit. JUnit makes a new instance for each test, so log, canvas, a and
 * b start fresh.
 */
package br.com.zaldario.swing.j2d;

import static br.com.zaldario.swing.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class CanvasTest
{
	List<String> log = new ArrayList<String>();

	class Box extends DRectangle
	{
		String name;

		Box(String p_name, int x, int y, Color fill)
		{
			super(x, y, 50, 50, null, fill);
			name = p_name;
		}

		public void onClick(int x, int y) { log.add(name + " click " + x + "," + y); }
		public void onDoubleClick(int x, int y) { log.add(name + " double"); }
		public void onDrop(DBase obj) { log.add(((Box) obj).name + " on " + name); }
	}

	Canvas canvas = new Canvas()
	{
		public void onClick(int x, int y) { log.add("canvas click " + x + "," + y); }
		public void onRightClick(int x, int y) { log.add("canvas right"); }
		public void onDoubleClick(int x, int y) { log.add("canvas double"); }
		public void onDrop(DBase obj) { log.add(((Box) obj).name + " on canvas"); }
	};

	Box a = new Box("a", 0, 0, Color.RED);
	Box b = new Box("b", 100, 0, Color.BLUE);

	@Test
	public void clicksGoToTheTopmostObjectAndDragsMoveAndDrop() throws Exception
	{
		canvas.grid = 10;
		canvas.add(a);
		canvas.add(b);
		show(canvas);
		click(canvas, 10, 10, LEFT, 1);
		click(canvas, 120, 10, LEFT, 2);
		click(canvas, 300, 300, RIGHT, 1);
		// A count-1 click on empty canvas is expected to log canvas double before its own
		// callback, here and in the scale test.
		assertEquals(List.of("a click 10,10", "b double", "b click 120,10", "canvas double", "canvas right"), log);

		log.clear();
		// With grid 10, a moves 19 and snaps to x = 10, dropping on empty canvas; then it moves
		// (108, 7) to (118, 17), snaps to (110, 10) and drops on b.
		drag(canvas, 45, 45, 64, 64);
		assertEquals(10, a.getX());
		drag(canvas, 15, 15, 123, 22);
		assertEquals(List.of("a on canvas", "a on b"), log);
		assertArrayEquals(new int[] { 110, 10 }, new int[] { a.getX(), a.getY() });
		paint(canvas);
		// a's far edges, 110 + 50 and 10 + 50, set the preferred size.
		assertEquals(new Dimension(160, 60), canvas.getPreferredSize());
	}

	@Test
	public void paintsByZIndexWithSelectedOnTopAndCtrlTogglesAllHits() throws Exception
	{
		b.setX(25);
		a.m_zIndex = 1;
		canvas.add(a);
		canvas.add(b);
		show(canvas);
		// b at x = 25 overlaps a, and a's higher z-index puts red over blue at (40, 40).
		assertEquals(Color.RED.getRGB(), paint(canvas).getRGB(40, 40));
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 70, 40, LEFT, 1);
		assertTrue(b.isSelected() && !a.isSelected());
		// Pressing inside b alone selects b and draws it above a.
		assertNotEquals(Color.RED.getRGB(), paint(canvas).getRGB(40, 40));
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 70, 40, LEFT, 1);
		assertFalse(b.isSelected());

		mouse(canvas, MouseEvent.MOUSE_PRESSED, 40, 40, CTRL, 1);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 40, 40, CTRL, 1);
		assertTrue(a.isSelected() && b.isSelected());
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 30, 30, CTRL, 1);
		// A second ctrl press on the shared area toggles both boxes off.
		assertFalse(a.isSelected() || b.isSelected());
	}

	@Test
	public void dragsWaitForMinMoveAndSkipUndraggableObjects() throws Exception
	{
		canvas.add(a);
		canvas.add(b);
		show(canvas);
		drag(canvas, 10, 10, 13, 13);
		assertEquals(0, a.getX());
		drag(canvas, 10, 10, 14, 10);
		// With no grid, a 3-pixel drag leaves a in place but a 4-pixel one moves it.
		assertEquals(4, a.getX());

		b.setDragable(false);
		drag(canvas, 110, 10, 150, 10);
		assertEquals(100, b.getX());
		// The 4-pixel drag ends inside a itself, giving the only drop; undraggable b neither moved
		// nor dropped.
		assertEquals(List.of("a on a"), log);
	}

	@Test
	public void scaleDividesMouseCoordinatesAndRemovedObjectsAreNotHit() throws Exception
	{
		canvas.add(a);
		canvas.add(b);
		canvas.add(b);
		show(canvas);
		// Mouse coordinates are divided by 2 before hit tests and callbacks.
		canvas.scale(2, 2);
		click(canvas, 20, 30, LEFT, 1);
		b.remove();
		click(canvas, 220, 20, LEFT, 1);
		canvas.clear();
		click(canvas, 20, 30, LEFT, 1);
		// b was added twice, yet one remove leaves it unhit; after clear nothing is hit.
		assertEquals(List.of("a click 10,15", "canvas double", "canvas click 110,10", "canvas double", "canvas click 10,15"), log);
	}
}
