/*
 * Checks lines and curves: hit distance, handles that are drawn and dragged one at a time, drags
 * of a whole shape, arrowheads that follow a line's direction, and hits on a curve whose control
 * points are read back from its path.
 */
package br.com.zaldario.swing.j2d.line;

import static br.com.zaldario.swing.Ui.*;
import static br.com.zaldario.swing.j2d.ShapesTest.draw;
import static org.junit.jupiter.api.Assertions.*;

import br.com.zaldario.swing.j2d.Canvas;
import br.com.zaldario.swing.j2d.DBase;

import java.awt.Color;
import java.awt.geom.PathIterator;

import org.junit.jupiter.api.Test;

public class LinesTest
{
	static Canvas canvasWith(DBase... p_objects) throws Exception
	{
		Canvas canvas = new Canvas() {};
		for (DBase o : p_objects) canvas.add(o);
		show(canvas);
		return canvas;
	}

	@Test
	public void aLineDragsAPressedHandleAloneElseTheWholeAndHitsWithinFivePixels() throws Exception
	{
		DLine line = new DLine(20, 20, 120, 20, Color.BLUE);
		Canvas canvas = canvasWith(line);
		// The end handle moves alone to (120, 60); (70, 40) is then mid-line, so the next drag
		// moves both ends down 10.
		drag(canvas, 120, 20, 120, 60);
		drag(canvas, 70, 40, 70, 50);
		assertArrayEquals(new int[] { 20, 30, 120, 70 }, new int[] { line.getX1(), line.getY1(), line.getX2(), line.getY2() });

		DLine flat = new DLine(0, 50, 100, 50, Color.BLUE);
		assertTrue(flat.intercept(50, 54));
		// A point 4 pixels off the line is a hit, 5 is not.
		assertFalse(flat.intercept(50, 55));
	}

	@Test
	public void anUndraggableLineHasNoHandlesAndEndsPointAlongTheLine() throws Exception
	{
		DLine line = new DLine(10, 10, 90, 10, Color.BLUE);
		assertEquals(Color.BLUE.getRGB(), draw(line).getRGB(10, 9));
		line.setDragable(false);
		// (10, 9) is just above the start point and is blue only while handles are drawn.
		assertEquals(0, draw(line).getRGB(10, 9));
		Canvas canvas = canvasWith(line);
		drag(canvas, 90, 10, 90, 40);
		assertEquals(10, line.getY2());

		DLine right = new DLine(10, 50, 90, 50, Color.BLUE);
		DLine left = new DLine(90, 50, 10, 50, Color.BLUE);
		right.setEndEdge(new DArrowEdge(Color.RED));
		left.setEndEdge(new DArrowEdge(Color.RED));
		assertEquals(Color.RED.getRGB(), draw(right).getRGB(83, 51));
		// Each red pixel lies 7 pixels back from its tip, so each arrow points along its own line.
		assertEquals(Color.RED.getRGB(), draw(left).getRGB(17, 51));
	}

	@Test
	public void curvesAreHitOnTheirPathOrHandlesAndDragOneHandleOrTheWhole() throws Exception
	{
		DQuadratic quad = new DQuadratic(10, 150, 60, 100, 110, 150, Color.BLACK);
		assertTrue(quad.intercept(60, 100));
		// (60, 100) is the second point and counts as a hit; (60, 125) does not.
		assertFalse(quad.intercept(60, 125));
		DBezier bezier = new DBezier(10, 100, 60, 10, 140, 10, 190, 100, Color.RED);
		// (52, 49) is the curve at t = 1/4, about (52.2, 49.4).
		assertTrue(bezier.intercept(52, 49));
		assertFalse(bezier.intercept(52, 59));

		Canvas canvas = canvasWith(quad, bezier);
		// (100, 32) is the curve at t = 1/2, so the second drag moves the whole Bezier down 10;
		// the last moves only its end handle.
		drag(canvas, 60, 100, 60, 80);
		drag(canvas, 100, 32, 100, 42);
		drag(canvas, 190, 110, 200, 110);
		assertArrayEquals(new int[] { 10, 150, 60, 80 }, new int[] { quad.getX1(), quad.getY1(), quad.getX2(), quad.getY2() });
		assertArrayEquals(new int[] { 10, 110, 60, 20, 200, 110 }, new int[] { bezier.getX1(), bezier.getY1(), bezier.getX2(), bezier.getY2(), bezier.getX4(), bezier.getY4() });
	}

	@Test
	public void theDerivedCurveIsHitOnItsOwnPath()
	{
		DBezier2 curve = new DBezier2(10, 10, 60, 100, 140, 100, 190, 10, Color.RED);
		draw(curve);
		double[] c = new double[6];
		PathIterator it = curve.getPath().getPathIterator(null);
		it.next();
		// next skips the opening moveTo, so c holds the cubic segment's two control points and its
		// end.
		it.currentSegment(c);
		// The middle of the drawn path, at t = 1/2.
		int y = (int) Math.round((10 + 3 * c[1] + 3 * c[3] + 10) / 8);
		assertTrue(curve.intercept(100, y));
		assertFalse(curve.intercept(100, y - 10));
	}
}
