/*
 * Tests RMARollOverButton, which draws one of three images for the standard, mouse-over and
 * pressed states. Mouse events are sent straight to the button on the event thread, and the
 * painted colour is read back from an off-screen image. Each image is one solid colour, so a
 * single pixel shows which image is drawn. Other tests check that a press followed by release
 * outside the button sends no action, that a link is shown in an applet's status line, and that
 * images can be loaded from file URLs.
 */
package rma.awt;

import static org.junit.Assert.*;
import static rma.awt.WindowTestUtil.edt;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

public class RMARollOverButtonTest
{
	private Frame _frame;

	@After
	public void tearDown()
	{
		edt(() -> {
			if (_frame != null) _frame.dispose();
		});
	}

	/**
	 * Makes an image of 20 by 10 pixels filled with one colour, the same size the button is given.
	 */
	static BufferedImage solid(Color c)
	{
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 20, 10);
		g.dispose();
		return img;
	}

	/**
	 * Paints the button into a new image and reads the centre pixel at (10, 5), so the result is
	 * the colour of the image drawn.
	 */
	static Color shown(RMARollOverButton b)
	{
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		edt(() -> b.paint(img.getGraphics()));
		return new Color(img.getRGB(10, 5));
	}

	/**
	 * The event is placed at (5, 5), inside the button, with a click count of 1 and the left
	 * button.
	 */
	static void mouse(RMARollOverButton b, int id)
	{
		edt(() -> b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
	}

	private RMARollOverButton show(RMARollOverButton b)
	{
		edt(() -> {
			_frame = new Frame();
			_frame.add(b);
			_frame.pack();
			// The size is set after pack, so the button is exactly as large as its images.
			b.setSize(20, 10);
		});
		return b;
	}

	@Test
	public void imagesFollowTheMouseAndAClickSendsItsCommand() throws Exception
	{
		// The constructor takes the standard, rollover and pressed images in that order: red,
		// green and blue.
		RMARollOverButton b = show(new RMARollOverButton((Image)solid(Color.red), solid(Color.green), solid(Color.blue)));
		b.setActionCommand("go");
		final List<String> commands = new ArrayList<String>();
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				commands.add(e.getActionCommand());
			}
		});
		assertEquals(Color.red, shown(b));
		mouse(b, MouseEvent.MOUSE_ENTERED);
		assertEquals(Color.green, shown(b));
		mouse(b, MouseEvent.MOUSE_PRESSED);
		assertEquals(Color.blue, shown(b));
		mouse(b, MouseEvent.MOUSE_RELEASED);
		// Releasing over the button goes back to the rollover image and sends exactly one action
		// with the command "go".
		assertEquals(Color.green, shown(b));
		assertEquals(1, commands.size());
		assertEquals("go", commands.get(0));
		mouse(b, MouseEvent.MOUSE_EXITED);
		assertEquals(Color.red, shown(b));
	}

	@Test
	public void releaseAwayFromTheButtonSendsNothing() throws Exception
	{
		RMARollOverButton b = show(new RMARollOverButton((Image)solid(Color.red), solid(Color.green), solid(Color.blue)));
		final int[] count = new int[1];
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				count[0]++;
			}
		});
		mouse(b, MouseEvent.MOUSE_ENTERED);
		mouse(b, MouseEvent.MOUSE_PRESSED);
		// Leaving while the button is pressed cancels the press, so releasing outside sends no
		// action and the standard image shows again.
		mouse(b, MouseEvent.MOUSE_EXITED);
		mouse(b, MouseEvent.MOUSE_RELEASED);
		assertEquals(0, count[0]);
		assertEquals(Color.red, shown(b));
	}

	@Test
	public void aNewLinkStillShowsInTheAppletStatusLine() throws Exception
	{
		final List<Object> status = new ArrayList<Object>();
		// The context proxy records the first argument of every call made on it. Here the only
		// call expected is the status-line text.
		final AppletContext context = (AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AppletContext.class }, (p, m, a) -> {
				status.add(a[0]);
				return null;
			});
		Applet applet = new Applet();
		// The stub returns that context from every method, so the applet's getAppletContext
		// reaches it.
		applet.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { AppletStub.class }, (p, m, a) -> context));
		RMARollOverButton b = new RMARollOverButton();
		edt(() -> {
			_frame = new Frame();
			_frame.add(applet);
			applet.add(b);
			_frame.pack();
		});
		b.setURL(new URL("http://example.com/flows"));
		mouse(b, MouseEvent.MOUSE_ENTERED);
		// Entering the button shows the URL's text in the applet's status line.
		assertEquals(Arrays.asList("http://example.com/flows"), status);
	}

	@Test
	public void fileNamesLoadTheImagesAndAreKept() throws Exception
	{
		File f = File.createTempFile("standard", ".png");
		f.deleteOnExit();
		ImageIO.write(solid(Color.orange), "png", f);
		// The image is given as a file URL string; the same name serves all three states and can
		// be read back later.
		String name = f.toURI().toURL().toString();
		RMARollOverButton b = show(new RMARollOverButton(name, name, name));
		assertEquals(name, b.getStandardFileName());
		assertEquals(Color.orange, shown(b));
	}
}
