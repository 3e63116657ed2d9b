/*
 * Turns a length and angle into an offset vector and grows a child line from a parent line's end,
 * treating both vectors as complex numbers.
 */
import cyvetix.std.geom.Line2d;
import cyvetix.std.geom.Point2d;

class Branch
{
	private double x, y;

	/** Angle counter-clockwise in degree*/ 
	public Branch(double length, double angle)
	{
		this(length, angle, true);
	}
	
	/** Angle counter-clockwise in degree or radian*/ 
	public Branch(double length, double angle, boolean degree)
	{
		if(degree)
			angle = Math.PI*angle/180;
		
		x = length*Math.cos(angle);
		y = length*Math.sin(angle);
	}	
	
	public Line2d growOn(Line2d parent)
	{
		Point2d dir = parent.end.sub(parent.start);
		
		// Complex product of the parent's direction and the offset, which turns the child by the
		// angle and scales it by the parent's length.
		double x2 = dir.x*x - dir.y*y;
		double y2 = dir.x*y + dir.y*x;
		
		Point2d a = new Point2d(x2, y2);

		return new Line2d(parent.end, parent.end.add(a));
	}
}
