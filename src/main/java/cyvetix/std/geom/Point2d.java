/*
 * Two-dimensional vector arithmetic in which add, sub, mul and scalarMul each return a new value
 * and leave both operands unchanged.
 */
package cyvetix.std.geom;

import java.awt.Point;

public class Point2d
{
  public double x,y;

  public Point2d()
  {
    x = 0.0;
    y = 0.0;
  }

  public Point2d(double X, double Y)
  {
    x = X;
    y = Y;
  }

  public Point getAsAwtPoint()
  {
    // Casts truncate toward zero, so (-0.7, 1.9) becomes (0, 1).
    return new Point((int)x, (int)y);
  }

  public double abs()
  {
    return Math.sqrt(x*x + y*y);
  }

  public Point2d add(Point2d vec)
  {
    return new Point2d(x + vec.x, y + vec.y);
  }

  public Point2d sub(Point2d vec)
  {
    return new Point2d(x - vec.x, y - vec.y);
  }

  public Point2d mul(double factor)
  {
    return new Point2d(x * factor, y * factor);
  }

  public double scalarMul(Point2d right)
  {
    return x*right.x + y*right.y;
  }
}
