/*
 * An applet that shows a control image and plays a clip named by the clip parameter, relative to
 * the code base. Pressing the mouse stops or loops the clip, depending on which half of the applet
 * is clicked.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

public class SoundPlayer extends Applet
{
	private Image mImage;
    AudioClip mClip;

	public void init()
    {
        try
        {
            System.out.println("initializing");
            mImage = getImage(new URL(getCodeBase(), "SoundControls.gif"));

            String clipParam = getParameter("clip");
            // If any step here throws, the rest is skipped and mClip stays null, which the click
            // handler checks.
            URL clip = new URL(getCodeBase(), clipParam);
            System.out.println("loading " + clip);

            mClip = getAudioClip(clip);
            System.out.println("everything is fine..");
            repaint();
        }
        catch (Exception e)
		{
			e.printStackTrace();
		}
        // Registered after the try, so the listener is added even when loading failed.
        addMouseListener(mMouseListener);
    }

	public void paint(Graphics g)
	{
		System.out.println("paint");

		if(mImage != null)
			g.drawImage(mImage ,0, 0, this);
	}

	private MouseListener mMouseListener = new MouseAdapter()
	{
		public void mousePressed(MouseEvent evt)
		{
			// A click on the left half stops the clip; one on the right half loops it. Without a
			// clip a click does nothing.
			if(mClip == null)
				return;
			int widthHalf = getSize().width/2;
			if(evt.getPoint().x < widthHalf)
				mClip.stop();
			else
				mClip.loop();
		}
	};
}
