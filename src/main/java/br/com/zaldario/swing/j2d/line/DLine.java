/*
 * Draws a straight segment between two circle handles, with optional end markers. When m_dragable
 * is set the handles are shown, can be hit and can be dragged on their own; otherwise a hit within
 * 5 pixels of the segment selects the whole line. setSelected marks a handle or the line, and
 * onDragStart reads that mark to choose target.
 */
package br.com.zaldario.swing.j2d.line;

import br.com.zaldario.swing.j2d.DBase;
import br.com.zaldario.swing.j2d.DCircle;

import java.awt.Color;
import java.awt.Graphics2D;

public class DLine extends DBase {

	/**
	 * Handle being dragged alone, or null when the whole line moves; onDragEnd resets it.
	 */
	private DCircle target;
	private DCircle c1;
	private DCircle c2;
	private DLineEdge startEdge;
	private DLineEdge endEdge;

	public DLine(int x1, int y1, int x2, int y2, Color color) {
		super(color, null);
		c1 = new DCircle(x1, y1, 2, color, color);
		c2 = new DCircle(x2, y2, 2, color, color);
	}
	
	public DCircle getC1() {
		return c1;
	}
	
	public DCircle getC2() {
		return c2;
	}
	
	public void setX1(int x) {
		c1.setX(x);
	}
	
	public void setX2(int x) {
		c2.setX(x);
	}
	
	public void setY1(int y) {
		c1.setY(y);
	}
	
	public void setY2(int y) {
		c2.setY(y);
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
	
	public void setStartEdge(DLineEdge edge) {
		startEdge = edge;
	}
	
	public void setEndEdge(DLineEdge edge) {
		endEdge = edge;
	}
	
	@Override
	public void draw(Graphics2D g) {
		g.setColor(m_Color);
		g.drawLine(c1.getX(), c1.getY(), c2.getX(), c2.getY());
		/* put circles */
		if (m_dragable) {
			c1.draw(g);
			c2.draw(g);
		}
		// If both ends coincide the markers point along the x axis.
		int dx = c2.getX() - c1.getX();
		int dy = c2.getY() - c1.getY();
		double d = Math.sqrt(dx * dx + dy * dy);
		if (d == 0) { dx = 1; d = 1; }
		double sin = dy/d;
		double cos = dx/d;
		if (startEdge != null) {
			// The negated direction turns the start marker to face away from c2.
			startEdge.draw(g, c1.getX(), c1.getY(), -sin, -cos);
		}
		if (endEdge != null) {
			endEdge.draw(g, c2.getX(), c2.getY(), sin, cos);
		}
	}
		    
	private double sqr(double x) { 
		return x*x;
	}

	private double dist2(double x1, double y1, double x2, double y2) { 
		return sqr(x1-x2) + sqr(y1-y2);
	}

	/**
	 * Projects the point onto the segment: t is the fraction of the way from c1 to c2, and values
	 * outside 0..1 fall back to the nearer endpoint. For c1 (0,0), c2 (10,0) and point (5,3): l2
	 * is 100, t is 0.5, the nearest point is (5,0) and the result is 9.
	 */
	private double distSquared(int x, int y) {
		int x1 = c1.getX();
		int x2 = c2.getX();
		int y1 = c1.getY();
		int y2 = c2.getY();
		
		double l2 = dist2(x1,y1,x2,y2);
		// A zero-length segment reduces to the point c1.
		if (l2 == 0) return dist2(x, y, x1, y1);
		double t = ((x - x1) * (x2 - x1) + (y - y1) * (y2 - y1)) / l2;
		if (t < 0) return dist2(x, y, x1, y1);
		if (t > 1) return dist2(x, y, x2, y2);
		return dist2(x, y, x1 + t * (x2 - x1),	y1 + t * (y2 - y1));
	}

	private double dist(int x, int y) {
		return Math.sqrt(distSquared(x, y));
	}
	
	@Override
	public boolean intercept(int x, int y) {
		if ((m_dragable && (c1.intercept(x, y) || c2.intercept(x, y)))
				|| dist(x, y) < 5) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onDragStart() {
		// Only a draggable line moves a single handle; otherwise both handles move together.
		if (m_dragable && c1.isSelected()) {
			target = c1;
			target.onDragStart();
		}
		else if (m_dragable && c2.isSelected()) {
			target = c2;
			target.onDragStart();
		} else {
			c1.onDragStart();
			c2.onDragStart();
			target = null;
		}

	}

	@Override
	public void onDrag(int dx, int dy) {
		if (target != null) {
			target.onDrag(dx, dy);
		} else {
			c1.onDrag(dx, dy);
			c2.onDrag(dx, dy);
		}
	}
	
	@Override
	public void onDragEnd(int dx, int dy) {
		if (target != null) {
			target.onDragEnd(dx, dy);
			target = null;
		} else {
			c1.onDragEnd(dx, dy);
			c2.onDragEnd(dx, dy);
		}
	}
	
	/**
	 * Returns 1 or 2 while a single handle is being dragged, and 0 for a whole-line drag or after
	 * onDragEnd.
	 */
	public int getDragPosition() {
		if (target == c1) {
			return 1;
		} else if (target == c2) {
			return 2;
		} else {
			return 0;
		}
	}

	@Override
	public boolean isSelected() {
		if (c1.isSelected() || c2.isSelected() || super.isSelected()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public void setSelected(boolean value, int x, int y) {
		// A true value selects the first handle under the point, else the line; false clears both
		// handles and the line.
		if (value) {
			if (c1.intercept(x, y)) {
				c1.setSelected(value, x, y);
			} else if (c2.intercept(x, y)) {
				c2.setSelected(value, x, y);
			} else {
				super.setSelected(value, x, y);
			}
		} else {
			c1.setSelected(value, x, y);
			c2.setSelected(value, x, y);
			super.setSelected(value, x, y);
		}
	}

	public int getMaxX() {
		return Math.max(c1.getMaxX(), c2.getMaxX());
	}

	public int getMaxY() {
		return Math.max(c1.getMaxY(), c2.getMaxY());
	}
}
