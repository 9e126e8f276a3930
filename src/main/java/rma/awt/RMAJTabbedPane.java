package rma.awt;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * Tabbed pane that will not leave a tab whose Validatable components fail. It starts out marked as
 * modified.
 */
public class RMAJTabbedPane
    extends JTabbedPane
    implements ChangeListener, Modifiable
{
    /**
     * The tab shown before the current change. Selection goes back to it when validation fails.
     */
    int _lastIndex = 0;
    private boolean _modified = true;

    public RMAJTabbedPane(int tabPlacement)
    {
        super(tabPlacement);
        this.addChangeListener(this);
    }
    public RMAJTabbedPane()
    {
        this.addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e)
    {
        if (_lastIndex < 0 || _lastIndex >= getTabCount())
        {
            // no tab was shown before, or it has been removed
            _lastIndex = getSelectedIndex();
            return;
        }

        // The tab being left is checked before the new selection is accepted.
        Component oldComp = this.getComponentAt(_lastIndex);

        if (oldComp instanceof Container)
            if (!validateComponents((Container)oldComp))
            {
                // disable and re-enable this listener.
                this.removeChangeListener(this);
                // If the listener were still attached, switching back would run this check again
                // on the restored tab.
                this.setSelectedIndex(_lastIndex);
                this.addChangeListener(this);

                return;
            }

        _lastIndex = this.getSelectedIndex();

        return;
    }

    /**
     * Returns false if any component fails
     */
    public boolean validateComponents(Container parent)
    {
        if (parent == null)
            return true;

        Component[] c = parent.getComponents();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] instanceof Validatable)
            {
                if (!((Validatable)c[i]).isValid(true))
                    return false;
            }
            else if (c[i] instanceof Container)
            {
                if (!validateComponents((Container)c[i]))
                    return false;
            }
        }

        return true;
    }

    /**
     * @return True if the content of the tab was modified
     */
    public boolean isModified()
    {
        return _modified;
    }
    /**
     * Mark the tab as modified.
     */
    public void setModified(boolean modified)
    {
        _modified = modified;

        if (modified)
            // ensure that parents get modification flags
            RMAUtil.setParentModified(this);
        else
            // ensure that children are cleared of modification sign
            RMAUtil.setChildrenUnmodified(this);
    }
}
