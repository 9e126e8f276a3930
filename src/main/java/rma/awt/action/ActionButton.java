/*
 * Draws an Action as a flat toolbar button whose border rises or sinks with mouse rollover and
 * press, showing the action's small icon and, optionally, its name under it. Mouse events set the
 * flags m_rollover, m_pressed and m_popupPressed. getButtonState and getPopupButtonState turn
 * those flags, plus an optional permanent state, into UP, DOWN or FLAT, and paintComponent draws
 * from those results. When the action is an ActionGroup, a strip m_menuWidth pixels wide on the
 * right shows a small arrow; pressing it opens a popup built recursively from the group. Two
 * static flags shared by every instance stop other buttons from reacting while one button holds
 * the mouse or has a popup open.
 */
package rma.awt.action;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import rma.awt.IconLoader;

/**
 * Creates a button-like component from an Action template.
 * It looks and acts like a button. Shows the small icon of the action and,
 * optionally, its name. An ActionGroup gets an additional popup menu part.
 */
public class ActionButton extends JComponent
{
	// Constants for button states
    // Button not pressed, maybe rollover
    public final static int UP = 0;
    // Button pressed
    public final static int DOWN = 1;
    // Button not active or not pressed, no rollover > looks flat
    public final static int FLAT = 2;
	/**
	 * Shared by all buttons: set on an accepted press and cleared on release. While it is set,
	 * other buttons refuse presses and skip repaints on enter.
	 */
	private static boolean GLOBAL_MOUSE_DOWN = false;
	/**
	 * Set when any button opens its popup. While it is true, every button ignores presses and
	 * enter repaints; only setGlobalMenuPressed clears it.
	 */
	private static boolean GLOBAL_MENU_PRESSED = false;

	private Color m_shadow = null;
	private Color m_highlite = null;
	private int m_menuButtonWidth = 20;

	// Is the mouse currently inside the button?
	private boolean m_rollover = false;
	// The text of the button
	private String m_text = null;
	// Use togglemode
	private boolean m_toggleEnabled = false;
    // The button has been pressed
    private boolean m_pressed = false;
    // The popup button has been pressed
	private boolean m_popupPressed = false;
	private boolean m_showText = false;

	/**
	 * Vertical gap in pixels between icon and text, used both when painting and in
	 * getPreferredSize.
	 */
	private int m_spacer = 2;
	private int m_border = 2;
	private Icon m_icon = null;
	private Icon m_disIcon = null;
	private Icon m_menuIcon = null;

	private Action m_action = null;
	/**
	 * Width of the popup arrow strip. Icon and text are centred in the width that is left over.
	 */
	private int m_menuWidth = 0;
	/**
	 * -1 means no permanent state; otherwise this UP, DOWN or FLAT value is shown while the
	 * matching part is not pressed.
	 */
	private int m_permanentState = -1;
	/**
	 * Optional second action, fired on release before m_action.
	 */
	private Action m_ButtonAction;
	private Insets m_insets;

    /**
     * Recomputed on each paint: m_bRect is the main area and m_mRect the popup strip, which is
     * left untouched when there is no popup.
     */
    Rectangle m_bRect = new Rectangle();
    Rectangle m_mRect = new Rectangle();

