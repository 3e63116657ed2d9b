/*
 * Interpolates linearly from a start to an end point over a fixed frame count; getStep(0) is the
 * start and getStep(frames) the end.
 */
import cyvetix.std.geom.Point2d;

public class ParamField
{
	private Point2d mStart, mEnd, mStep;
	public ParamField(Point2d start, Point2d end, int frames)
	{
		mStart = start;
		mEnd = end;

		mStep = end.sub(start);
		mStep = mStep.mul(1.0/frames);
	}
	
	public Point2d getStep(int nth)
	{
		return mStart.add(mStep.mul(nth));
	}
	
	public Point2d getEnd()
	{
		return mEnd;
	}
	
	public Point2d getStart()
	{
		return mStart;
	}
}
