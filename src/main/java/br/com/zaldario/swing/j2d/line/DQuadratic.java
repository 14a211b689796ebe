/*
 * Draws a quadratic curve from c1 to c3 with c2 as its control point, all three shown as circle
 * handles, plus optional end markers. Hits count only on a handle, so the curve can be selected
 * and dragged only through one. setSelected marks the handle under the point, onDragStart stores
 * it in c, and onDrag and onDragEnd then move that handle.
 */
package br.com.zaldario.swing.j2d.line;

import br.com.zaldario.swing.j2d.DBase;
import br.com.zaldario.swing.j2d.DCircle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.QuadCurve2D;

public class DQuadratic extends DBase {

	/**
	 * Handle chosen by the last onDragStart; null when no handle was selected.
	 */
	protected DCircle c;
	protected DCircle c1;
	protected DCircle c2;
	protected DCircle c3;
	protected DLineEdge startEdge;
	protected DLineEdge endEdge;

	public DQuadratic(int x1, int y1, int x2, int y2, int x3, int y3, Color color) {
		super(color, null);
		c1 = new DCircle(x1, y1, 2, color, color);
		c2 = new DCircle(x2, y2, 2, color, color);
		c3 = new DCircle(x3, y3, 2, color, color);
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
	
	public void setStartEdge(DLineEdge edge) {
		startEdge = edge;
	}
	
	public void setEndEdge(DLineEdge edge) {
		endEdge = edge;
	}
	
	@Override
	public void draw(Graphics2D g) {
		g.setColor(m_Color);
		// A fresh curve is built from the current handle positions on every draw.
		QuadCurve2D path = new QuadCurve2D.Float();
		path.setCurve(c1.getX(), c1.getY(), c2.getX(), c2.getY(), c3.getX(), c3.getY());
		g.draw(path);
		/* put circles */
		c1.draw(g);
		c2.draw(g);
		c3.draw(g);
		if (startEdge != null) {
			// Tangents at the ends run toward and away from the control point c2; where an end
			// coincides with c2 its marker points along the x axis.
			int dx = c2.getX() - c1.getX();
			int dy = c2.getY() - c1.getY();
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d == 0) { dx = 1; d = 1; }
			double sin = dy/d;
			double cos = dx/d;
			// The negated direction turns the start marker away from c2.
			startEdge.draw(g, c1.getX(), c1.getY(), -sin, -cos);
		}
		if (endEdge != null) {
			int dx = c3.getX() - c2.getX();
			int dy = c3.getY() - c2.getY();
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d == 0) { dx = 1; d = 1; }
			double sin = dy/d;
			double cos = dx/d;
			endEdge.draw(g, c3.getX(), c3.getY(), sin, cos);
		}
	}

	/**
	 * Only the three handles are tested, not the curve between them.
	 */
	public boolean intercept(int x, int y) {
		if (c1.intercept(x, y) || c2.intercept(x, y) || c3.intercept(x, y)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onDragStart() {
		// The first selected handle, in order c1 to c3, is the one dragged.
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
		} else {
			c = null;
		}
	}

	@Override
	public void onDrag(int dx, int dy) {
		// Relies on onDragStart having put a handle into c.
		c.onDrag(dx, dy);
	}
	
	@Override
	public void onDragEnd(int dx, int dy) {
		c.onDragEnd(dx, dy);
	}
	
	/**
	 * Returns 1 to 3 for the handle picked by the last onDragStart, or 0 if none; c stays set
	 * after the drag ends.
	 */
	public int getDragPosition() {
		if (c == c1) {
			return 1;
		} else if (c == c2) {
			return 2;
		} else if (c == c3) {
			return 3;
		} else {
			return 0;
		}
	}

	@Override
	public boolean isSelected() {
		if (c1.isSelected() || c2.isSelected() || c3.isSelected() || super.isSelected()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public void setSelected(boolean value, int x, int y) {
		// True selects the first handle under the point, else the curve; false clears the handles
		// and the curve.
		if (value) {
			if (c1.intercept(x, y)) {
				c1.setSelected(value, x, y);
			} else if (c2.intercept(x, y)) {
				c2.setSelected(value, x, y);
			} else if (c3.intercept(x, y)) {
				c3.setSelected(value, x, y);
			} else {
				super.setSelected(value, x, y);
			}
		} else {
			c1.setSelected(value, x, y);
			c2.setSelected(value, x, y);
			c3.setSelected(value, x, y);
			super.setSelected(value, x, y);
		}
	}

	/**
	 * Largest getMaxX over the three handles, the control point included.
	 */
	public int getMaxX() {
		return Math.max(Math.max(c1.getMaxX(), c2.getMaxX()), c3.getMaxX());
	}

	public int getMaxY() {
		return Math.max(Math.max(c1.getMaxY(), c2.getMaxY()), c3.getMaxY());
	}
}
