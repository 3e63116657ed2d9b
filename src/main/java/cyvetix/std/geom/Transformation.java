/*
 * Maps points between two coordinate systems with a separate scale and offset per axis, x' =
 * x*m_sx + m_tx. An init overload must run first; until then every point maps to the origin.
 */
package cyvetix.std.geom;

import java.awt.Point;
import java.awt.Rectangle;

public class Transformation
{
  private double m_sx;
  private double m_sy;
  private double m_tx;
  private double m_ty;

  public void init(Rectangle2d original, Rectangle2d transformed)
  {
    // Example: original (0,0)-(10,10) to transformed (100,200)-(120,220) gives m_sx 2 and m_tx
    // 100, so x 5 maps to 110.
    m_sx = (transformed.x2 - transformed.x1) / (original.x2 - original.x1);
    m_sy = (transformed.y2 - transformed.y1) / (original.y2 - original.y1);

    m_tx = transformed.x1 - original.x1*m_sx;
    m_ty = transformed.y1 - original.y1*m_sy;
  }

  public void init(Rectangle2d original, Rectangle transformed)
  {
    // Sizes here come from abs widths, so reversed Rectangle2d corners do not flip the axis.
    m_sx = transformed.width / original.getWidth();
    m_sy = transformed.height / original.getHeight();

    m_tx = transformed.x - original.x1*m_sx;
    m_ty = transformed.y - original.y1*m_sy;
  }

  public void init(Rectangle original, Rectangle2d transformed)
  {
    m_sx = transformed.getWidth() / original.width;
    m_sy = transformed.getHeight() / original.height;

    m_tx = transformed.x1 - original.x*m_sx;
    m_ty = transformed.y1 - original.y*m_sy;
  }

  public Point transform(Point2d vec)
  {
    return new Point((int)(vec.x*m_sx+m_tx), (int)(vec.y*m_sy+m_ty));
  }

  public Point2d transform(Point vec)
  {
    return new Point2d(vec.x*m_sx+m_tx, vec.y*m_sy+m_ty);
  }

  public Point2d mul(Point2d vec)
  {
    return new Point2d(vec.x*m_sx+m_tx, vec.y*m_sy+m_ty);
  }
}
