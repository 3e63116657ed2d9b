/*
 * Blends two colours linearly per channel: get(0) gives the start, get(1) the end, and get(0.5)
 * the channel midpoints truncated toward zero.
 */
import java.awt.Color;

class ColorSpread
{
	private Color mStart, mEnd;
	public ColorSpread(Color start, Color end)
	{
		mStart = start;
		mEnd = end;
	}
	
	public Color get(double t)
	{
		int difRed = mEnd.getRed()-mStart.getRed();
		int difGreen = mEnd.getGreen()-mStart.getGreen();
		int difBlue = mEnd.getBlue()-mStart.getBlue();
		
		int r = (int)(mStart.getRed()+difRed*t);
		int g = (int)(mStart.getGreen()+difGreen*t);
		int b = (int)(mStart.getBlue()+difBlue*t);
		
		return new Color(r, g, b);
	}
}
