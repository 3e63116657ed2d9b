/*
 * A growable list of segments that keeps the bounding box of all their endpoints up to date as
 * they are added.
 */
import cyvetix.std.geom.Point2d;
import cyvetix.std.geom.Rectangle2d;

import java.util.Vector;

class SegmentCollection extends Vector
{
    private Rectangle2d bounds = null;

    public SegmentCollection()
    {
        // Room for 4096 segments up front, above the 1365 a depth-5 plant with four branches
        // yields.
        super(4096);
    }
    public void addElement(Segment seg)
    {
        updateBounds(seg.location.start);
        updateBounds(seg.location.end);

        super.addElement(seg);
    }

    public void updateBounds(Point2d point)
    {
        if(bounds == null)
        {
            bounds = new Rectangle2d();
            bounds.x1 = bounds.x2 = point.x;
            bounds.y1 = bounds.y2 = point.y;
        }
        else
        {
            // Since x1 never exceeds x2, a point cannot lie both left of x1 and right of x2, so
            // one branch per axis suffices.
            if(point.x < bounds.x1)
                bounds.x1 = point.x;
            else if(point.x > bounds.x2)
                bounds.x2 = point.x;

            if(point.y < bounds.y1)
                bounds.y1 = point.y;
            else if(point.y > bounds.y2)
                bounds.y2 = point.y;
        }
    }

    public Rectangle2d getBounds()
    {
        return new Rectangle2d(bounds);
    }
}
