/*
 * Draws shapes onto blank images and moves them on a canvas to check hit tests, extents,
 * selection, text that follows a dragged circle, multi-line and turned text, and image loading and
 * stretching. draw and painted reduce a shape to the bounding box of its non-zero pixels, which
 * the text and image checks compare.
 */
package br.com.zaldario.swing.j2d;

import static br.com.zaldario.swing.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

public class ShapesTest
{
	public static BufferedImage draw(DBase p_shape)
	{
		// Transparent ARGB, so any pixel the shape leaves alone reads 0.
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
		p_shape.draw(img.createGraphics());
		return img;
	}

	static Rectangle painted(BufferedImage p_img)
	{
		Rectangle r = null;
		for (int x = 0; x < p_img.getWidth(); x++)
			for (int y = 0; y < p_img.getHeight(); y++)
				if (p_img.getRGB(x, y) != 0)
				{
					Rectangle pixel = new Rectangle(x, y, 1, 1);
					// Grows the box one pixel at a time; stays null when nothing was drawn.
					r = r == null ? pixel : r.union(pixel);
				}
		return r;
	}

	@Test
	public void aDraggedCircleTakesItsTextAlongAndShowsSelectionByAlpha() throws Exception
	{
		Canvas canvas = new Canvas() {};
		DCircle circle = new DCircle(50, 50, 20, Color.BLACK, Color.CYAN);
		DText text = new DText("one\ntwo", 40, 80, Color.BLACK);
		circle.drag(text);
		canvas.add(circle);
		canvas.add(text);
		show(canvas);
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 50, 50, LEFT, 1);
		// Pressing the circle selects it, shown by a fill alpha of 125; releasing restores 255.
		assertEquals(125, circle.m_fillColor.getAlpha());
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 60, 70, LEFT, 0);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 70, 80, LEFT, 0);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 70, 80, LEFT, 1);
		// Both move by the total offset from the press point, (20, 30): circle to (70, 80), text
		// to (60, 110).
		assertArrayEquals(new int[] { 70, 80, 60, 110 }, new int[] { circle.getX(), circle.getY(), text.getX(), text.getY() });
		assertEquals(255, circle.m_fillColor.getAlpha());
	}

	@Test
	public void shapesHitInclusiveEdgesAndReportTheirExtentWithTheirOffset()
	{
		DRectangle rect = new DRectangle(10, 10, 20, 30, Color.BLACK, null);
		assertTrue(rect.intercept(30, 40));
		// The rectangle spans x 10 to 30 and y 10 to 40, edges included.
		assertFalse(rect.intercept(31, 40));
		DCircle circle = new DCircle(50, 50, 10, Color.BLACK, null);
		assertTrue(circle.intercept(60, 50));
		// (60, 50) is exactly the radius from the centre; (60, 51) is sqrt(101) away, just past
		// it.
		assertFalse(circle.intercept(60, 51));
		assertArrayEquals(new int[] { 30, 40, 60, 60 }, new int[] { rect.getMaxX(), rect.getMaxY(), circle.getMaxX(), circle.getMaxY() });

		DPolygon polygon = new DPolygon(100, 50, Color.BLACK, Color.RED);
		polygon.add(0, 0);
		polygon.add(30, 0);
		polygon.add(30, 20);
		assertTrue(polygon.intercept(125, 55));
		// Points are relative to the offset (100, 50): (125, 55) lies in the placed triangle,
		// while (25, 5) lies only in the unplaced one.
		assertFalse(polygon.intercept(25, 5));
		assertEquals(Color.RED.getRGB(), draw(polygon).getRGB(125, 53));
		assertArrayEquals(new int[] { 130, 70 }, new int[] { polygon.getMaxX(), polygon.getMaxY() });
		polygon.onDragStart();
		polygon.onDragEnd(10, 5);
		// onDragEnd shifts the offset by (10, 5), so the far corner goes from (130, 70) to (140,
		// 75).
		assertArrayEquals(new int[] { 140, 75 }, new int[] { polygon.getMaxX(), polygon.getMaxY() });
	}

	@Test
	public void textStacksItsLinesCentresAndTurns()
	{
		DText text = new DText("a\nbbbbbbbb", 100, 100, Color.BLACK);
		DText one = new DText("a", 0, 0, Color.BLACK);
		assertEquals(2 * one.getHeight(), text.getHeight());
		assertTrue(text.getWidth() > 3 * one.getWidth());
		assertFalse(text.intercept(90, 100 + one.getHeight()));
		text.center();
		// Centring makes the text reach left of x = 100, so its second line now covers x = 90.
		assertTrue(text.intercept(90, 100 + one.getHeight()));

		DText wide = new DText("wwwwwwww", 100, 100, Color.BLACK);
		Rectangle flat = painted(draw(wide));
		wide.setAngle(90);
		Rectangle turned = painted(draw(wide));
		// An angle of 90 turns a wide box into a tall one.
		assertTrue(flat.width > flat.height && turned.height > turned.width);
	}

	@Test
	public void imagesLoadFromClasspathFileOrBytesStretchAndAFailedOneIsNeverHit() throws Exception
	{
		DImage image = new DImage(10, 10, "/dot.png");
		// The resource image is 4 by 2 at its natural size, placed at (10, 10).
		assertArrayEquals(new int[] { 14, 12 }, new int[] { image.getMaxX(), image.getMaxY() });
		image.setWidth(40);
		image.setHeight(20);
		assertArrayEquals(new int[] { 50, 30 }, new int[] { image.getMaxX(), image.getMaxY() });
		// Stretched to 40 by 20, it paints exactly that box.
		assertEquals(new Rectangle(10, 10, 40, 20), painted(draw(image)));

		byte[] bytes = getClass().getResourceAsStream("/dot.png").readAllBytes();
		Path file = Files.createTempFile("dot", ".png");
		Files.write(file, bytes);
		assertEquals(4, new DImage(0, 0, file.toString()).getMaxX());
		Files.delete(file);
		assertEquals(2, new DImage(0, 0, bytes).getMaxY());

		ByteArrayOutputStream wide = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB), "png", wide);
		DImage natural = new DImage(0, 0, bytes);
		natural.setImage(wide.toByteArray());
		assertArrayEquals(new int[] { 6, 3 }, new int[] { natural.getMaxX(), natural.getMaxY() });
		image.setImage(wide.toByteArray());
		// The natural-size image takes the new image's 6 by 3; the stretched one keeps 40 by 20.
		assertArrayEquals(new int[] { 50, 30 }, new int[] { image.getMaxX(), image.getMaxY() });

		DImage missing = new DImage(10, 10, "/missing.png");
		assertEquals(10, missing.getMaxX());
		assertFalse(missing.intercept(12, 11));
		// A resource that cannot be found gives zero size, no hit and nothing painted.
		assertNull(painted(draw(missing)));
	}
}
