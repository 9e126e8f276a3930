/*
 * Gives internal frames a cascading layout: each frame added, or each frame visited by cascade, is
 * placed at a shared cursor point that then steps 20 pixels right and down. When a placed frame
 * would cross the bottom or right edge of the visible area, that axis of the cursor returns to the
 * start point. Size changes and removals ask the installed manager to resize the desktop, but only
 * once the pane has a parent and is visible.
 */
package rma.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class MDIDesktopPane extends JDesktopPane
{
  private static final int XOFFSET = 20, YOFFSET = 20;
  private static final Point START = new Point(5, 5);
  /**
   * This is a copy of START, so translating it during a cascade never moves START itself.
   */
  private Point cascadeLocation = new Point(START);
  private MDIDesktopManager manager;
  public MDIDesktopPane()
  {
		super();
    manager = new MDIDesktopManager(this);
    setDesktopManager(manager);
    setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
  }
  public void setBounds(int x, int y, int w, int h)
  {
    super.setBounds(x, y, w, h);
    resizeIfVisible();
	}
  public void removeSelectedWindow()
  {
  	JInternalFrame frame = getSelectedFrame();
  	if(frame != null)
  		remove(frame);
  }
  public void cascade()
  {
    JInternalFrame[] frames = getAllFrames();
    resetCascadeLocation();
    // Frames are visited from the last array entry to the first, and iconified frames are skipped.
    for( int i = frames.length - 1; i >= 0; i-- )
    	if( !frames[ i ].isIcon() )
      	cascadeFrame( frames[ i ] );
      resizeIfVisible();
  }
  private void cascadeFrame(JInternalFrame frame)
  {
    boolean reset = false;
    frame.setLocation( cascadeLocation );
    Rectangle  bounds   = frame.getBounds();
    Rectangle  panel    = getVisibleRect();
    // For example, a frame 200 high placed at y 405 in a 500-high visible area ends at 605, which
    // is past 500. The frame is moved back to y 5, x stays where it was unless the width check
    // also fails, and the next frame gets x + 20 and y 25.
    if( (bounds.getHeight() + bounds.getY()) > panel.getHeight() )
    {
      reset = true;
      cascadeLocation.y = START.y;
    }
    if( (bounds.getWidth() + bounds.getX()) > panel.getWidth() )
    {
      reset = true;
      cascadeLocation.x = START.x;
     }
     if( reset )
      frame.setLocation(cascadeLocation);
     cascadeLocation.translate(XOFFSET, YOFFSET);
  }
  private void resetCascadeLocation()
  {
    cascadeLocation.setLocation(START);
  }
	public java.awt.Component add(JInternalFrame frame)
	{
	  Component comp = super.add(frame);
  	  cascadeFrame(frame);
    return comp;
  }
  public void remove(Component comp)
  {
    super.remove(comp);
    resizeIfVisible();
    // Once the pane is empty, the next frame added starts again at (5, 5).
    if( getComponentCount() < 1 )
      resetCascadeLocation();
  }
  public void setAllSize(Dimension d)
  {
  	setMinimumSize(d);
	setMaximumSize(d);
	setPreferredSize(d);
  }
  public void setAllSize(int w, int h)
  {
    setAllSize(new Dimension(w, h));
  }
  private void resizeIfVisible()
  {
    if( (getParent() != null) && isVisible() )
      manager.resizeDesktop();
	}
}
