package rma.awt;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeSupport;

/**
 * A Java beans component which generates a button that changes its
 * image as the mouse enters the component area.
 * <p>
 *
 * The component displays three different images (one for when the mouse cursor
 * is not hovering over the component, one for when the cursor is hovering over
 * the component, and one for when the component is pressed) and can
 * display its link location. It doesn't use a textual label. If one of its
 * parent containers is a java.applet.Applet, the component takes that
 * applet's AppletContext to show and open its link.
 * <p>
 *
 * A mouse press paints the button with the third image. When the mouse is
 * released over the button, the link, if any, is opened and an ActionEvent
 * with the button's action command is sent to the registered listeners.
 * <p>
 *
 * Entering the button paints the second image and shows the link in the
 * status line; leaving it paints the first image and clears the status line.
 *
 * @see	java.applet.Applet
 */
public class RMARollOverButton extends Component {

	// Variables declaration
	protected transient Image standardImage; 
	protected transient Image overImage;
	protected transient Image downImage;

	protected String standardFileName;
	protected String overFileName;
	protected String downFileName;
	protected String frame;
	protected URL	 standardURL;
	protected URL	 overURL;
	protected URL	 downURL;
	protected URL	 linkURL;

	protected boolean isCenterMode;
	/**
	 * These states are transient and are false again after deserialization.
	 */
	protected transient boolean isMouseOver;
	protected boolean isClearFrame;
	protected transient boolean isPressed;
	protected transient boolean isMouseDrag;

	protected transient AppletContext context;

	String actionCommand;
	
	ActionListener actionListener = null;
	
	private Mouse mouse = null;
	private MouseMtn mouseMotion = null;

	private VetoableChangeSupport vetos=new VetoableChangeSupport(this);
	private PropertyChangeSupport changes =new PropertyChangeSupport(this);

	/** Default constructor */
	public RMARollOverButton() {
		standardImage = null;
		overImage = null;
		downImage = null;
		standardFileName = null;
		overFileName = null;
		downFileName = null;
		frame = null;
		standardURL = null;
		overURL = null;
		downURL = null;
		linkURL = null;
		isMouseOver=false;
		isClearFrame=false;
		isPressed=false;
		isMouseDrag=false;
		// Centering is the only default that is not the field's zero value.
		isCenterMode=true;
	}


	/**
	 * RMARollOverButton using a set of strings to use as a path for
	 * the images.
	 *
	 * @param standardFileName	path of the image shown when the button is not selected
	 * @param overFileName	path of the image shown when the cursor is over the button.
	 * @param downFileName	path of the image shown when the button is pressed.
	 * @exception MalformedURLException Raised if a path is not a valid URL.
	 */
	public RMARollOverButton(String standardFileName, String overFileName,
						String downFileName) throws MalformedURLException
	{
		// The default constructor runs first, so every field has its default before the setters
		// compare old and new values.
		this();

		// No listener can be registered yet during construction, so a veto cannot happen here. A
		// MalformedURLException from a bad path still propagates to the caller.
		try {
			setStandardFileName(standardFileName);
			setOverFileName(overFileName);
			setDownFileName(downFileName);
		}
		catch (PropertyVetoException pve) {
			// Ignore
		}
	}


	/**
	 * RMARollOverButton using a set of URLs for the images.
	 *
	 * @param standardURL	URL of the image shown when the button is not selected
	 * @param overURL	URL of the image shown when the cursor is over the button.
	 * @param downURL	URL of the image shown when the button is pressed.
	 */
	public RMARollOverButton(URL standardURL, URL overURL, URL downURL) {
		this();

		try {
			setStandardURL(standardURL);
			setOverURL(overURL);
			setDownURL(downURL);
		}
		catch (PropertyVetoException pve) {
			// Ignore in constructor
		}
		catch (MalformedURLException pve) {
			// Ignore in constructor
		}
	}


	/**
	 * RMARollOverButton using a set of images.
	 *
	 * @param standardImage	image shown when the button is not selected
	 * @param overImage	image shown when the cursor is over the button.
	 * @param downImage	image shown when the button is pressed.
	 */
	public RMARollOverButton(Image standardImage, Image overImage,
											Image downImage)
	{
		this();

		try {
		
			setStandardImage(standardImage);
			setOverImage(overImage);
			setDownImage(downImage);
		}
		catch (PropertyVetoException pve) {
			// Ignore in constructor
		}

	}


