/*
 * Variant of DBezier whose drawn curve does not use the middle handles directly: draw derives the
 * path's two control points from all four handles with getP and stores them in x2p, y2p, x3p and
 * y3p. getPath, the end markers and intercept then read those stored values, so intercept reflects
 * the handle positions of the last draw, and before the first draw the derived points are all 0.
 */
package br.com.zaldario.swing.j2d.line;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class DBezier2 extends DBezier {

	/**
	 * Fixed parameter for getP; every coefficient there depends only on it.
	 */
	private final float n = 4.5f;
	
	private int x2p = 0;
	private int y2p = 0;
	private int x3p = 0;
	private int y3p = 0;

	public DBezier2(int x1, int y1, int x2, int y2, int x3, int y3,
			int x4, int y4, Color color) {
		super(x1, y1, x2, y2, x3, y3, x4, y4, color);
	}
	
	// derives a path control point coordinate from the four handle coordinates
	private int getP(int xy1, int xy2, int xy3, int xy4) {
		float n1 = n-1;
		float n_3 = n*n*n;
		float n1_2 = n1*n1;
		float n1_3 = n1_2 * n1;
		float n1_4 = n1_3 * n1;
		
		float p = ((n_3 * (n1*xy2 - xy3) - (n1-n1_3)*xy4 - (n1_4-1)*xy1) / (3 * (n1_3-n1)));
		
		// The int cast truncates toward zero, so a derived point can be off by less than a pixel.
		return (int)p;
	}
	
	protected GeneralPath getPath() {
		GeneralPath path = new GeneralPath();
		path.moveTo(c1.getX(), c1.getY());
		path.curveTo(x2p, y2p, x3p, y3p, c4.getX(), c4.getY());
		return path;
	}
	
	@Override
	public void draw(Graphics2D g) {
		
		int x1 = c1.getX();
		int y1 = c1.getY();
		int x2 = c2.getX();
		int y2 = c2.getY();
		int x3 = c3.getX();
		int y3 = c3.getY();
		int x4 = c4.getX();
		int y4 = c4.getY();
		
		x2p = getP(x1, x2, x3, x4); 
		y2p = getP(y1, y2, y3, y4); 
		// Passing the handles in reverse order yields the second control point from the same
		// formula, measured from c4.
		x3p = getP(x4, x3, x2, x1); 
		y3p = getP(y4, y3, y2, y1); 

		g.setColor(m_Color);
		g.draw(getPath());
		/* put circles */
		c1.draw(g);
		c2.draw(g);
		c3.draw(g);
		c4.draw(g);
		
		if (startEdge != null) {
			// Marker directions use the derived control points, matching the tangents of the curve
			// actually drawn.
			int dx = x2p - x1;
			int dy = y2p - y1;
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d == 0) { dx = 1; d = 1; }
			double sin = dy/d;
			double cos = dx/d;
			startEdge.draw(g, x1, y1, -sin, -cos);
		}
		if (endEdge != null) {
			int dx = x4 - x3p;
			int dy = y4 - y3p;
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d == 0) { dx = 1; d = 1; }
			double sin = dy/d;
			double cos = dx/d;
			endEdge.draw(g, x4, y4, sin, cos);
		}
	}

	public boolean intercept(int x, int y) {
		if (c1.intercept(x, y) || c2.intercept(x, y) || c3.intercept(x, y) || c4.intercept(x, y)) {
			return true;
		}
		
		// more refine judgement
		if(!getPath().intersects(x-4, y-4, 8, 8)) {
			return false;
		}
		BezierDistance opt = new BezierDistance(c1.getX(), c1.getY(), x2p, y2p, x3p, y3p, c4.getX(), c4.getY(), x, y);
		if (opt.distance() < 4*4) {
			return true;
		}
		return false;
	}
}
