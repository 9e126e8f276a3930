package rma.awt.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Header background cannot be chosen while ASCII printing is checked.
 */
class AsciiPrintListener implements ActionListener
{
    private final PagePrintSetupPanel panel;

    AsciiPrintListener(PagePrintSetupPanel panel)
    {
	this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
	panel.m_useHeaderBG.setEnabled(!panel.m_printAscii.isSelected());
    }
}