	/**
	 * Sets the image that is used if the cursor is not located
	 * within the image area of the button.
	 * @param standardFileName	String path to the image for the standard state
	 */
	public void setStandardFileName(String standardFileName)
		throws MalformedURLException, PropertyVetoException
	{
		// A same reference or an equal string skips the update. A null old name with any new name
		// proceeds. A non-null old name with a null new name also proceeds, because equals(null)
		// is false.
		if((this.standardFileName!=standardFileName)&&((this.standardFileName==null)||(!this.standardFileName.equals(standardFileName)))) {
			String oldStandardFileName = this.standardFileName;
			// The veto is fired before any field changes. A PropertyVetoException therefore leaves
			// the old name, URL and image in place.
			vetos.fireVetoableChange("StandardFileName",oldStandardFileName,standardFileName);
			
			this.standardFileName = standardFileName;
			if (this.standardFileName == null) {
				setStandardURL(null);
			} else {
				// The name is parsed as an absolute URL. A relative path such as "images/a.gif"
				// has no protocol and throws MalformedURLException.
				setStandardURL(new URL(this.standardFileName));
			}
			this.standardFileName = standardFileName; // setStandardURL dropped it

			// Listeners are told only after the URL and image have been replaced, so a handler
			// that reads getStandardImage() sees the new image.
			changes.firePropertyChange("StandardFileName",oldStandardFileName,standardFileName);
		}
	}


	/**
	 * Gets the path of the image that is used for the button when it is not selected.
	 * @see setStandardFileName()
	 */
	public String getStandardFileName() {
		return standardFileName;
	}


	/**
	 * Sets the image that is used if the cursor is located
	 * within the image area of the button.
	 * @param overFileName	String path to the image for the over state
	 * @see setStandardFileName()
	 */
	public void setOverFileName(String overFileName)
		throws MalformedURLException, PropertyVetoException
	{
		if((this.overFileName!=overFileName)&&((this.overFileName==null)||(!this.overFileName.equals(overFileName)))) {
			String oldOverFileName = this.overFileName;
			vetos.fireVetoableChange("OverFileName",oldOverFileName,overFileName);
			
			this.overFileName = overFileName;
			if (this.overFileName == null) {
				setOverURL(null);
			} else {
				setOverURL(new URL(this.overFileName));
			}
			changes.firePropertyChange("OverFileName",oldOverFileName,overFileName);
		}
			
	}


	/**
	 * Gets the path of the image that is used when the cursor is over the button.
	 * @see setOverFileName()
	 */
	public String getOverFileName() {
		return overFileName;
	}


	/**
	 * Sets the image that displays the button when the button is pressed.
	 * @param downFileName	String path to the image for the pressed state
	 * @see setStandardFileName()
	 */
	public void setDownFileName(String downFileName)
		throws MalformedURLException,
			PropertyVetoException
	{
		if((this.downFileName!=downFileName)&&((this.downFileName==null)||(!this.downFileName.equals(downFileName)))) {
			String oldDownFileName = this.downFileName;
			vetos.fireVetoableChange("DownFileName",oldDownFileName,downFileName);
			
			this.downFileName = downFileName;
			if (this.downFileName == null) {
				setDownURL(null);
			} else {
				setDownURL(new URL(this.downFileName));
			}
			
			changes.firePropertyChange("DownFileName",oldDownFileName,downFileName);
		}
	}


	/**
	 * Gets the path of the image that is used when the button is pressed.
	 * @see setDownFileName()
	 */
	public String getDownFileName() {
		return downFileName;
	}


	/** Sets the image that is used for the button when it is not selected.
	 * Clears the standard file name.
	 * @param standardURL	URL to the image
	 */
	public void setStandardURL(URL standardURL) throws MalformedURLException,PropertyVetoException
	{
		// When the current URL is null, this block always runs, even if the new URL is also null.
		// A null image then reaches setImageHelper, which only repaints.
		if(this.standardURL==null || !this.standardURL.equals(standardURL)) {
			URL oldStandardURL = this.standardURL;
			vetos.fireVetoableChange("StandardURL",oldStandardURL,standardURL);
			
			this.standardURL = standardURL;
			// Setting a URL directly drops the file name, because that name may no longer describe
			// the image being shown.
			this.standardFileName = null;

			Image tmpImage = null;
			if (standardURL != null) {
				tmpImage = getToolkit().getImage(standardURL);
			}
			setStandardImage(tmpImage);
			repaint();

			changes.firePropertyChange("StandardURL",oldStandardURL,standardURL);
		}
	}


