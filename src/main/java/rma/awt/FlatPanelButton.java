package rma.awt;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Button that doesn't "pop out" and, in addition, has optional popup menu.
 *
 */
public class FlatPanelButton extends JButton {

    private static boolean TEST_POPUPMENU_BUTTON =
        Boolean.getBoolean("flatpanelbutton.test");

    /** Button pressed on mouse down event. */
    private static int BUTTON_PRESSED = 0;

    /** Button released on mouse up event. */
    private static int BUTTON_RELEASED = 1;

    /**  Current state of the button. */
    private int m_buttonState = BUTTON_RELEASED;

    /** True if this button has a popup menu. */
    private boolean m_hasPopupMenu = false;

    /** Width of the popup menu area. */
    private int m_popupWidth = 10;

    // ------------------------------------------
    // public constructors
    // ------------------------------------------
    /** Constructor. */
    public FlatPanelButton(String text, Icon icon) {
        super (text, icon);
        init();
    }

    /** Constructor. */
    public FlatPanelButton(Action action) {
        super (action);
        init();
    }

    /** Constructor. */
    public FlatPanelButton() {
        this(null, null);
    }

    /** Constructor. */
    public FlatPanelButton(String text) {
        this(text, null);
    }

    /** Constructor. */
    public FlatPanelButton(Icon icon) {
       this(null, icon);
    }

    // ------------------------------------------
    // initializations
    // ------------------------------------------

    protected void init() {
        // The border starts hidden. While it stays hidden, paintBorder draws nothing and
        // paintComponent skips the popup divider.
        setBorderPainted(false);
        setFocusPainted(false);
        // This listener drives m_buttonState through setButtonState and the pressed and released
        // getters below.
        addMouseListener(new FlatButtonMouseListener(this));
    }

    // ------------------------------------------
    // overrides
    // ------------------------------------------

    /**
     *  Sets this button's Icon. This button's icon is a sequence of frames. This
     *  method will select the frame specified.
     *
     *  @param  icon the ImageIcon associated with this button
     *  @param  width the width of one frame
     *  @param  height the height of one frame
     *  @param  index the frame index to be used.
     */
    public void setIcon(ImageIcon icon, int width, int height, int index) {
        // A width or height of zero passes this check, but the BufferedImage constructor then
        // throws IllegalArgumentException.
        if ((icon == null) || (width < 0) || (height < 0) || (index < 0)) {
            throw new IllegalArgumentException("Invalid Parameter in FlatPanelButton.setIcon()");
        }
        // Frames sit side by side in one row. Width 16 and index 3 give x = 48, y = 0.
        setIcon(icon, width, height, width * index, 0);
    }


    /**
     * Sets this buttons icon.  This button's icon is a sequence of frames. This
     * method will select the frame specified.
     *
     *  @param  icon the ImageIcon associated with this button
     *  @param  width the width of one frame
     *  @param  height the height of one frame
     *  @param  x where to start the frame in the ImageIcon
     *  @param  y where to start the frame in the ImageIcon
     */
    public void setIcon(ImageIcon icon, int width, int height,
            int x, int y) {
        BufferedImage bufImage;
        Graphics g;
        Rectangle bounds;
        AffineTransform t;

        // TYPE_INT_RGB has no alpha channel, so transparent pixels in the source come out black.
        bufImage = new BufferedImage(width, height,
                BufferedImage.TYPE_INT_RGB);

        g = (Graphics2D)bufImage.getGraphics();
        // The clip and the translate shift the source so that the frame starting at (x, y) lands
        // at (0, 0). Only a width by height area is drawn.
        bounds = new Rectangle(0,0, width, height);

        ((Graphics2D)g).setClip(bounds.x, bounds.y, bounds.width, bounds.height);
        ((Graphics2D)g).translate(-x, -y);
        t = new AffineTransform();

        ((Graphics2D)g).drawImage(icon.getImage(), t, null);

        setIcon(new ImageIcon(bufImage, ""));
    }

    /**
     *  Set popup menu state for this button.
     *
     *  @param  flag true if button has a popup menu
     */
    public void setHasPopupMenu(boolean flag) {
        m_hasPopupMenu = flag;
    }

    /**
     *  Return true if button has popup menu.
     */
    public boolean hasPopupMenu() {
        return m_hasPopupMenu;
    }