    public ActionButton(Action action)
    {
    	super();
    	// Load the color scheme
		m_shadow = UIManager.getColor("Separator.shadow");
		m_highlite = UIManager.getColor("Separator.highlight");
		
		// Get events from mouse
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	    // The action must be non-null, since it is dereferenced at once.
	    m_action = action;
	    
		// Load the icon, text and state from action
		m_icon = (Icon)m_action.getValue(Action.SMALL_ICON);
		m_text = (String)m_action.getValue(Action.NAME);
		
		// A null name keeps the text hidden; painting still checks m_text even if setShowText
		// later turns text on.
		if (m_text != null) m_showText = true;
			
		// Enable or disable the button, now and whenever the action is enabled or disabled
		setEnabled(m_action.isEnabled());
		// Nothing here removes this listener, so the action keeps a reference to the button.
		m_action.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if ("enabled".equals(e.getPropertyName())) setEnabled(m_action.isEnabled());
			}
		});
			
	    // Set the tooltiptext to the SHORT_DESCRIPTION value
	    Object tempObject = action.getValue(Action.SHORT_DESCRIPTION);
	    // instanceof also rejects null, so a missing description leaves the tooltip unset.
	    if (tempObject instanceof String ) {
			setToolTipText((String)tempObject);
	    }
			
	    m_disIcon = IconLoader.getDisabledIcon(m_icon);
	    m_menuWidth = 12;
    }
    
    public void setShowText(boolean value)
    {
    	m_showText = value;
    }
    
    public void setPermanentState(int state)
    {
    	// Any other value, including -1, is ignored; call unsetPermanentState to clear it.
    	if (state != DOWN && state != UP && state != FLAT) return;
    	m_permanentState = state;
    }
    
    public void unsetPermanentState()
    {
    	m_permanentState = -1;
    }
    
    public void setIcon(Icon icon)
    {
    	m_icon = icon;
    	// getIcon returns m_disIcon while disabled, so the disabled variant is rebuilt for each
    	// new icon.
    	if (icon == null) m_disIcon = null;
    	else
    		m_disIcon = IconLoader.getDisabledIcon(icon);
    }
    
    public int getButtonState()
    {
		boolean enabled = isEnabled();
		// A permanent state wins unless the main part is pressed; while pressed, the rules below
		// apply.
		if (m_permanentState != -1 && !m_pressed) return m_permanentState;
		else if (m_rollover && m_pressed && enabled && !m_popupPressed) {
        	return DOWN;
        }
		else if (m_rollover && m_pressed && enabled)
        {
            return DOWN;
		}
        else if (m_rollover && enabled)
        {
            return UP;
        }
        else
        {
            // Covers a disabled button and a mouse outside the button, even if it is still
            // pressed.
            return FLAT;
        }
    }

    public int getPopupButtonState()
    {
    	// A plain action has no popup part and always reports FLAT here.
    	if (m_action instanceof ActionGroup)
    	{
			if (m_permanentState != -1 && !m_popupPressed) return m_permanentState;
			
			boolean enabled = isEnabled();
			
			// An open popup keeps the strip DOWN even after the mouse leaves.
			if (m_popupPressed)
			{
				return DOWN;
			}
			else if (m_rollover && m_pressed && enabled)
			{
				// Pressing the main part also sinks the strip, so both halves look pressed.
				return DOWN;
			}
			else if (m_rollover && enabled)
			{
				return UP;
			}
		}
        return FLAT;
    }
    
    public void paintComponent(Graphics g)
    {
		
    	Dimension d = getSize();
    	int xPos;
    	int yPos;
		int state;
		int menuWidth = 0;

        if (hasPopupMenu())
        {
			// Example: width 40 and m_menuWidth 12 give a main part at x 0..27 and the strip at x
			// 28..39.
			m_bRect.setRect(0, 0, d.width - m_menuWidth, d.height);
			m_mRect.setRect(d.width - m_menuWidth, 0, m_menuWidth, d.height);
			menuWidth = m_menuWidth;
		}
		else 
		{
			m_bRect.setRect(0, 0, d.width, d.height);
		}

		// First draw the border
		paintBorder(g);

		// Kept for the pressed icon offset below.
		state = getButtonState();
		if (state != FLAT)
		{
			paintBorder(g, m_bRect, (state != UP));
		}

		if (hasPopupMenu())
		{
			int popupState = getPopupButtonState();
			if (popupState != FLAT)
				paintBorder(g, m_mRect, (popupState != UP));

			Color c = g.getColor();
			g.setColor(isEnabled() ? Color.black : m_shadow);
			// The division is integer, so ceil gets an already truncated value: (12 - 5) / 2 gives
			// 3.
			xPos = m_mRect.x + (int)Math.ceil((m_menuWidth - 5) / 2);
			yPos = m_mRect.y + (int)Math.ceil((m_mRect.height - 3) / 2);

			// The arrow shifts one pixel down and right when pressed, like the icon.
			if (getPopupButtonState() == DOWN)
			{
				xPos++;
				yPos++;
			}

			// Rows of 5, 3 and 1 pixels form a triangle pointing down.
			g.drawLine(xPos, yPos, xPos + 4, yPos);
			g.drawLine(xPos + 1, yPos + 1, xPos + 3, yPos + 1);
			g.drawLine(xPos + 2, yPos + 2, xPos + 2, yPos + 2);
			g.setColor(c);
		}
        
		// Paint the icon
		Icon icon = getIcon();
		xPos = 0;
		yPos = 0;

		if (icon != null)
		{
			if (m_showText && m_text != null)
			{
				// Get the Properties of the button
				Font font  = getFont();
				if (font == null) font = UIManager.getFont("Label.font");
                FontMetrics fm = g.getFontMetrics(font);
                int fontHeight = fm.getHeight();
                int stringWidth = fm.stringWidth(m_text);
                // The icon and text block is centred vertically as a whole: height 40, icon 16,
                // spacer 2 and font 14 give yPos 4.
                xPos = (d.width - menuWidth) / 2 - icon.getIconWidth() / 2;
                yPos = (d.height - icon.getIconHeight() - m_spacer - fontHeight) / 2;
			}
			else 
			{
				// Paint only the icon
				xPos = (d.width - menuWidth) / 2 - icon.getIconWidth() / 2;
				yPos = d.height / 2 - icon.getIconHeight() / 2;
				
				// Only the icon-only layout shifts when pressed.
				if (state == DOWN) {
					xPos++;
					yPos++;
				}
			}

		icon.paintIcon(this, g, xPos, yPos);
	 	}

		if (m_showText && m_text != null)
		{
			// Get the Properties of the button
			Font font  = UIManager.getFont("Label.font");
			FontMetrics fm = g.getFontMetrics(font);
 			int fontWidth = 0;
            int fontHeight = 0;
            int stringHeight = 0;
            // Text goes below the icon, if there is one
            if (icon != null)
            	stringHeight += icon.getIconHeight() / 2 + m_spacer;
            int stringWidth = fm.stringWidth(m_text);
            stringWidth = (int)Math.ceil((d.width - menuWidth - stringWidth) / 2);
            // With an icon, the baseline drops by half the icon height plus the spacer: height 40,
            // icon 16, font height 14 and ascent 11 give 10 + 13 + 11 = 34.
            stringHeight += (int)Math.ceil((d.height - fm.getHeight()) / 2);
            stringHeight += fm.getAscent();
            Color sc = getForeground();
            if (isEnabled()) 
    			g.setColor(UIManager.getColor("Label.foreground"));
           	else
            	g.setColor(m_shadow);
			// stringWidth now holds the text's left x, centred in the area to the left of the
			// strip.
			g.drawString(m_text, stringWidth, stringHeight);
			g.setColor(sc);
        }
	}
	
	
	public Icon getIcon()
	{
		if (isEnabled()) return m_icon;
		else return m_disIcon;
	}
	
	/**
	 * bottomRight colours the left and top edges and topLeft colours the right and bottom ones, so
	 * up = true draws shadow on the top and left, which looks sunken. paintComponent passes true
	 * for DOWN.
	 */
	public void paintBorder(Graphics g, Rectangle r, boolean up)
	{
		Color topLeft;
		Color bottomRight;
	
		if (up) 
		{
		    topLeft = m_highlite;
		    bottomRight = m_shadow;
		} 
		else 
		{
		    bottomRight = m_highlite;
		    topLeft = m_shadow;
		}
		
		g.setColor(bottomRight);
		g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
		g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
	
		g.setColor(topLeft);
		g.drawLine(r.x + r.width - 1, r.y , r.x + r.width - 1, r.y + r.height - 1);
		g.drawLine(r.x, r.y + r.height - 1, r.x + r.width -1, r.y + r.height - 1);
	}

	public boolean hasPopupMenu()
	{
		return (m_action instanceof ActionGroup);
	}
	
	public Dimension getPreferredSize()
	{
		int width = 0;
		int height = 0;
		Border border = null;
		Insets insets = null;
		
		if (m_icon != null) {
			// Six pixels of padding on each side of the icon.
			width = m_icon.getIconWidth() + 6 + 6;
			height = m_icon.getIconHeight() + 6 + 6;
		}
		if (m_action instanceof ActionGroup) {
			width += m_menuWidth;
		}
		if (m_text != null && m_showText)
		{ 
			// The metrics come from the component, which works before it is shown
			Font font = getFont();
			if (font == null) font = UIManager.getFont("Label.font");
			FontMetrics fm = getFontMetrics(font);
			width += fm.stringWidth(m_text);
			height += fm.getHeight();
			if (m_icon != null) height += m_spacer;
			// Insets and border are added only for a text-only button; an icon size already
			// includes fixed padding.
			if (m_icon == null) {
				insets = getInsets();
				border = getBorder();
				if (border != null) {
					Insets i = border.getBorderInsets(this);
					width += i.left + i.right;
					height += i.top + i.bottom;
				}
				width += insets.left + insets.right;
				height += insets.top + insets.bottom;
			}
		}
		return new Dimension(width, height);
	}

	/**
	 * Reports the bounds, which painting, clipping and tooltips use, not the preferred size.
	 */
	public int getHeight()
	{
		return super.getHeight();
	}

	public int getWidth()
	{
		return super.getWidth();
	}

	protected void processMouseEvent(MouseEvent evt)
	{
	    // Ignore the right mouse button
	    if (SwingUtilities.isRightMouseButton(evt)) return;
	    super.processMouseEvent(evt);
		// The superclass runs first, so registered mouse listeners see the event before state
		// changes.
		switch (evt.getID())
		{
			case MouseEvent.MOUSE_PRESSED:
			    // Paint the button in DOWN state
			    m_rollover = true;
			    // m_rollover is set before this check, so even a refused press counts the mouse as
			    // inside.
			    if (GLOBAL_MOUSE_DOWN || GLOBAL_MENU_PRESSED) return;
			    if (!isEnabled()) return;
			    GLOBAL_MOUSE_DOWN = true;
			    
				// A press in the rightmost m_menuWidth pixels opens the popup instead; for
				// example, width 40 and x 30 hit the strip.
				if (hasPopupMenu() && evt.getX() > getSize().width - m_menuWidth )
				{
                m_popupPressed = true;
					GLOBAL_MENU_PRESSED = true;
					repaint();
                // A new popup is built on each press, so changes to the group show up next time.
                // It opens just below the button.
                JPopupMenu popup = new JPopupMenu();
                addActions(popup, (ActionGroup)m_action);
                popup.addPopupMenuListener(new PopupCloseListener(this));
                popup.show(this, 0, getSize().height);
					// m_pressed stays false, while GLOBAL_MOUSE_DOWN stays true until a release
					// reaches this button.
					return;
                }
                m_pressed = true;
			    repaint();
			    break;
	
			case MouseEvent.MOUSE_RELEASED:
			    if (!isEnabled()) return;
			    // m_ButtonAction fires even when the release is outside the button; m_action below
			    // fires only when the release is inside.
			    if (m_pressed && !m_popupPressed && m_ButtonAction != null && m_ButtonAction.isEnabled() )
				{
					m_ButtonAction.actionPerformed(
						new ActionEvent(
							this, ActionEvent.ACTION_PERFORMED,
							(String)m_ButtonAction.getValue(Action.ACTION_COMMAND_KEY),
							evt.getModifiers()));
				}
			    
				
				// The press state is saved before it is cleared, so the check below can use it.
				boolean wasPressed = m_pressed;
				m_pressed = false;
			    GLOBAL_MOUSE_DOWN = false;
	
			    // Releasing outside the button, or after a refused press, fires nothing.
			    if (m_rollover && wasPressed && !m_popupPressed) 
				{
					fireAction();
				}
			    repaint();
			    break;
	
			case MouseEvent.MOUSE_ENTERED:
				m_rollover = true;
			    // While another button holds the mouse, or any popup is open, entering updates
			    // m_rollover but does not repaint.
			    if ((
						!m_pressed && GLOBAL_MOUSE_DOWN 	
				    ) ||
					GLOBAL_MENU_PRESSED)
			    		return;
			    repaint();
			    break;
				
			case MouseEvent.MOUSE_EXITED:
			    m_rollover = false;
				// With this button's popup open, leaving skips the repaint, so the strip stays
				// sunk.
				if (m_popupPressed) return;
			    m_rollover = false;
			    repaint();
				break;
			}
    }

    private void addActions(JComponent parent, ActionGroup actionGroup)
    {
		JMenu menu;

		// Nested groups become submenus named by their NAME value; other actions become menu
		// items.
		for (int i = 0; i < actionGroup.getActionCount(); i++)
		{
			Action action = actionGroup.getAction(i);
			if (action instanceof ActionGroup)
			{
				menu = new JMenu((String)action.getValue(Action.NAME));
				parent.add(menu);
				addActions(menu, (ActionGroup)action);
		    } 
			else 
			{
				if (parent instanceof JPopupMenu)
				{
			    	((JPopupMenu)parent).add(action);
			    } 
				else if (parent instanceof JMenu)
				{
			    	((JMenu)parent).add(action);
			    }
		    }
		}
    }
	
    private void fireAction()
    {
	if (m_action == null) return;
	if (!m_action.isEnabled()) return;
	// Each call builds a new event with this button as its source and a fixed command string.
	ActionEvent e = new ActionEvent(this, 10, "COMMAND");
	m_action.actionPerformed(e);
    }

	public Insets insets()
	{
		// Without a value from setInsets, the superclass insets are used.
		if (m_insets == null) return super.insets();
		else return m_insets;
	}
	
	public void setInsets(Insets value)
	{
		m_insets = value;
	}
	
	public void setButtonAction(Action value)
	{
		m_ButtonAction = value;
	}
	
	// Allows access from PopupCloseListener
	static boolean setPopupPressed(ActionButton btn, boolean pressed)
	{
	    // Returns the value that was assigned.
	    return btn.m_popupPressed = pressed;
	}

	static boolean setGlobalMenuPressed(boolean pressed)
	{
	    return GLOBAL_MENU_PRESSED = pressed;
	}
}
