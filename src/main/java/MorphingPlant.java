/*
 * An applet that draws a branching fractal plant whose branch shapes drift smoothly over time. A
 * low-priority thread interpolates each branch's length and angle from its previous target to a
 * new random one over 80 frames, then rebuilds the fractal into an offscreen image and repaints.
 * The animation thread and painting share the branch list under its lock; paint only copies the
 * finished image. A mouse press asks the browser to show a page chosen by the host the applet came
 * from.
 */
import cyvetix.std.geom.Line2d;
import cyvetix.std.geom.Point2d;
import cyvetix.std.geom.Rectangle2d;
import cyvetix.std.geom.Transformation;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class MorphingPlant extends Applet
{
	/**
	 * World-to-screen mapping, refitted to the fractal's bounds on every frame.
	 */
	private Transformation mT = new Transformation();
	private Vector mBranches = new Vector();
	private Vector mParams;

	private Line2d mRoot = new Line2d(new Point2d(0, 0), new Point2d(0, 5));
	private int mBranchCount = 4;
	/**
	 * Recursion depth: with 4 branches the plant has 1+4+16+64+256+1024 = 1365 segments.
	 */
	private int mMaxIter = 5;
	private ColorSpread mSpread = new ColorSpread(Color.white.darker(), Color.green.darker());

	public MorphingPlant()
	{
		setBackground(Color.white);
	}

	public void init()
	{
		Color fgStart = null;
		Color fgEnd = null;

		String param = getParameter("fgStart");
		if(param != null)
			fgStart = new Color(Integer.parseInt(param, 16));

		param = getParameter("fgEnd");
		if(param != null)
			fgEnd = new Color(Integer.parseInt(param, 16));

		param = getParameter("bg");
		if(param != null)
			setBackground(new Color(Integer.parseInt(param, 16)));

		if(fgStart != null && fgEnd != null)
			mSpread = new ColorSpread(fgStart, fgEnd);
		
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				try
				{
					URL url = null;
					// One address is shown when the code base host differs from the fixed host,
					// another when it matches.
					if (!getCodeBase().getHost().equalsIgnoreCase("www.plantdemo.example"))
						url = new URL("http://www.plantdemo.example");
					else
						url = new URL("http://www.plantdemo.example/downloads/MorphingPlant.zip");
					getAppletContext().showDocument(url);
				}
				catch (MalformedURLException ex)
				{
					ex.printStackTrace();
				}
			}
		});
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	// threading ====================================================
	private Thread mThread;
	private volatile boolean mStop = false;

	public void start()
	{
		stop();

		mThread = new Thread()
		{
			public void run()
			{
				animate();
			}
		};
		mThread.setPriority(Thread.MIN_PRIORITY);
		mThread.start();
	}

	public void stop()
	{
		if (mThread != null)
		{
			// animate sees the flag after its current frame's branch update and returns, which
			// lets join finish.
			mStop = true;
			try
			{
				mThread.join();
			}
			catch (InterruptedException e)
			{
			}

			mStop = false;
			mThread = null;
		}
	}

	// animation ====================================================

	final void animate()
	{
		// Random points from the unit square are mapped into this box; Branch later reads a
		// point's x as a length factor and its y as an angle in degrees.
		Rectangle2d scope = new Rectangle2d(0.25, -120, 0.75, 120);

		Rectangle2d unitSquare = new Rectangle2d(0, 0, 1, 1);
		Transformation t = new Transformation();
		t.init(unitSquare, scope);

		int phaseFrames = 80;
		int period = 40;
		Waiter waiter = new Waiter();
		while (true)
		{
			// The first phase picks a random start and end for each branch; later phases start
			// where the previous ones ended, so the motion has no jumps.
			if (mParams == null)
			{
				mParams = new Vector();
				for (int i = 0; i < mBranchCount; i++)
				{
					Point2d start = new Point2d(Math.random(), Math.random());
					start = t.mul(start);

					Point2d end = new Point2d(Math.random(), Math.random());
					end = t.mul(end);

					mParams.addElement(new ParamField(start, end, phaseFrames));
				}
			}
			else
			{
				Vector planned = new Vector();
				for (int branchI = 0; branchI < mBranchCount; branchI++)
				{
					ParamField prev = (ParamField) mParams.elementAt(branchI);
					Point2d end = new Point2d(Math.random(), Math.random());
					end = t.mul(end);

					planned.addElement(new ParamField(prev.getEnd(), end, phaseFrames));
				}
				mParams = planned;
			}

			// Frame 0 sits at a phase's start and frame 79 one step short of its end, which frame
			// 0 of the next phase reaches.
			for (int frameI = 0; frameI < phaseFrames; frameI++)
			{
				// calc branches
				synchronized (mBranches)
				{
					mBranches.removeAllElements();
					Enumeration i = mParams.elements();
					while (i.hasMoreElements())
					{
						ParamField param = (ParamField) i.nextElement();
						Point2d p = param.getStep(frameI);
						mBranches.addElement(new Branch(p.x, p.y));
					}
				}
				if(mStop)
					return;

				paintContent();
				// Paces frames to about 40 ms apart, counting the time spent drawing.
				waiter.sleepMax(period);
			}
		}
	}

	private Image mDoubleBuffer;

	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		g.drawImage(mDoubleBuffer, 0, 0, null);
	}

	public void paintContent()
	{
		Dimension d = getSize();

		if(mDoubleBuffer == null)
			mDoubleBuffer = createImage(d.width, d.height);

		Graphics g = mDoubleBuffer.getGraphics();

		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);

		// Held for the whole walk, as calcFractal reads the branch list at every depth.
		synchronized (mBranches)
		{
			try
			{
				// Collects every segment and their bounding box, so the view can be fitted before
				// anything is drawn.
				SegmentCollection sc = new SegmentCollection();
				calcFractal(sc, mRoot, 0, mMaxIter);

				setWindow(sc.getBounds());

				Enumeration i = sc.elements();
				while (i.hasMoreElements())
				{
					Segment seg = (Segment)i.nextElement();
					g.setColor(seg.color);
					draw(g, seg.location);
				}
			}
			catch(Exception e){}
		}

		g.dispose();

		// Asks AWT to call update, which copies the finished buffer to the screen.
		this.repaint();
	}

	// mapping ====================================================
	public void setWindow(Rectangle2d window)
	{
		Dimension d = getSize();
		// The viewport's y runs from the height down to 0, so larger world y maps higher on
		// screen.
		Rectangle2d vp = new Rectangle2d(0,d.height,d.width,0);

		double h = window.getHeight();
		double w = window.getWidth();

		double ar = vp.getWidth()/vp.getHeight();

		// Grows whichever side is short so the window takes the viewport's aspect ratio and the
		// plant is not stretched.
		if(h*ar < w)
			h = w / ar;
		else  
			w = h * ar;

		// set center
		Point2d c = window.getCenter();
		window.x1 = c.x - w/2;
		window.x2 = window.x1 + w;

		window.y1 = c.y - h/2;
		window.y2 = window.y1 + h;

		mT.init(window, vp);
	}

	// fractal ====================================================
	public void calcFractal(SegmentCollection sc, Line2d loc, int depth, int maxDepth)
	{
		// Depth over max depth picks the colour: the trunk gets the start colour, depth 5 of 5 the
		// end colour.
		double ratio = (double)depth/maxDepth;

		// add loc
		{
			Segment s = new Segment();
			s.color = mSpread.get(ratio);
			s.location = loc;

			sc.addElement(s);
		}

		// branches
		if(depth+1 > maxDepth) return;

		Enumeration i = mBranches.elements();
		while(i.hasMoreElements())
		{
			Branch b = (Branch)i.nextElement();

			// Each branch grows from the end of this line, scaled and turned by it.
			Line2d nextLine = b.growOn(loc);
			calcFractal(sc, nextLine, depth + 1, maxDepth);
		}
	}

	// draw ====================================================
	public void draw(Graphics g, Line2d line2d)
	{
		Point p1 = mT.transform(line2d.start);
		Point p2 = mT.transform(line2d.end);

		g.drawLine(p1.x, p1.y, p2.x, p2.y);
	}	
}
