/*
 * An applet that shows a sun orbited by two planets, one of which has a moon. A background thread
 * advances the orbits by 0.02 time units after each 20 ms sleep and requests a repaint. Painting
 * goes through an offscreen image and draws the orbit tree outward from the applet's centre. The
 * animation starts in init and is stopped in destroy.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

public class SolarSystem extends Applet
{
    Planet mSun;

    public SolarSystem()
    {
        setBackground(Color.white);
    }

    public void init()
    {
        try
        {
            // Speeds are turns per time unit: earth takes about 6.7 units per orbit, and negative
            // speeds run the other way.
            mSun = new Planet(0.0, 0, 0.0, getImage(new URL(getCodeBase(), "sun.gif")));
            Planet earth = new Planet(0.15, 100, 0.0, getImage(new URL(getCodeBase(), "earth.gif")));
            Planet moon = new Planet(-0.5, 25, 0.0, getImage(new URL(getCodeBase(), "moon.gif")));
            Planet saturn = new Planet(-0.1, 150, 0.0, getImage(new URL(getCodeBase(), "saturn.gif")));

            mSun.addTrabant(earth);
            mSun.addTrabant(saturn);
            earth.addTrabant(moon);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        startAnimation();
    }

    public void destroy()
    {
        stopAnimation();
        mSun = null;
    }

    // double buffering   =====================
    private Image mDoubleBuffer;
    public void update(Graphics g)
    {
        if(mDoubleBuffer == null)
        {
            Dimension d = getSize();
            mDoubleBuffer = createImage(d.width, d.height);
        }
        Graphics gbuf = mDoubleBuffer.getGraphics();
        // The default update clears the buffer to the background colour and calls paint on it.
        super.update(gbuf);
        gbuf.dispose();

        g.drawImage(mDoubleBuffer, 0, 0, null);
    }

    public void paint(Graphics g)
    {
    	Dimension d = getSize();
        mSun.draw(g, this, d.width/2, d.height/2);
    }

    // threading ===================================
    private Thread  mThread;
    volatile boolean mStop;

    public void startAnimation()
    {
        // Cleared so a restart after a stop runs again.
        mStop = false;
        mThread = new Thread()
        {
            public void run()
            {
                try
                {
                    while(true)
                    {
                        Thread.currentThread().sleep(20);
                        // The flag is checked once per tick, so stopping waits for about one 20 ms
                        // sleep at most.
                        if(mStop) break;

                        mSun.step(0.02);
                        repaint();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        mThread.start();
    }

    public void stopAnimation()
    {
        mStop = true;
        try
        {
            mThread.join();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
