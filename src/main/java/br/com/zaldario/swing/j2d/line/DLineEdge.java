/*
 * Holds a marker as points in a local frame whose +x axis follows the line direction and whose
 * origin is the line end, plus optional text labels. draw rotates the points by the given sine and
 * cosine, strokes them as one path starting at the end point, fills the path when a fill color is
 * set, and then draws the labels with the same rotation.
 */
package br.com.zaldario.swing.j2d.line;

import br.com.zaldario.swing.j2d.DPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class DLineEdge {

	private ArrayList<DPoint> m_Points = new ArrayList<DPoint>();
	private Color fillColor;
	private Font font = new Font("Arial", Font.PLAIN, 10);
	
	/**
	 * Text points store their width and height measured in the font that draw uses; null text adds
	 * nothing.
	 */
	public void add(int x, int y, String text, boolean xAtStart) {
		if (text == null) {
			return;
		}
		FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, true);           
		Rectangle2D rec = font.getStringBounds(text, frc);
		DPoint p = new DPoint(x, y, text, xAtStart, (int)rec.getWidth(), (int)rec.getHeight());
		m_Points.add(p);
	}

	public void add(int x, int y) {
		m_Points.add(new DPoint(x, y));
	}

	public void setFillColor(Color color) {
		fillColor = color;
	}

	public void draw(Graphics2D g, int x, /*startPoint*/ int y, /* startPoint */ double sin, double cos) {
		/* draw the whole arrow */
		GeneralPath path = new GeneralPath();
		path.moveTo(x, y);
		for (DPoint p : m_Points) {
			if (p.text == null) {
				/* The rotate matrix is
				  [cos, -sin]
				  [sin,  cos]
				 */
				path.lineTo(x + (p.x * cos - p.y * sin), y + (p.x * sin + p.y * cos));
			}
		}
		// The fill uses fillColor and then restores the caller's color, so the outline keeps the
		// stroke color.
		Color c = g.getColor();
		if (fillColor != null) {
			g.setColor(fillColor);
			g.fill(path);
			g.setColor(c);
		}
		g.draw(path);
		// Recovers the direction angle from cos, using the sign of sin to pick the half plane.
		double angle = sin > 0 ? Math.acos(cos) : -Math.acos(cos);
		g.setFont(font);
		for (DPoint p : m_Points) {
			if (p.text != null) {
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);  
				AffineTransform orig = g.getTransform();
				g.translate(x, y);
				// Labels on leftward directions get an extra half turn so the text stays upright;
				// for sin 0 and cos -1 the angle is -pi, so the total rotation is 0.
				if (cos > 0) {
					g.rotate(angle);
					if (p.xAtStart) {
						g.drawString(p.text, -p.x - p.width, -p.y);
					} else {
						g.drawString(p.text, p.x - p.width, p.y);
					}
				} else {
					g.rotate(angle + Math.PI);
					if (p.xAtStart) {
						g.drawString(p.text, p.x, p.y + p.height);
					} else {
						g.drawString(p.text, p.x + p.width, p.y + p.height);
					}
				}
				// Restoring the transform keeps the next label and any later drawing unrotated.
				g.setTransform(orig);
			}
		}
	}
}