	/**
	 * Gets the URL of the image that is used for the button when it is not selected.
	 * @see setStandardURL()
	 */
	public URL getStandardURL() {
		return standardURL;
	}


	/**
	 * Sets the image that is used if the cursor is located
	 * within the image area of the button.
	 * @param overURL	URL to the image for the over state
	 * @see setStandardURL()
	 */
	public void setOverURL(URL overURL) throws MalformedURLException, PropertyVetoException
	{
		if(this.overURL==null || !this.overURL.equals(overURL)) {
			URL oldOverURL = this.overURL;
			vetos.fireVetoableChange("OverURL",oldOverURL,overURL);

			this.overURL = overURL;

			Image tmpImage = null;
			if (overURL != null) {
				tmpImage = getToolkit().getImage(overURL);
			}
			setOverImage(tmpImage);
			repaint();

			changes.firePropertyChange("OverURL",oldOverURL,overURL);
		}
	}


	/**
	 * Gets the URL of the image that is used when the cursor is over the button.
	 * @see setOverURL()
	 */
	public URL getOverURL() {
		return overURL;
	}


	/**
	 * Sets the image that displays the button when the button is pressed.
	 *
	 * @param downURL	URL to the image for the pressed state
	 * @see setStandardURL()
	 */
	public void setDownURL(URL downURL) throws MalformedURLException, PropertyVetoException
	{
		if(this.downURL==null || !this.downURL.equals(downURL)) {
			URL oldDownURL = this.downURL;
			vetos.fireVetoableChange("DownURL",oldDownURL,downURL);
					
			this.downURL = downURL;
	
			Image tmpImage = null;
			if (downURL != null) {
				tmpImage = getToolkit().getImage(downURL);
			}
			setDownImage(tmpImage);
			repaint();

			changes.firePropertyChange("DownURL",oldDownURL,downURL);
		}
	}


	/**
	 * Gets the URL of the image that is used when the button is pressed.
	 * @see setDownURL()
	 */
	public URL getDownURL() {
		return downURL;
	}


	/**
	 * Sets the image that is used for the button when it is not selected.
	 *
	 * @param standardImage	the given Image
	 */
	public void setStandardImage(Image standardImage) throws PropertyVetoException
	{
		if(this.standardImage==null || !this.standardImage.equals(standardImage)) {
			
			Image oldStandardImage = this.standardImage;
			
			vetos.fireVetoableChange("StandardImage",oldStandardImage,standardImage);
			
			this.standardImage = standardImage;
	
			this.setImageHelper(this.standardImage);

			changes.firePropertyChange("StandardImage",oldStandardImage,standardImage);
		}
	}


	/**
	 * Gets the image that is used for the button when it is not selected.
	 * @see setStandardImage()
	 */
	public Image getStandardImage() {
		return standardImage;
	}


	/**
	 * Sets the image that is used if the cursor is located
	 * within the image area of the button.
	 *
	 * @param overImage	the given image for the over state
	 * @see setStandardImage()
	 */
	public void setOverImage(Image overImage) throws PropertyVetoException
	{
		if(this.overImage==null || !this.overImage.equals(overImage)) {
			
			Image oldOverImage = this.overImage;
			
			vetos.fireVetoableChange("OverImage",oldOverImage,overImage);

			this.overImage = overImage;

			this.setImageHelper(this.overImage);

			changes.firePropertyChange("OverImage",oldOverImage,overImage);
		}
	}


	/**
	 * Gets the image that is used when the cursor is over the button.
	 * @see setOverImage()
	 */
	public Image getOverImage() {
		return overImage;
	}


	/**
	 * Sets the image that displays the button when the button is pressed.
	 * @param downImage	the given Image
	 * @see setStandardImage()
	 */
	public void setDownImage(Image downImage) throws PropertyVetoException
	{
		if(this.downImage==null || !this.downImage.equals(downImage)) {
			
			Image oldDownImage = this.downImage;
				vetos.fireVetoableChange("DownImage",oldDownImage,downImage);
		
			this.downImage = downImage;
			this.setImageHelper(this.downImage);
			
			changes.firePropertyChange("DownImage",oldDownImage,downImage);
		}
	}


