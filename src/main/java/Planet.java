/*
 * A body in a tree of orbits: each planet circles its parent at a fixed distance with its own
 * angular speed and carries its satellites along. step advances every angle in the tree; draw
 * paints each satellite's orbit circle and spoke, recurses into it at its current position, then
 * draws this body's image on top.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

public class Planet
{
    public Planet(double speed, int distance, double angle, Image image)
    {
        mSpeed    = speed;
        mDistance = distance;
        mAngle    = angle;
        mImage    = image;

    }

    public void draw(Graphics graphic, Component component, int x, int y)
    {
        for (Enumeration i = mTrabants.elements(); i.hasMoreElements(); ) {
            Planet trabant = (Planet)i.nextElement();

            graphic.setColor(new Color(240, 240, 240));
            graphic.drawOval((int)(x - trabant.mDistance), (int)(y - trabant.mDistance), (int)(trabant.mDistance * 2), (int)(trabant.mDistance * 2));

            int newX = (int)(x + (trabant.mDistance * Math.sin(trabant.mAngle)));
            // Angle 0 places a satellite straight below its parent, since sine gives x, cosine
            // gives y, and screen y grows downward.
            int newY = (int)(y + (trabant.mDistance * Math.cos(trabant.mAngle)));
            graphic.drawLine(x, y, newX, newY);
            trabant.draw(graphic, component, newX, newY);
        }

        int width = mImage.getWidth(component);
        int height = mImage.getHeight(component);
        // getWidth and getHeight return -1 while the image is still loading; the body is skipped
        // until then.
        if(width != -1 && height != -1)
        	graphic.drawImage(mImage, x - width/2, y - height/2, component);
    }

    public void step(double time)
    {
        // Speed is in turns per time unit: 0.15 over a step of 0.02 advances 0.003 turns, about
        // 0.019 radians.
        mAngle += mSpeed*2*Math.PI*time;
        mAngle %= 2*Math.PI;

        for (Enumeration i = mTrabants.elements(); i.hasMoreElements(); )
        {
            Planet trabant = (Planet)i.nextElement();
            trabant.step(time);
        }
    }

    public void addTrabant(Planet t)
    {
        mTrabants.addElement(t);
    }

    private double  mSpeed;
    private double  mDistance;
    private double  mAngle;
    private Image   mImage;
    private Vector  mTrabants = new Vector();
}
