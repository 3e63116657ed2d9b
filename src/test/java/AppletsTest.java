/*
 * Runs each applet under AppletFrame as the host would and checks the pixels it paints. host
 * builds the frame, calls init and shows it, and the tests then drive start, stop and destroy
 * themselves. render paints the applet into an off-screen image on the event thread. renderUntil
 * repeats that until a predicate on the image holds, and colours reduces an image to its set of
 * RGB values for the assertions. Two tests subclass AppletFrame inline to record showDocument or
 * getAudioClip calls.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives each applet as the host does and reads what it painted.
 */
class AppletsTest
{
	/**
	 * Frame of the applet hosted last; close disposes it after every test, so each test must
	 * assign it.
	 */
	private AppletFrame mFrame;

	@AfterEach
	void close()
	{
		mFrame.dispose();
	}

	/**
	 * The stub and size are in place before init, and the frame is shown only after init has run;
	 * start is left to the caller.
	 */
	private Applet host(Applet applet, int width, int height, String... params) throws Exception
	{
		mFrame = new AppletFrame(applet, width, height, params);
		applet.init();
		mFrame.setVisible(true);
		return applet;
	}

	private static BufferedImage render(Applet applet) throws Exception
	{
		BufferedImage image = new BufferedImage(applet.getWidth(), applet.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		// invokeAndWait blocks until update has run on the event dispatch thread, so the image is
		// complete when it is returned.
		EventQueue.invokeAndWait(() -> applet.update(g));
		g.dispose();
		return image;
	}

	private static BufferedImage renderUntil(Applet applet, Predicate<BufferedImage> drawn) throws Exception
	{
		// Up to 150 renders 20 ms apart, about three seconds, before the test fails.
		for(int i = 0;i < 150;i++)
		{
			BufferedImage image = render(applet);
			if(drawn.test(image))
				return image;
			Thread.sleep(20);
		}
		return fail("nothing drawn");
	}

	private static Set<Integer> colours(BufferedImage image)
	{
		Set<Integer> colours = new HashSet<>();
		// Masking drops the alpha byte so the values match the 0xRRGGBB literals in the tests.
		for(int rgb : image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()))
			colours.add(rgb & 0xffffff);
		return colours;
	}