	/**
	 * Gets the image that is used when the button is pressed.
	 * @see setDownImage()
	 */
	public Image getDownImage() {
		return downImage;
	}


	/**
	 * Sets the boolean flag, if <em>true</em>, to clear
	 * the frame before displaying the new image. If the images were
	 * designed for this component, this flag should be <em>false</em>.
	 * However, if the images are designed for a button that doesn't
	 * paint the entire button area, the images may cascade into an
	 * incoherent display set of pictures.
	 *
	 * The default is <em>false</em>.
	 *
	 * @param clearFrame	<em>boolean</em> flag for the component to clear
	 *			its frame.
	 */
	public void setClearFrame(boolean clearFrame) throws PropertyVetoException {
		
		// There is no change check here or in setFrame and setActionCommand, so vetoable listeners
		// see every call, even one that passes the current value.
		Boolean oldValue = new Boolean(this.isClearFrame);
		Boolean newValue = new Boolean(clearFrame);
		
		vetos.fireVetoableChange("ClearFrame",oldValue,newValue);

		this.isClearFrame=clearFrame;
		
		changes.firePropertyChange("ClearFrame",oldValue,newValue);
	}

	/**
	 * Gets the boolean clear frame flag.
	 * @return	the boolean value for the clear frame flag.
	 */
	public boolean isClearFrame() {
		return isClearFrame;
	}


	/** @see isClearFrame(). */
	public boolean getClearFrame() {
		return isClearFrame();
	}


	/**
	 * Sets the URL mapped to the button.
	 *
	 * @param url	the given URL to link to.
	 * @see linkURL
	 */
	public void setURL(URL url) throws PropertyVetoException {
		if(this.linkURL==null || !this.linkURL.equals(url)) {
			URL oldLinkURL = this.linkURL;
			vetos.fireVetoableChange("URL",oldLinkURL,url);
			
			this.linkURL = url;
			// The applet context is looked up again, so a button already shown in an applet
			// keeps its status text and showDocument for the new link.
			validate();
			
			changes.firePropertyChange("URL",oldLinkURL,url);
		}
	}

	/**
 	 * Gets the link URL.
	 * @see setURL()
	 */ 
	public URL getURL() {
		return linkURL;
	}

	/**
	 * Sets the name of the given Frame in which to place the URL associated with the button.
	 * @param linkFrame	the frame in which to place the URL.
	 * @see frame
	 */
	public void setFrame(String linkFrame) throws PropertyVetoException {
			
			String oldFrame = this.frame;
			vetos.fireVetoableChange("Frame",oldFrame,linkFrame);
			
			this.frame = linkFrame;
			
			changes.firePropertyChange("Frame",oldFrame,linkFrame);
	}

	/**
 	 * Gets the link frame.
	 * @see setFrame()
	 */
	public String getFrame() {return frame;}

	/**
	 * Flag for placing the image at the origin of the component's frame
	 * or centering the image within the frame. Sometimes centering
	 * an image within the frame of a button achieves a better
	 * effect for placing a synchronized collection of images.
	 * In other cases, it can cause weird effects if the images
	 * for a series of buttons were not correctly synchronized.
	 * In a sequence of images, centering causes the set of images
	 * to appear to wiggle both horizontally and vertically. This
	 * occurs when the adjacent images were not designed with the
	 * same image dimensions.
	 * The default is <i>true</i> (centering).
	 *
	 * @param centerMode	the given centerMode
	 * @see isCenterMode
	 */
	public void setCenterMode(boolean centerMode) throws PropertyVetoException {
		if(this.isCenterMode!=centerMode) {
			
			Boolean oldValue = new Boolean(this.isCenterMode);
			Boolean newValue = new Boolean(centerMode);
			vetos.fireVetoableChange("CenterMode",oldValue,newValue);
					
			this.isCenterMode=centerMode;
			// Only layout is invalidated here. The new placement shows on the next repaint.
			this.invalidate();
		
			changes.firePropertyChange("CenterMode",oldValue,newValue);
			
		}
		
	}

	/** Gets the center mode flag.
	 * @see setCenterMode()
	 */
	public boolean isCenterMode() {return isCenterMode;}

