/*
 * An axis-aligned rectangle stored as two opposite corners whose order is not enforced. getWidth,
 * getHeight, contains and intersects answer the same whichever corner holds the smaller values,
 * and intersects builds on contains. add instead expects x1 and y1 to be the minimum, and both add
 * and translate change the public fields in place.
 */
package cyvetix.std.geom;

public class Rectangle2d
{
  public double x1;
  public double y1;
  public double x2;
  public double y2;

  /**
   * Leaves all four coordinates at 0.0, so repeated add calls on it always keep the origin inside.
   */
  public Rectangle2d()
  {
  }

  public Rectangle2d(Rectangle2d toCopy)
  {
    x1 = toCopy.x1;
    x2 = toCopy.x2;
    y1 = toCopy.y1;
    y2 = toCopy.y2;
  }

  public Rectangle2d(double X1, double Y1, double X2, double Y2)
  {
    x1 = X1;
    y1 = Y1;
    x2 = X2;
    y2 = Y2;
  }

  public Rectangle2d(Point2d min, Point2d max)
  {
    x1 = min.x;
    y1 = min.y;
    x2 = max.x;
    y2 = max.y;
  }

  public double getWidth()
  {
    return Math.abs(x2 - x1);
  }

  public double getHeight()
  {
    return Math.abs(y2 - y1);
  }

  public Point2d getCenter()
  {
    return new Point2d(x1 + (x2 - x1)/2.0, y1 + (y2 - y1)/2);
  }

  /**
   * Compares x1 only with x1 and x2 only with x2, so the result is the bounding box of both only
   * when each rectangle has its minimum corner first.
   */
  public void add(Rectangle2d b)
  {
    if (b.x1 < x1)
      x1 = b.x1;
    if (b.y1 < y1)
      y1 = b.y1;
    if (b.x2 > x2)
      x2 = b.x2;
    if (b.y2 > y2)
      y2 = b.y2;
  }

  public void translate(Point2d vec)
  {
    x1 += vec.x;
    x2 += vec.x;
    y1 += vec.y;
    y2 += vec.y;
  }

  /**
   * The corner tests cover every overlap where some corner of one lies inside the other,
   * boundaries included.
   */
  public boolean intersects(Rectangle2d box)
  {
    // test for 4 corner points of this or of box
    if (box.contains(x1, y1)) return true;
    if (box.contains(x2, y1)) return true;
    if (box.contains(x2, y2)) return true;
    if (box.contains(x1, y2)) return true;
    if (contains(box.x1, box.y1)) return true;
    if (contains(box.x2, box.y1)) return true;
    if (contains(box.x2, box.y2)) return true;
    if (contains(box.x1, box.y2)) return true;

    // normalize
    double thisMinX, thisMaxX;
    // Min and max copies let the edge tests below ignore corner order.
    if (x1 < x2)
    { thisMinX = x1; thisMaxX = x2; }
    else
    { thisMinX = x2; thisMaxX = x1; }
    double thisMinY, thisMaxY;
    if (y1 < y2)
    { thisMinY = y1; thisMaxY = y2; }
    else
    { thisMinY = y2; thisMaxY = y1; }
    double boxMinX, boxMaxX;
    if (box.x1 < box.x2)
    { boxMinX = box.x1; boxMaxX = box.x2; }
    else
    { boxMinX = box.x2; boxMaxX = box.x1; }
    double boxMinY, boxMaxY;
    if (box.y1 < box.y2)
    { boxMinY = box.y1; boxMaxY = box.y2; }
    else
    { boxMinY = box.y2; boxMaxY = box.y1; }

    // vertical collision (two-sided)
    if (thisMinY >= boxMinY && thisMinY <= boxMaxY
      && boxMinX >= thisMinX && boxMinX <= thisMaxX) return true;
    // The test above catches a cross with no corner inside: this (0,4)-(10,6) and box (4,0)-(6,10)
    // give thisMinY 4 within 0..10 and boxMinX 4 within 0..10.
    if (thisMinY >= boxMinY && thisMinY <= boxMaxY
      && boxMaxX >= thisMinX && boxMaxX <= thisMaxX) return true;
    if (thisMaxY >= boxMinY && thisMaxY <= boxMaxY
      && boxMinX >= thisMinX && boxMinX <= thisMaxX) return true;
    if (thisMaxY >= boxMinY && thisMaxY <= boxMaxY
      && boxMaxX >= thisMinX && boxMaxX <= thisMaxX) return true;
    // horizontal collision (two-sided)
    if (boxMinY >= thisMinY && boxMinY <= thisMaxY
      && thisMinX >= boxMinX && thisMinX <= boxMaxX) return true;
    // These repeat the edge tests with the roles of this and box swapped.
    if (boxMinY >= thisMinY && boxMinY <= thisMaxY
      && thisMaxX >= boxMinX && thisMaxX <= boxMaxX) return true;
    if (boxMaxY >= thisMinY && boxMaxY <= thisMaxY
      && thisMinX >= boxMinX && thisMinX <= boxMaxX) return true;
    if (boxMaxY >= thisMinY && boxMaxY <= thisMaxY
      && thisMaxX >= boxMinX && thisMaxX <= boxMaxX) return true;

    return false;
  }

  /**
   * A coordinate fails only when it lies beyond both corners on the same side, so with x1 5 and x2
   * 1 an x of 3 passes.
   */
  public boolean contains(Point2d pt)
  {
    // boundaries included
    if (pt.x < x1 && pt.x < x2) return false;
    if (pt.x > x1 && pt.x > x2) return false;
    if (pt.y < y1 && pt.y < y2) return false;
    if (pt.y > y1 && pt.y > y2) return false;
    return true;
  }

  public boolean contains(double x, double y)
  {
    // boundaries included
    if (x < x1 && x < x2) return false;
    if (x > x1 && x > x2) return false;
    if (y < y1 && y < y2) return false;
    if (y > y1 && y > y2) return false;
    return true;
  }

  public String toString()
  {
    // Uses the runtime class name, so subclasses print their own name.
    StringBuffer b = new StringBuffer(getClass().getName());
    b.append("[ ");
    b.append("x1 = ").append(x1);
    b.append(" ");
    b.append("y1 = ").append(y1);
    b.append(" ");
    b.append("x2 = ").append(x2);
    b.append(" ");
    b.append("y2 = ").append(y2);
    b.append(" ]");
    return b.toString();
  }
}
