/*
 * Arrowhead marker with its tip at the origin and wings 10 units back; the colored variant repeats
 * the first point to close the outline so it can be filled.
 */
package br.com.zaldario.swing.j2d.line;

import java.awt.Color;

public class DArrowEdge extends DLineEdge {

	public DArrowEdge() {
		super();
		add(-10, 5);
		add(0, 0);
		add(-10, -5);
	}
	
	public DArrowEdge(Color fillColor) {
		super();
		add(-10, 5);
		add(0, 0);
		add(-10, -5);
		add(-10, 5);
		setFillColor(fillColor);
	}
}