	/** @see isCenterMode() */
	public boolean getCenterMode() {return isCenterMode();}

	// Waits until the given image is loaded, or repaints if there is no image.
	protected void setImageHelper(Image tmpImage)
	{
		if (tmpImage != null)
		{
			try {
				// MediaTracker makes the caller wait until the image has finished loading or has
				// failed. Setting a URL or file name therefore blocks the calling thread for the
				// whole download. waitForID also returns when loading fails, so the image may be
				// broken or empty afterwards.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(tmpImage, 0);
				tracker.waitForID(0);
			}
			catch (InterruptedException ie) {
				// Ignore
			}
		}
		else {
			// Otherwise, handle it upon painting.
			repaint();
		}
	}

	// The images are transient, so they are reloaded from their URLs.
	private void readObject(ObjectInputStream aStream)
		throws IOException,ClassNotFoundException
	{
		// This restores the URLs, file names, frame, link and flags. The transient images, applet
		// context and hover, press and drag states come back as null or false, so the button
		// starts in the standard state with no status line until validate() runs again.
		aStream.defaultReadObject();

		if (standardURL != null) {
			// The image is fetched again from the saved URL, because the Image objects themselves
			// are never written to the stream.
			standardImage = getToolkit().getImage(standardURL);
			if (standardImage != null) {
				setImageHelper(standardImage);
				repaint();
			}
		}

		if (overURL != null) {
			overImage = getToolkit().getImage(overURL);
			if (overImage != null) {
				setImageHelper(overImage);
				repaint();
			}
		}

		if (downURL != null) {
			downImage = getToolkit().getImage(downURL);
			if (downImage != null) {
				setImageHelper(downImage);
				repaint();
			}
		}
	}

	/**
	 * Stops painting the button in the pressed state.
	 */
	public void release() {
		isPressed=false;
		repaint();
	}

	/**
	 *	Paints the button in the pressed state
	 */
	public void press() {
		isPressed=true;
		repaint();
	}

	/**
	 * Draws the image according to the pressed and over states. The default
	 * is to paint the button in the standard state.
	 */
	public void paint(Graphics g)
	{
		Dimension dim = size();
		int x = 0, y = 0;

		// The pressed state wins over hovering. If it is pressed and there is no down image,
		// nothing is drawn at all.
		if (isPressed) {
			if (downImage != null) {
				if (isCenterMode) {
					// Centering example: a 100x40 component and an 80x30 image give x = 10 and y =
					// 5. An image larger than the component gets negative offsets and is cropped
					// evenly on both sides.
					x += (dim.width - downImage.getWidth(this)) / 2;
					y += (dim.height - downImage.getHeight(this)) / 2;
				}
				g.drawImage(downImage, x, y, this);
			}
		} else if (isMouseOver && overImage != null) {
			if (isCenterMode) {
				x += (dim.width - overImage.getWidth(this)) / 2;
				y += (dim.height - overImage.getHeight(this)) / 2;
			}
			g.drawImage(overImage, x, y, this);
		} else if (standardImage != null) {
			if (isCenterMode) {
				x += (dim.width - standardImage.getWidth(this)) / 2;
				y += (dim.height - standardImage.getHeight(this)) / 2;
			}
			g.drawImage(standardImage, x, y, this);
		}
	}


	/**
	 * Conditionally clears the frame if the <em>clearFrame</em> property is <em>on</em>.
	 * Normally, if the images of the button change, the screen won't refresh properly
	 * since the component's area was never cleared before painting with the new images.
	 * @see setClearFrame()
	 */
	public void update(Graphics g) {
		// super.update fills the area with the background colour and then calls paint. Skipping it
		// avoids flicker but leaves old pixels wherever the new image is transparent or smaller.
		if (isClearFrame) {
			super.update(g);
		}
		else {
			paint(g);
		}
	}

	/**
	 * Implementation setup for the component. This method is called automatically before the
	 * component becomes visible.
	 */
	public synchronized void addNotify() {
		super.addNotify();
		
		// The null checks keep repeated addNotify calls from registering a second listener.
		// removeNotify resets the fields so a later addNotify adds them again.
		if (mouse == null) {
			mouse = new Mouse(this);
			addMouseListener(mouse);
		}

		if (mouseMotion == null) {
			mouseMotion = new MouseMtn(this);
			addMouseMotionListener(mouseMotion);
		}
	}

