import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Stand-in for the browser or applet viewer, which no longer runs on current Java: hosts one
 * applet in a Frame and does the browser's part for it as AppletStub and AppletContext.
 *
 * java -cp target/classes AppletFrame CLASS WIDTH HEIGHT [name=value ...]
 */
public class AppletFrame extends Frame implements AppletStub, AppletContext
{
	private Hashtable mParams = new Hashtable();
	private URL mCodeBase;

	public static void main(String[] args) throws Exception
	{
		final Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		String[] params = new String[args.length - 3];
		System.arraycopy(args, 3, params, 0, params.length);

		AppletFrame frame = new AppletFrame(applet, Integer.parseInt(args[1]), Integer.parseInt(args[2]), params);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		// The frame is laid out first, so the applet has its size and can create images in init
		// and start; it is shown once init has run, so no paint comes before it.
		applet.init();
		applet.start();
		frame.setVisible(true);
	}

	/**
	 * Params are name=value pairs; codebase=URL sets the code base, as the applet tag's attribute
	 * did.
	 */
	public AppletFrame(Applet applet, int width, int height, String[] params) throws MalformedURLException
	{
		super(applet.getClass().getName());

		for(int i = 0;i < params.length;i++)
		{
			int eq = params[i].indexOf('=');
			mParams.put(params[i].substring(0, eq), params[i].substring(eq + 1));
		}

		// The given codebase, else the folder the applet class was loaded from.
		String codeBase = getParameter("codebase");
		if(codeBase != null)
			mCodeBase = new URL(codeBase);
		else
			mCodeBase = new URL(applet.getClass().getResource(applet.getClass().getSimpleName() + ".class"), ".");

		applet.setStub(this);
		applet.setPreferredSize(new Dimension(width, height));
		add(applet);
		pack();
	}

	// AppletStub ====================================================
	public URL getDocumentBase()
	{
		return mCodeBase;
	}

	public URL getCodeBase()
	{
		return mCodeBase;
	}

	public String getParameter(String name)
	{
		return (String)mParams.get(name);
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
	}

	// AppletContext ====================================================
	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * There is no browser to open the page in, so the URL is printed.
	 */
	public void showDocument(URL url)
	{
		System.out.println("showDocument: " + url);
	}

	public void showDocument(URL url, String target)
	{
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration getApplets()
	{
		return null;
	}

	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator getStreamKeys()
	{
		return null;
	}
}
