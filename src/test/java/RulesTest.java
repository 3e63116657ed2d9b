/*
 * Checks, one class at a time and with exact numbers, the timing, drawing, geometry and colour
 * rules the applets are built on. The drawing tests paint in white into small BufferedImages and
 * probe single pixels just inside and just outside the expected shape.
 */
import static org.junit.jupiter.api.Assertions.*;

import cyvetix.std.geom.Line2d;
import cyvetix.std.geom.Point2d;
import cyvetix.std.geom.Rectangle2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The rules that the applets' jobs rest on.
 */
class RulesTest
{
	private static void assertPoint(double x, double y, Point2d p)
	{
		assertEquals(x, p.x, 1e-9);
		assertEquals(y, p.y, 1e-9);
	}

	@Test
	void waiterKeepsConsecutiveCallsAPeriodApart()
	{
		Waiter waiter = new Waiter();
		long start = System.currentTimeMillis();
		for(int i = 0;i < 20;i++)
			waiter.sleepMax(40);
		// Twenty calls at 40 ms: the first need not wait, so the nineteen gaps after it take at
		// least 760 ms.
		assertTrue(System.currentTimeMillis() - start >= 760);
	}

	@Test
	void bitmapShrinksCellsAboutTheirCentres()
	{
		// 200 pixels over 20 cells: cell (1,0) spans x 10..19, its full rectangle 8 wide at 11..18.
		Bitmap bitmap = new Bitmap();
		// At half size a square about 4 pixels wide remains around (15, 5), so that pixel is
		// covered while (12, 2) and (17, 7) are not.
		bitmap.set(1, 0, 0.5);
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		bitmap.draw(g, new Rectangle(0, 0, 200, 200));

		int white = Color.white.getRGB();
		assertEquals(white, image.getRGB(15, 5));
		assertNotEquals(white, image.getRGB(12, 2));
		assertNotEquals(white, image.getRGB(17, 7));
	}

	@Test
	void morphingPlantKeepsTheAspectOnANonSquareApplet()
	{
		// A 10 by 10 window widens to 20 by 10 about its centre, so x 0..10 fills the middle half.
		MorphingPlant plant = new MorphingPlant();
		plant.setSize(400, 200);
		plant.setWindow(new Rectangle2d(0, 0, 10, 10));
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		plant.draw(g, new Line2d(new Point2d(0, 2.5), new Point2d(10, 2.5)));

		int white = Color.white.getRGB();
		// x 0..10 maps onto pixels 100..300, and y 2.5 maps onto row 150, a quarter of the height
		// up from the bottom, so y grows upward.
		assertEquals(white, image.getRGB(101, 150));
		assertEquals(white, image.getRGB(299, 150));
		assertNotEquals(white, image.getRGB(98, 150));
		assertNotEquals(white, image.getRGB(302, 150));
	}

	@Test
	void planetsStartBelowTheirParentAndTurnBySpeedTimesTime()
	{
		BufferedImage dot = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		dot.setRGB(0, 0, Color.red.getRGB());
		Planet sun = new Planet(0, 0, 0, new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
		sun.addTrabant(new Planet(1, 10, 0, dot));

		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		sun.draw(image.getGraphics(), null, 20, 20);
		// Before any step, the trabant's image sits 10 pixels below its parent at (20, 20).
		assertEquals(Color.red.getRGB(), image.getRGB(20, 30));

		// One turn per time unit: a quarter of a unit turns a quarter, from below to the right.
		sun.step(0.25);
		image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		sun.draw(image.getGraphics(), null, 20, 20);
		// After the quarter turn it sits 10 pixels to the right of its parent.
		assertEquals(Color.red.getRGB(), image.getRGB(30, 20));
	}

	@Test
	void branchGrowsOnItsParentRotatedAndScaled()
	{
		// The child starts at the parent's end (1, 4) and is half the parent's length of 4. It is
		// turned 90 degrees from pointing up to pointing toward -x, so it ends at (-1, 4).
		Line2d child = new Branch(0.5, 90).growOn(new Line2d(new Point2d(1, 0), new Point2d(1, 4)));
		assertPoint(1, 4, child.start);
		assertPoint(-1, 4, child.end);
	}

	@Test
	void colorSpreadBlendsStartIntoEnd()
	{
		// Each channel is blended linearly: at 0.5, (0+200)/2, (200+0)/2 and (100+50)/2 give 100,
		// 100 and 75.
		ColorSpread spread = new ColorSpread(new Color(0, 200, 100), new Color(200, 0, 50));
		assertEquals(new Color(0, 200, 100), spread.get(0));
		assertEquals(new Color(100, 100, 75), spread.get(0.5));
		assertEquals(new Color(200, 0, 50), spread.get(1));
	}

	@Test
	void paramFieldReachesItsEndAtTheLastFrame()
	{
		// Frame 40 of 80 is half way, so each coordinate is the midpoint; frame 80 is exactly the
		// end.
		ParamField field = new ParamField(new Point2d(0.25, -120), new Point2d(0.75, 120), 80);
		assertPoint(0.5, 0, field.getStep(40));
		assertPoint(0.75, 120, field.getStep(80));
	}

	@Test
	void segmentCollectionBoundsCoverAllEndpoints()
	{
		SegmentCollection sc = new SegmentCollection();
		Segment a = new Segment();
		a.location = new Line2d(new Point2d(1, 2), new Point2d(5, -3));
		Segment b = new Segment();
		b.location = new Line2d(new Point2d(-4, 7), new Point2d(2, 0));
		sc.addElement(a);
		sc.addElement(b);

		// Minima and maxima over all four endpoints: x runs from -4 (b) to 5 (a), and y from -3
		// (a) to 7 (b).
		Rectangle2d bounds = sc.getBounds();
		assertEquals(-4, bounds.x1);
		assertEquals(-3, bounds.y1);
		assertEquals(5, bounds.x2);
		assertEquals(7, bounds.y2);
	}
}
