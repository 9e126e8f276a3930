package rma.awt;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class is a "Window" menu like you would find it on the Macintosh,
 * that is, it lists the windows that are open, has an option to
 * cascade and to close all windows.
 */
public class WindowMenu extends JMenu {
    MDIDesktopPane desktop;
    private JMenuItem cascade;
    private JMenuItem close;
    private JMenuItem closeAll;

    public WindowMenu(MDIDesktopPane desktop) {
        this.desktop = desktop;
        cascade = new JMenuItem("Cascade");
        close = new JMenuItem("Close");
        close.setMnemonic('C');
        closeAll = new JMenuItem("Close All");
        setText("Window");

        cascade.addActionListener(new CascadeActionListener(this));
        close.addActionListener(new CloseActionListener(this));
        closeAll.addActionListener(new CloseAllActionListener(this));
        addMenuListener(new WindowMenuListener(this));
    }

    /**
     * Appends the fixed commands, then one check item per internal frame in getAllFrames order.
     * The commands are disabled and the second separator is omitted when there are no frames.
     */
    void rebuildItems() {
        JInternalFrame f[] = desktop.getAllFrames();

        add(cascade);
        addSeparator();
        add(close);
        add(closeAll);
        if (f.length > 0)
            addSeparator();
        cascade.setEnabled(f.length > 0);
        close.setEnabled(f.length > 0);
        closeAll.setEnabled(f.length > 0);

        for (int i = 0; i < f.length; i++) {
            ChildMenuItem it = new ChildMenuItem(f[i]);
            // Only the first listed frame is shown as checked.
            it.setState(i == 0);
            it.addActionListener(new ChildItemActionListener(this));
            it.setIcon(f[i].getFrameIcon());
            add(it);
        }

    }

    /**
     * Menu item for one internal frame of the desktop.
     */
    class ChildMenuItem extends JCheckBoxMenuItem {
        private JInternalFrame frame;

        public ChildMenuItem(JInternalFrame frame) {
            super(frame.getTitle());
            this.frame = frame;
        }

        public JInternalFrame getFrame() {
            return frame;
        }
    }
}
