/*
 * Shows a title centred over a horizontal rule, both on the menu-item background of the current
 * look and feel. The label and the separator share the one grid cell. The separator stretches
 * across the cell, while the opaque label keeps its preferred size in the middle and, having been
 * added first, paints over the line.
 */
package rma.awt;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class RMATitledSeparator extends JPanel {
    
    protected JLabel _title;
    protected JSeparator _sep;
    
    public RMATitledSeparator(String title) {
	
        setLayout(new GridBagLayout());
        setBackground(UIManager.getColor("MenuItem.background"));
        _sep = new JSeparator();
        _title = new JLabel(title, SwingConstants.CENTER);
        _title.setOpaque(true);
        _title.setBackground(UIManager.getColor("MenuItem.background"));
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);
        add(_title, c);
        c  = new GridBagConstraints();
        c.gridx = c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 0, 0, 0);
        add(_sep, c);
    }

    /**
     * Only delegates to JPanel, which paints children in reverse order of addition, so the title
     * still lands on top.
     */
    public void paint(Graphics g) {
        super.paint(g);
    }
    
}
