/*
 * Computes the squared distance from point (x, y) to a cubic Bezier curve by running a simplex
 * minimization of func over the curve parameter t.
 */
package br.com.zaldario.swing.j2d.line;

import nr.general.IRnR1Func;
import nr.simulatedAnnealing.Simplex;

public class BezierDistance implements IRnR1Func {

	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;
	private double x;
	private double y;
	
	public BezierDistance(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int x, int y) {
		this.x1 = x1;
		this.x2 = x2;
		this.x3 = x3;
		this.x4 = x4;
		this.y1 = y1;
		this.y2 = y2;
		this.y3 = y3;
		this.y4 = y4;
		this.x = x;
		this.y = y;
	}
	
	public double distance() {
		// Three starts (t = 0, 0.5 and 1) guard against one search settling in a local minimum;
		// the smallest result wins.
		return Math.min(Math.min(distance(0.0), distance(0.5)), distance(1.0));
	}
	
	private double distance(double startPoint) {		
		Simplex s = new Simplex(1e-8);
		double[] tArr = s.minimize(new double[]{startPoint}, 0.001, this);
		double t = tArr[0];
		// A minimum outside 0..1 lies off the curve segment, so the 1000.0 result keeps it from
		// winning against an in-range start.
		if (t >= 0.0 && t <= 1.0) {
			return func(tArr);
		}
		return 1000.0;
	}
	
	public double func(double... values) {
		double t = values[0];
		double t1 = 1 - t;
		// Bernstein form of the curve point minus (x, y); at t = 0 the function reduces to
		// (x1-x)^2 + (y1-y)^2.
		double dx = t1*t1*t1*x1 + 3*t*t1*t1*x2 + 3*t*t*t1*x3 + t*t*t*x4 - x;
		double dy = t1*t1*t1*y1 + 3*t*t1*t1*y2 + 3*t*t*t1*y3 + t*t*t*y4 - y;
		return dx*dx + dy*dy;
	}

}
