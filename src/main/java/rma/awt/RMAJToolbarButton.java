/*
 * Builds a toggle toolbar button from a GlyphButtonInfo, which supplies its off and on icons
 * (loaded through IconLoader), tooltip, initial selection and whether a border is kept; with
 * neither icon, the attribute set name is shown as text instead.
 */
package rma.awt;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

public class RMAJToolbarButton extends JToggleButton
{
    GlyphButtonInfo _btnInfo = null;
    ImageIcon _selectIcon = null;
    ImageIcon _unSelectIcon = null;

    public RMAJToolbarButton(GlyphButtonInfo btnInfo)
    {
        super();

        this.setContentAreaFilled(false);
        _btnInfo = btnInfo;

        // btnInfo must not be null, since it is read here before anything else.
        if (_btnInfo.getOffIcon() != null)
        {
            _unSelectIcon = IconLoader.getImageIcon(_btnInfo.getOffIcon());
            this.setIcon(_unSelectIcon);
        }

        // The on icon shows while selected. It is the current icon only when there is no off icon.
        if (_btnInfo.getOnIcon() != null)
        {
            _selectIcon = IconLoader.getImageIcon(_btnInfo.getOnIcon());
            this.setSelectedIcon(_selectIcon);
            if (_unSelectIcon == null)
                this.setIcon(_selectIcon);
        }

        // show text when there are no icons
        if (_unSelectIcon == null && _selectIcon == null)
            this.setText(btnInfo.getAttributeSetName());
        else
        if (!_btnInfo.needsBorder())
            this.setBorder(null);

        this.setMargin(new Insets(0, 0, 0, 0));
        this.setToolTipText(_btnInfo.getToolTip());
        this.setSelected(_btnInfo.isSelected());
    }
    public GlyphButtonInfo getGlyphButtonInfo()
    {
        return _btnInfo;
    }
    /**
     * Replaces only the plain icon with the stored on or off icon, either of which is null if its
     * info entry was absent; the selected icon set in the constructor is left unchanged.
     */
    public void changeIcon(boolean selected)
    {
        if (selected)
        {
            this.setIcon(_selectIcon);
        }
        else
        {
            this.setIcon(_unSelectIcon);
        }
    }
}
