/*
 * Frame that hosts a given controls component in its center, with a small menu bar. Controls >
 * Close, also on Ctrl+W, hides the window, and View > Always On Top appears only when getOSType()
 * is not 2. Menu actions are bound by method name through an ActionBinder.
 */
package rma.awt;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import rma.awt.event.ActionBinder;
import rma.util.GeneralUtil;
import rma.util.RMAUtil;

public class VCRControlsDialog extends RmaJFrame
{
    RMAVCRControls _controls;
    ActionBinder _listener;
    JCheckBoxMenuItem _onTopMenuItem;

    public VCRControlsDialog(Frame parent, boolean modal, RMAVCRControls controls)
    {
        createMenuBar();

        _controls = controls;
        // pack sizes the window to the controls and menu bar before setLocation places it.
        getContentPane().add(_controls, BorderLayout.CENTER);
        pack();
        setLocation();
    }

    private void createMenuBar()
    {
        _listener = new ActionBinder();
        JMenuBar mb = new JMenuBar();
        JMenu sub = new JMenu("Controls");
        sub.setMnemonic('C');
        JMenuItem mi = new JMenuItem("Close", 'c');
        mi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK, false));
        // The string names hideWindow, the method declared below.
        mi.addActionListener(_listener.add(this, mi, "hideWindow"));
        sub.add(mi);
        mb.add(sub);

        if (GeneralUtil.getOSType() != 2)
        {
            sub = new JMenu("View");
            sub.setMnemonic('V');
            _onTopMenuItem = new JCheckBoxMenuItem("Always On Top");
            _onTopMenuItem.setMnemonic('A');
            _onTopMenuItem.addActionListener(_listener.add(this, _onTopMenuItem, "updateAlwaysOnTop"));
            sub.add(_onTopMenuItem);
            mb.add(sub);
        }

        setJMenuBar(mb);

    }

    /**
     * Hides rather than disposes, so the same window and controls can be shown again.
     */
    void hideWindow()
    {
        this.setVisible(false);
    }

    void updateAlwaysOnTop()
    {
        // The item is null when the View menu was skipped for OS type 2.
        if (_onTopMenuItem == null)
            return;

        RMAUtil.setWindowAlwaysOnTop(this, _onTopMenuItem.isSelected());
    }
}
