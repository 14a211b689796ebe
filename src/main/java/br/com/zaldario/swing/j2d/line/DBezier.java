/*
 * Draws a cubic Bezier curve whose endpoints and control points are four draggable circle handles,
 * with optional markers at either end. A click on a handle selects just that handle, and
 * onDragStart then moves only it; otherwise the whole curve is selected and all four handles move
 * together. Hit testing tries the handles, then a box test against the path, then BezierDistance.
 */
package br.com.zaldario.swing.j2d.line;

import br.com.zaldario.swing.j2d.DBase;
import br.com.zaldario.swing.j2d.DCircle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class DBezier extends DBase {

	/**
	 * Handle chosen by the last onDragStart; null means all handles move together.
	 */
	protected DCircle c;
	protected DCircle c1;
	protected DCircle c2;
	protected DCircle c3;
	protected DCircle c4;
	protected DLineEdge startEdge;
	protected DLineEdge endEdge;

	public DBezier(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, Color color) {
		super(color, null);
		c1 = new DCircle(x1, y1, 2, color, color);
		c2 = new DCircle(x2, y2, 2, color, color);
		c3 = new DCircle(x3, y3, 2, color, color);
		c4 = new DCircle(x4, y4, 2, color, color);
	}
	
	public DCircle getC1() {
		return c1;
	}
	
	public DCircle getC2() {
		return c2;
	}
	
	public DCircle getC3() {
		return c3;
	}
	
	public DCircle getC4() {
		return c4;
	}
	
	public int getX1() {
		return c1.getX();
	}
	
	public int getY1() {
		return c1.getY();
	}

	public int getX2() {
		return c2.getX();
	}
	
	public int getY2() {
		return c2.getY();
	}
	
	public int getX3() {
		return c3.getX();
	}
	
	public int getY3() {
		return c3.getY();
	}
	
	public int getX4() {
		return c4.getX();
	}
	
	public int getY4() {
		return c4.getY();
	}
	
	public void setStartEdge(DLineEdge edge) {
		startEdge = edge;
	}
	
	public void setEndEdge(DLineEdge edge) {
		endEdge = edge;
	}
	
	protected GeneralPath getPath() {
		GeneralPath path = new GeneralPath();
		path.moveTo(c1.getX(), c1.getY());
		path.curveTo(c2.getX(), c2.getY(), c3.getX(), c3.getY(), c4.getX(), c4.getY());
		return path;
	}
	
	@Override
	public void draw(Graphics2D g) {
		g.setColor(m_Color);
		g.draw(getPath());
		/* put circles */
		c1.draw(g);
		c2.draw(g);
		c3.draw(g);
		c4.draw(g);
		
		// The start tangent runs from c1 toward c2; if both coincide the marker points along the x
		// axis.
		if (startEdge != null) {
			int dx = c2.getX() - c1.getX();
			int dy = c2.getY() - c1.getY();
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d == 0) { dx = 1; d = 1; }
			double sin = dy/d;
			double cos = dx/d;
			// Negating the direction makes the start marker face away from the curve: with sin 0
			// and cos 1, the marker point (-10, 5) lands at (x1 + 10, y1 - 5), so the wings sit
			// toward c2 and the tip on c1.
			startEdge.draw(g, c1.getX(), c1.getY(), -sin, -cos);
		}
		if (endEdge != null) {
			int dx = c4.getX() - c3.getX();
			int dy = c4.getY() - c3.getY();
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d == 0) { dx = 1; d = 1; }
			double sin = dy/d;
			double cos = dx/d;
			// The end marker uses the direction c3 to c4, so its tip sits on c4 and its wings
			// trail back toward c3.
			endEdge.draw(g, c4.getX(), c4.getY(), sin, cos);
		}
	}

	@Override
	public boolean intercept(int x, int y) {
		// Handles are tested first so a click on a handle counts even when it is off the curve.
		if (c1.intercept(x, y) || c2.intercept(x, y) || c3.intercept(x, y) || c4.intercept(x, y)) {
			return true;
		}
		// more refine judgement
		if(!getPath().intersects(x-4, y-4, 8, 8)) {
			return false;
		}
		BezierDistance opt = new BezierDistance(c1.getX(), c1.getY(), c2.getX(), c2.getY(), c3.getX(), c3.getY(), c4.getX(), c4.getY(), x, y);
		// BezierDistance returns a squared distance, so 4*4 means within 4 pixels.
		if (opt.distance() < 4*4) {
			return true;
		}
		return false;
	}

	@Override
	public void onDragStart() {
		// Handles are checked in order c1 to c4; only the first selected one is dragged.
		if (c1.isSelected()) {
			c = c1;
			c.onDragStart();
		}
		else if (c2.isSelected()) {
			c = c2;
			c.onDragStart();
		}
		else if (c3.isSelected()) {
			c = c3;
			c.onDragStart();
		}
		else if (c4.isSelected()) {
			c = c4;
			c.onDragStart();
		} else {
			c = null;
			c1.onDragStart();
			c2.onDragStart();
			c3.onDragStart();
			c4.onDragStart();
		}
	}

	@Override
	public void onDrag(int dx, int dy) {
		if (c != null) {
			c.onDrag(dx, dy);
		} else {
			c1.onDrag(dx, dy);
			c2.onDrag(dx, dy);
			c3.onDrag(dx, dy);
			c4.onDrag(dx, dy);
		}
	}

	@Override
	public void onDragEnd(int dx, int dy) {
		if (c != null) {
			c.onDragEnd(dx, dy);
		} else {
			c1.onDragEnd(dx, dy);
			c2.onDragEnd(dx, dy);
			c3.onDragEnd(dx, dy);
			c4.onDragEnd(dx, dy);
		}
	}
	
	/**
	 * Reports the handle picked by the last onDragStart, 1 to 4, or 0 for a whole-curve drag;
	 * onDragEnd does not reset c, so the answer still holds after the drag.
	 */
	public int getDragPosition() {
		if (c == c1) {
			return 1;
		} else if (c == c2) {
			return 2;
		} else if (c == c3) {
			return 3;
		} else if (c == c4) {
			return 4;
		} else {
			return 0;
		}
	}

	@Override
	public boolean isSelected() {
		if (c1.isSelected() || c2.isSelected() || c3.isSelected() || c4.isSelected() || super.isSelected()) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void setSelected(boolean value, int x, int y) {
		// Selecting picks only the first handle under the point, falling back to the curve itself;
		// deselecting clears every handle and the curve.
		if (value) {
			if (c1.intercept(x, y)) {
				c1.setSelected(value, x, y);
			} else if (c2.intercept(x, y)) {
				c2.setSelected(value, x, y);
			} else if (c3.intercept(x, y)) {
				c3.setSelected(value, x, y);
			} else if (c4.intercept(x, y)) {
				c4.setSelected(value, x, y);
			} else {
				super.setSelected(value, x, y);
			}
		} else {
			c1.setSelected(value, x, y);
			c2.setSelected(value, x, y);
			c3.setSelected(value, x, y);
			c4.setSelected(value, x, y);
			super.setSelected(value, x, y);
		}
	}

	public int getMaxX() {
		return Math.max(Math.max(Math.max(c1.getMaxX(), c2.getMaxX()), c3.getMaxX()), c4.getMaxX());
	}

	public int getMaxY() {
		return Math.max(Math.max(Math.max(c1.getMaxY(), c2.getMaxY()), c3.getMaxY()), c4.getMaxY());
	}

}