	private static void press(Applet applet, int x)
	{
		applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, 0, 0, x, 10, 1, false));
	}

	@Test
	void fxAnimatesCellsInItsColoursUntilStopped() throws Exception
	{
		Applet fx = host(new Fx(), 200, 200, "fg=800000", "bg=ffffe0");
		fx.start();
		BufferedImage image = renderUntil(fx, i -> colours(i).contains(0x800000));
		assertEquals(Set.of(0x800000, 0xffffe0), colours(image));

		assertTimeoutPreemptively(Duration.ofSeconds(2), fx::stop);
		// After stop, two renders 120 ms apart must match, so nothing changes the picture any
		// more.
		int[] before = render(fx).getRGB(0, 0, 200, 200, null, 0, 200);
		Thread.sleep(120);
		assertArrayEquals(before, render(fx).getRGB(0, 0, 200, 200, null, 0, 200));

		mFrame.dispose();
		Applet plain = host(new Fx(), 200, 200);
		plain.start();
		image = renderUntil(plain, i -> colours(i).contains(0x000080));
		plain.stop();
		assertEquals(Set.of(0x000080, 0xffffff), colours(image));
	}

	private static Set<Integer> spread(Color start, Color end)
	{
		// The tree has five levels below the root, coloured at ratios 0, 0.2, ... 1.
		ColorSpread spread = new ColorSpread(start, end);
		Set<Integer> colours = new HashSet<>();
		for(int depth = 0;depth <= 5;depth++)
			colours.add(spread.get(depth/5.0).getRGB() & 0xffffff);
		return colours;
	}

	@Test
	void morphingPlantDrawsTheTreeInItsSpreadOverTheBackground() throws Exception
	{
		Applet plant = host(new MorphingPlant(), 300, 200, "fgStart=ff0000", "fgEnd=0000ff", "bg=ffffe0");
		plant.start();
		// More than two colours means the tree is drawn; with the background removed, every
		// remaining colour must be one of the spread's.
		Set<Integer> drawn = colours(renderUntil(plant, i -> colours(i).size() > 2));
		plant.stop();
		assertTrue(drawn.remove(0xffffe0));
		assertTrue(spread(Color.red, Color.blue).containsAll(drawn), drawn.toString());

		mFrame.dispose();
		plant = host(new MorphingPlant(), 300, 200, "fgStart=ff0000");
		plant.start();
		drawn = colours(renderUntil(plant, i -> colours(i).size() > 2));
		plant.stop();
		assertTrue(drawn.remove(0xffffff));
		assertTrue(spread(Color.white.darker(), Color.green.darker()).containsAll(drawn), drawn.toString());
	}

	private URL clickWithCodeBase(String codeBase) throws Exception
	{
		final URL[] shown = new URL[1];
		MorphingPlant plant = new MorphingPlant();
		// showDocument is overridden to keep the URL; the press runs without showing the frame or
		// calling start, and null means nothing was shown.
		mFrame = new AppletFrame(plant, 100, 100, new String[] {"codebase=" + codeBase})
		{
			public void showDocument(URL url)
			{
				shown[0] = url;
			}
		};
		plant.init();
		press(plant, 50);
		mFrame.dispose();
		return shown[0];
	}

	@Test
	void morphingPlantClickLeadsToTheSiteOrTheDownload() throws Exception
	{
		// The target depends on the code base's host: a different site gives the root, the same
		// site gives the archive.
		assertEquals(new URL("http://www.plantdemo.example"), clickWithCodeBase("http://www.other.example/applets/"));
		assertEquals(new URL("http://www.plantdemo.example/downloads/MorphingPlant.zip"),
			clickWithCodeBase("http://www.plantdemo.example/applets/"));
	}

	private static double[] centreOf(BufferedImage image, int rgb)
	{
		double sx = 0, sy = 0, n = 0;
		for(int y = 0;y < image.getHeight();y++)
		for(int x = 0;x < image.getWidth();x++)
			if((image.getRGB(x, y) & 0xffffff) == rgb)
			{
				sx += x;
				sy += y;
				n++;
			}
		// With no matching pixel, n is zero and both coordinates come out NaN.
		return new double[] {sx/n, sy/n};
	}

	@Test
	void solarSystemTurnsItsImagesUntilDestroyed() throws Exception
	{
		// The colours of the placeholder sun.gif and earth.gif.
		int sun = 0xffc800;
		int earth = 0x005aff;
		Applet system = host(new SolarSystem(), 400, 400);
		BufferedImage image = renderUntil(system, i -> colours(i).containsAll(List.of(sun, earth)));
		assertEquals(sun, image.getRGB(200, 200) & 0xffffff);
		double[] first = centreOf(image, earth);
		Thread.sleep(200);
		double[] later = centreOf(render(system), earth);
		// The earth must move within 200 ms, without start having been called.
		assertFalse(Arrays.equals(first, later));

		assertTimeoutPreemptively(Duration.ofSeconds(2), system::destroy);
	}

	@Test
	void soundPlayerLoopsTheClipOnTheRightAndStopsItOnTheLeft() throws Exception
	{
		final List<String> calls = new ArrayList<>();
		SoundPlayer player = new SoundPlayer();
		mFrame = new AppletFrame(player, 100, 40, new String[] {"clip=clip.wav"})
		{
			public AudioClip getAudioClip(URL url)
			{
				// The regex strips everything up to the last slash, leaving only the file name.
				calls.add(url.getFile().replaceAll(".*/", ""));
				return new AudioClip()
				{
					public void play()
					{
						calls.add("play");
					}

					public void loop()
					{
						calls.add("loop");
					}

					public void stop()
					{
						calls.add("stop");
					}
				};
			}
		};
		player.init();
		press(player, 80);
		press(player, 20);
		// The clip is fetched once at init; the press at 80 loops it and the press at 20 stops it.
		assertEquals(List.of("clip.wav", "loop", "stop"), calls);
	}
}
