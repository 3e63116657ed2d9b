/*
 * Keeps a fixed 20 by 20 grid of values, set and read by column and row, and paints each one as a
 * filled rectangle centred in its cell of the given bounds.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

class Bitmap
{
	private int mCountX = 20;
	private int mCountY = 20;
	private double[][] mRaster = new double[mCountX][mCountY];
	
	public void set(int x, int y, double value)
	{
		mRaster[x][y] = value;
	}
	
	public double get(int x, int y)
	{
		return mRaster[x][y];
	}
	
	public void draw(Graphics g, Rectangle bounds)
	{
		// Integer division: a 205-pixel width gives 10-pixel cells, leaving 5 pixels unused at the
		// right.
		int w = bounds.width/mCountX;
		int h = bounds.height/mCountY;
		int yc = bounds.y + h/2;
		int xc = bounds.x + w/2;
		
		int fw = w - 2;
		int fh = h - 2;
		
		int fwh = fw/2;
		int fhh = fh/2;

		for(int y = 0;y < mCountY;y++)
		{
			int x = xc;
			for(int i = 0;i < mCountX;i++)
			{
				double c = mRaster[i][y];
				
				// Smaller values shrink the rectangle about the cell's centre.
				g.fillRect(x - (int)(fwh*c), yc - (int)(fhh*c), (int)(fw*c), (int)(fh*c));
				
				x += w;
			}
			yc += h;
		}
	}
}
