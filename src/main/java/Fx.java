/*
 * An applet that animates the Bitmap grid as a moving sine and cosine wave pattern. A background
 * thread recomputes every cell for one phase, requests a repaint and sleeps 40 ms, cycling the
 * phase through 100 steps per turn until stopped. Painting goes through an offscreen image, so the
 * cleared background and the grid reach the screen in one draw.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class Fx extends Applet
{
	private Bitmap mBitmap;
	
	public Fx()
	{
		mBitmap = new Bitmap(); 
		
		setBackground(Color.white);
		setForeground(new Color(0,0,128));
	}
	
	public void init()
	{
		String param = getParameter("fg");
		if(param != null)
			setForeground(new Color(Integer.parseInt(param, 16)));
		
		param = getParameter("bg");
		if(param != null)
			setBackground(new Color(Integer.parseInt(param, 16)));
	}
	
	// threading ====================================================
	private Thread mThread = null;
	private volatile boolean mStop = false;
	
	public void start()
	{
		// Ends and joins any running thread first, so restarting never leaves two animation
		// threads running.
		stop();
		
		mThread = new Thread()
		{
			public void run()
			{
				animate();
			}
		};

		mThread.start();
	}
	
	public void stop()
	{
		if(mThread != null)
		{
			mStop = true;
			try
			{
				mThread.join();
			}
			catch (InterruptedException e) {}

			mStop = false;
			mThread = null;
		}
	}
	
	// animation ====================================================
	private void calc(double phi)
	{
		for(int y = 0;y < 20;y++)
		for(int x = 0;x < 20;x++)
		{	
			double v = Math.sin((Math.PI/10)*x + phi)*Math.cos((Math.PI/10)*y - phi);
			// Maps the product from -1..1 to the 0..1 scale Bitmap draws with.
			v = 0.5*v + 0.5;

			mBitmap.set(x,y, v);
		}
	}

	private void showAndWait()
	{
		repaint();

		try
		{
			Thread.sleep(40);
		}
		catch(Exception e){}
	}
	
	final void animate()
	{
		do
		{
			int phaseSteps = 100;			
			double phi = 0;
			double dPhi = 2*Math.PI/phaseSteps;
			for(int i = 0;i < phaseSteps && !mStop;i++)
			{
				calc(phi);
				showAndWait();
				phi += dPhi;
			}
		}
		while(!mStop);
	}

	private Image mDoubleBuffer;
	public void update(Graphics g)
	{
		if(mDoubleBuffer == null)
		{
			Dimension d = getSize();
			// The buffer is sized once, at the applet's size when it is first painted.
			mDoubleBuffer = createImage(d.width, d.height);
		}
		Graphics gbuf = mDoubleBuffer.getGraphics();
		super.update(gbuf);
		gbuf.dispose();

		g.drawImage(mDoubleBuffer, 0, 0, null);
	}

	public void paint(Graphics g)
	{
		Rectangle r = new Rectangle(new Point(0,0), getSize());
		mBitmap.draw(g, r);
	}
}
