/*
 * A line of the plant paired with the colour to draw it in.
 */
import cyvetix.std.geom.Line2d;

import java.awt.Color;

class Segment
{
    public Line2d location;
    public Color color;
}