    /**
     *  Overridden method to draw the popup divider when the the button has a
     *  popup.
     */
    public void paintComponent(Graphics g) {
        Dimension d;
        Color hilight, shadow;

        // The superclass paints first so that the divider lands on top of the button face.
        super.paintComponent(g);

        // Don't bother drawing divider if button has no popup.
        if (!hasPopupMenu()) {
            return;
        }

        // If the button doesn't draw it's border, don't draw the
        // popup divider.
        if (!isBorderPainted()) {
            return;
        }

        // Determine what colors should be used to draw the popup divider.
        if (m_buttonState == BUTTON_RELEASED) {
            // Pressed swaps the shadow and highlight colors so the divider looks sunken.
            shadow = UIManager.getColor("Separator.shadow");
            hilight = UIManager.getColor("Separator.highlight");
        }
        else {
            shadow = UIManager.getColor("Separator.highlight");
            hilight = UIManager.getColor("Separator.shadow");
        }

        d = getSize();

        g.setColor(shadow);
        // Two one-pixel lines are drawn m_popupWidth from the right edge. For a width of 80 they
        // fall at x 70 and 71.
        g.drawLine(d.width - m_popupWidth, 0, d.width - m_popupWidth,
                d.height - 1);

        g.setColor(hilight);
        g.drawLine(d.width - m_popupWidth + 1, 0, d.width - m_popupWidth + 1,
                d.height - 1);
    }


    /**
     *  Overridden method to draw the flat 3d border of the button.
     *  @param  g graphics object to draw to.
     */
    public void paintBorder(Graphics g) {
        Dimension d;
        Color hilight, shadow;

        if (!isBorderPainted()) {
            return;
        }

        d = getSize();

        // Determine what colors should be used to draw the 3d border.
        if (m_buttonState == BUTTON_RELEASED) {
            // Shadow on the bottom and right with highlight on the top and left looks raised. The
            // pressed state swaps the colors so the button looks sunken.
            shadow = UIManager.getColor("Separator.shadow");
            hilight = UIManager.getColor("Separator.highlight");
        }
        else {
            shadow = UIManager.getColor("Separator.highlight");
            hilight = UIManager.getColor("Separator.shadow");
        }

        g.setColor(shadow);
        g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
        g.drawLine(d.width - 1, 0, d.width - 1, d.height - 1);

        g.setColor(hilight);
        g.drawLine(0, 0, d.width - 1, 0);
        g.drawLine(0, 0, 0, d.height - 1);
    }

    /**
     *  Entry point for testing.
     */
    public static void main(String[] args) {
        FlatPanelButton b;
        JFrame f;

        if ((args.length > 0) && (args[0].equals("WINDOWS"))) {
            try  {
                // A failure to set the look and feel is ignored, and the current one stays in
                // effect.
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
            }
            catch (Exception e)  {}
        }

        f = new JFrame();
        f.getRootPane().setLayout(new GridBagLayout());

        b = new FlatPanelButton("Button 1");
        b.setHasPopupMenu(true);
        f.getRootPane().add(b,
            new GridBagConstraints(0, 0, 1, 1, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,5,5,5), 0, 0));
        f.getRootPane().add(new FlatPanelButton("Button 2"),
            new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,0,5,0), 0, 0));
        f.pack();
        f.setVisible(true);
    }

    // ---------------------------------------------------------------
    // Package-level methods used by the mouse listener.
    // ---------------------------------------------------------------

    /**
     *  Call this method to set the button state.
     *  @param  b the button to set state in.
     *  @param  state the state to set the button into.
     *
     *  @return the button state that was set.
     **/
    static int setButtonState(FlatPanelButton b, int state) {
        // Does not repaint, so the new state shows on the next paint. Package-level static access
        // lets the mouse listener change the state without a public setter.
        b.m_buttonState = state;
        return state;
    }

    /**
     *  Method used by the mouse listener to get the state
     *  representing pressed.
     *
     *  @return the current values for the pressed state.
     **/
    static int getButtonPressed() {
        return BUTTON_PRESSED;
    }

    /**
    *  Method used by the mouse listener to get the state
    *  representing released.
    *
    *  @return the current values for the released state.
    **/
    static int getButtonReleased() {
        return BUTTON_RELEASED;
    }
}
