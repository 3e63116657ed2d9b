/*
 * Stores two mutable endpoints and finds where the lines through two such segments cross.
 */
package cyvetix.std.geom;

public class Line2d
{
    public Point2d start, end;

    public Line2d() {
        start = new Point2d();
        end = new Point2d();
    }
    public Line2d(Point2d s, Point2d e) {
         start = s;
         end = e;
    }

    // returns null or intersection
    public Point2d intersect(Line2d l) {
        Point2d v1 = end.sub(start);
        Point2d v2 = l.end.sub(l.start);
        Point2d s = start.sub(l.start);
        double denom = v2.x*(-v1.y) - v2.y*(-v1.x);
        if(denom == 0.0) return null; // parallel lines
        // p is the fraction from start to end and is not clamped, so crossings beyond either
        // segment are returned.
        double p = (v2.x*s.y - v2.y*s.x) / denom;
        return start.add(v1.mul(p));
    }
}