	/**
	 * Implementation teardown for the component. This method is called automatically before
	 * the component is removed from the client's view.
	 */
	public synchronized void removeNotify()
	{
		if (mouse != null) {
			removeMouseListener(mouse);
			mouse=null;
		}

		if (mouseMotion != null) {
			removeMouseMotionListener(mouseMotion);
			mouseMotion=null;
		}

		// The listeners are detached before the peer is released by the superclass.
		super.removeNotify();
	}


	/**
	 * Walks up the containment hierarchy to the first Applet and takes its
	 * AppletContext, so that the component can use the applet's showStatus() and
	 * showDocument() methods to display and open its link.
	 */
	public void validate() {
		// The walk stops at the first Applet ancestor. With no applet above it, the context is
		// left as it was and may stay null.
		Container parent=getParent();
		while(parent!=null) {
			if (parent instanceof Applet) {
				Applet applet = (Applet)parent;
				setAppletContext(applet.getAppletContext());
				break;
			}
			parent=parent.getParent();
		}
	}

	/**
	 * Returns the largest width and height of the three images, or 10 where
	 * there is none.
	 * @see getMinimumSize()
	 */
	public Dimension getPreferredSize() { 

		// A missing image counts as 0. An image whose size is still unknown reports -1, which
		// never wins the maximum against a loaded image.
		int standardWidth = (standardImage == null ? 0
							: standardImage.getWidth(this));
		int overWidth = (overImage == null ? 0 : overImage.getWidth(this));
		int downWidth = (downImage == null ? 0 : downImage.getWidth(this));

		int standardHeight = (standardImage == null ? 0 : standardImage.getHeight(this));
		int overHeight = (overImage == null ? 0 : overImage.getHeight(this));
		int downHeight = (downImage == null ? 0 : downImage.getHeight(this));

		// Example: a 40x20 standard image, a 60x18 over image and no down image give a preferred
		// size of 60x20.
		int maxWidth = (standardWidth >= overWidth ? standardWidth : overWidth);
		maxWidth = (maxWidth >= downWidth ? maxWidth : downWidth);

		int maxHeight = (standardHeight >= overHeight ? standardHeight : overHeight);
		maxHeight = (maxHeight >= downHeight ? maxHeight : downHeight);

		// Without any image the button still gets a 10x10 area, so it stays visible and clickable
		// in a layout.
		if (maxWidth == 0) {
			maxWidth = 10;
		}

		if (maxHeight == 0) {
			maxHeight = 10;
		}

		return new Dimension(maxWidth, maxHeight);
	}


	/**
	 * Return the minimum size. Calls the getPreferredSize() method.
	 * @see getPreferredSize()
	 */
	public Dimension getMinimumSize() { 
		// The minimum size equals the preferred size, so a layout manager will not squeeze the
		// images smaller.
		return getPreferredSize();
	}

	/**
	 * Return the preferred size. Calls the getPreferredSize() method.
	 */
	public Dimension preferredSize() {
		return getPreferredSize();
	}

	/**
	 * Sets the action command for this component.
	 * @param actionCommand	given String associated with the handling binding.
	 */
	public void setActionCommand(String actionCommand) throws PropertyVetoException {
			String oldActionCommand = this.actionCommand;
			
			vetos.fireVetoableChange("ActionCommand",oldActionCommand,actionCommand);
			
			this.actionCommand=actionCommand;
			
			changes.firePropertyChange("ActionCommand",oldActionCommand,actionCommand);
		}
	
		/**
		 * @see setActionCommand()
		 */
		public String getActionCommand() {return actionCommand;}
	
		/**
		 * Appends the specified ActionListener as the receiver
		 * of action events from this item.
		 *
		 * @param l	target action listener to add.
		 * @see removeActionListener()
		 * @see sourceActionEvent()
		 * */
		public void addActionListener(ActionListener l) {
			// AWTEventMulticaster treats null as an empty chain, so adding or removing a null
			// listener leaves the chain unchanged.
			actionListener = AWTEventMulticaster.add(actionListener, l);
		}
	
