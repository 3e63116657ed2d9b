/*
 * Checks with exact coordinates where two Line2d meet, how Rectangle2d contains points and
 * overlaps other rectangles, and how Transformation maps one rectangle onto another.
 */
package cyvetix.std.geom;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class GeomTest
{
	@Test
	void crossingLinesMeetWhereTheyCrossAndParallelLinesNever()
	{
		// y = x/2 and y = 2 - x cross at (4/3, 2/3).
		Line2d a = new Line2d(new Point2d(0, 0), new Point2d(4, 2));
		Line2d b = new Line2d(new Point2d(0, 2), new Point2d(2, 0));
		Point2d p = a.intersect(b);
		assertEquals(4/3.0, p.x, 1e-9);
		assertEquals(2/3.0, p.y, 1e-9);

		// This line has slope 1/2 like a, so the two never meet.
		assertNull(a.intersect(new Line2d(new Point2d(0, 1), new Point2d(2, 2))));
	}

	@Test
	void rectanglesIntersectAsACrossButNotApart()
	{
		Rectangle2d wide = new Rectangle2d(-10, -1, 10, 1);
		// tall gives its corners in descending order. The two rectangles form a cross, so neither
		// holds the other's first corner, yet they overlap.
		Rectangle2d tall = new Rectangle2d(1, 10, -1, -10);
		assertFalse(wide.contains(tall.x1, tall.y1) || tall.contains(wide.x1, wide.y1));
		assertTrue(wide.intersects(tall));
		assertTrue(tall.intersects(wide));

		assertFalse(wide.intersects(new Rectangle2d(-1, 2, 1, 10)));
		assertTrue(tall.contains(new Point2d(0, 9)));
		assertFalse(tall.contains(new Point2d(0, 11)));
	}

	@Test
	void transformationMapsOneRectangleOntoAnother()
	{
		Transformation t = new Transformation();
		t.init(new Rectangle2d(0, 0, 10, 10), new Rectangle2d(100, 100, 300, 200));
		// x 5 of 10 lands half way across 100..300, and y 2 of 10 lands a fifth of the way into
		// 100..200.
		assertEquals(new Point(200, 120), t.transform(new Point2d(5, 2)));

		t.init(new Rectangle2d(0, 0, 10, 10), new Rectangle2d(100, 200, 300, 100));
		// With the target's y corners swapped, y runs down from 200, giving 180.
		assertEquals(new Point(200, 180), t.transform(new Point2d(5, 2)));
	}
}
