package rma.awt;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;

//-------------------------------------------------------------------------------
/**
  * This is a top-level window with a title bar.
  */
//-------------------------------------------------------------------------------

public class RMAFrame extends JFrame implements ComponentListener
 	{
	protected boolean _isModified;
	private int defaultX = 0;
	private int defaultY = 0;
	private boolean printLocation = false;
	

	/**
	 * Null layout means child components need explicit bounds. The initial size is a 430 by 270
	 * area plus the frame insets.
	 */
	public RMAFrame()
		{
		super();
		getContentPane().setLayout(null);
		setSize(getInsets().left+getInsets().right + 430, getInsets().top+getInsets().bottom + 270);
		setTitle("Untitled");
		}
		
	public void rebuildChoices()
 		{
		}
		
	//------------------------------------------------------------------------
	//	custom methods
	//------------------------------------------------------------------------
	
	/**
	 *	Set the modification flag to a new state.
	 *
	 *	@param b True to indicate a modification, false if not.
	 */
	public void setModified(boolean b)
  		{
  		_isModified = b;
 		}
  
	/**
	 *	Indicate whether or not this frame has been modified.
	 *
	 *	@return	<CODE>true</CODE> if modified, <CODE>false</CODE> if not
	 */
	public boolean isModified()
	  	{
	  	return _isModified;
	 	}
	 	
	//------------------------------------------------------------------------
	//	new methods
	//------------------------------------------------------------------------
	 	
	/**
	 *	Tell this AwtFrame what size is OK by you - if the Frame gets smaller than this,
	 *	it will automatically resize to this size.
	 *	
	 *	@param x The X dimension that is OK by you
	 *	@param y The Y dimension that is OK by you
	 */
	public void setDefaultSize(int x, int y)
		{
		defaultX = x;
		defaultY = y;
		
		// Removing first keeps exactly one registration however often this is called; AWT ignores
		// removal of a listener that was never added.
		removeComponentListener(this); // make sure we don't add more than one
		addComponentListener(this);
		}
		
	public void setPrintLocations(boolean isOn)
		{
		printLocation = isOn;
		}
		
	//------------------------------------------------------------------------
	public void componentHidden(ComponentEvent e)
		{
		}
	//------------------------------------------------------------------------
	public void componentMoved(ComponentEvent e)
		{
		}
	//------------------------------------------------------------------------
	/**
		This will enforce the defaultSize characteristics of the Frame.
		Called when the window size changes.
	*/
	public void componentResized(ComponentEvent e)
		{
		boolean needResize = false;

		// Both reads return the same size. Each dimension is raised on its own, so with minimums
		// 400 by 300 a 500 by 200 frame becomes 500 by 300.
		Dimension newSize = getSize();
		
		Dimension currentSize = getSize();
		
		if (printLocation)
			{
			}
			
		int x = currentSize.width;
		int y = currentSize.height;
		if (newSize.width < defaultX)
			{
			x = defaultX;
			needResize = true;
			}
		// Until setDefaultSize is called both minimums are 0, so no size ever triggers a resize.
		if (newSize.height < defaultY)
			{
			y = defaultY;
			needResize = true;
			}
			
		if (needResize)
			{				//    Look out for infinite loops here!
			// This resize fires componentResized again. The cycle ends only when the reported size
			// meets both minimums.
			super.resize(x, y);
			}
		}
	//------------------------------------------------------------------------
	public void componentShown(ComponentEvent e)
		{
		}
	//------------------------------------------------------------------------
	public void repaint()
		{
		boolean needResize = false;

		Dimension newSize = getSize();
		
		Dimension currentSize = getSize();
		
		if (printLocation)
			{
			}
			
		int x = currentSize.width;
		int y = currentSize.height;
		if (newSize.width < defaultX)
			{
			x = defaultX;
			needResize = true;
			}
		if (newSize.height < defaultY)
			{
			y = defaultY;
			needResize = true;
			}
			
		// While the frame is below the minimum in either dimension, the repaint is dropped rather
		// than passed on.
		if (needResize)
			{				//    Look out for infinite loops here!
			return;
			}
			
		super.repaint();
		}
		
	//------------------------------------------------------------------------
	public int getDisplayUnitSystem()	
		{
		// The unit system comes from a static source, so every frame reports the same one.
		return RmaJFrame.getUnitSystem();
		}
		
	//------------------------------------------------------------------------
	}