		/**
		 * Removes the specified ActionListener as the receiver
		 * of action events from this item.
		 *
		 * @param l	target action listener to remove.
		 * @see addActionListener()
		 * @see sourceActionEvent()
		 * */
		public void removeActionListener(ActionListener l) {
			actionListener = AWTEventMulticaster.remove(actionListener, l);
		}
	
	
		/**
	 	 * Sends an ActionEvent with the action command to the registered listeners.
	 	 */
		public void sourceActionEvent() {
			if (actionListener != null) {
				// The event carries whatever action command is set, which is null until
				// setActionCommand is called.
				actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, actionCommand));
			}
		}
	
	
		/**
		 * Register to receive class property changes.
	 	 * @param l	target PropertyChangeListener to fire on the current change.
		 * @see addVetoableChangeListener()
		 * @see removePropertyChangeListener()
		 */
		public void addPropertyChangeListener(PropertyChangeListener l) {
			changes.addPropertyChangeListener(l);
		}
	
		/**
		 * Removes a property change listener.
		 *
	 	 * @param l	target PropertyChangeListener to remove.
	 	 * @see addPropertyChangeListener()
		 */
		public void removePropertyChangeListener(PropertyChangeListener l) {
			changes.removePropertyChangeListener(l);
		}
	
		/**
		 * Register to receive vetoable class property changes.
	 	 * @param l	target VetoableChangeListener to fire on the current change.
	 	 * @see removeVetoableChangeListener()
	 	 * @see addPropertyChangeListener()
		 */
		public void addVetoableChangeListener(VetoableChangeListener l) {
			vetos.addVetoableChangeListener(l);
		}
	
		/**
		 * Removes a vetoable change listener.
	 	 *
	 	 * @param l	target VetoableChangeListener to remove.
	 	 * @see addVetoableChangeListener()
		 */
		public void removeVetoableChangeListener(VetoableChangeListener l) {
			vetos.removeVetoableChangeListener(l);
		}
	
		protected void setAppletContext(AppletContext context) {
			this.context = context;
		}

	/**
	 * Mouse listener that tracks the over and pressed states, shows the
	 * link in the status line and opens it when the mouse is released
	 * over the button.
	 */
	static class Mouse extends MouseAdapter implements Serializable
	{
		/**
		 * The listener writes the button's state fields directly and repaints it. Painting reads
		 * those same fields.
		 */
		private final RMARollOverButton button;

		Mouse(RMARollOverButton rolloverButton){
			button=rolloverButton;
		}
		

		/** Paints the button in the pressed state. */
		public void mousePressed(MouseEvent e) {
				// Pressing only changes the picture. The link and action event wait for the
				// release.
				button.isPressed=true;
				button.repaint();
		}

		/** Opens the link, if any, and sends an action event if the mouse is over the button. */
		public void mouseReleased(MouseEvent e) {
			button.release();
			// A release away from the button opens nothing and sends no action event, so dragging
			// off the button cancels the click.
			if (button.isMouseOver) {
				if (button.context != null & button.linkURL != null) {
					// An empty frame name is treated like no frame, and the link opens in the
					// applet's current window.
					if (button.frame != null && button.frame.length() != 0) {
						button.context.showDocument(button.linkURL, button.frame);
					}
					else {
						button.context.showDocument(button.linkURL);
					}
				}
				button.sourceActionEvent();
			}
		}


		/** Tell the applet's status line that mouse is over this component. */

		public void mouseEntered(MouseEvent e) {
			button.isMouseOver=true;

			// The status line is only written when both a context and a link exist. The exit
			// handler uses the same condition to clear it.
			if(button.context != null && button.linkURL != null){
				button.context.showStatus(button.linkURL.toString());
			}
				
			button.repaint();
		}

		/** Clears the status line and paints the button in the standard state. */

		public void mouseExited(MouseEvent e) {
			button.isMouseOver=false;

			if (button.context != null && button.linkURL != null) {
				button.context.showStatus("");
			}

			button.repaint();
		}
	}

	/**
	 * Mouse motion listener that records whether the mouse is being dragged.
	 */
	static class MouseMtn implements MouseMotionListener, Serializable
	{
		private final RMARollOverButton button;

		MouseMtn(RMARollOverButton rolloverButton){
			button=rolloverButton;
		}
		
		/** Marks the mouse as not dragging. */
		public void mouseMoved(MouseEvent e) { button.isMouseDrag=false; }


		/** Marks the mouse as dragging. */
		public void mouseDragged(MouseEvent e) {
			button.isMouseDrag=true;
		}
		
	}

}
