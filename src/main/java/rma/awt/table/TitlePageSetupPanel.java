/*
 * Provides a page-setup panel for editing the title text and the repeat-title flag held in a
 * PrintProperties object. Callers attach the object with setData, fillPanel copies its values into
 * the text area and checkbox, and savePanel writes the edited values back. setDefaultTitle can
 * pre-fill the text area, and fillPanel keeps that default when the stored title is empty. Nothing
 * is read or written while no properties object is attached.
 */
package rma.awt.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import rma.awt.DefaultJPanel;
import rma.awt.GridBagInsets;

public class TitlePageSetupPanel extends DefaultJPanel
{
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JTextArea m_titleArea = new JTextArea();
    JCheckBox m_repeateTitle = new JCheckBox("Repeat Title on Every Page");
    PrintProperties m_properties = null;


    /**
     * Layout errors are printed and swallowed, so construction always returns a panel, possibly
     * only partly laid out.
     */
    public TitlePageSetupPanel()
    {
        try
        {
            buildLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public String getName()
    {
        return "Table Title";
    }


    private void buildLayout() throws Exception
    {
        // Set the overall panel layout
        this.setLayout( gridBagLayout1 );

        // Long or multi-line titles scroll in either direction instead of growing the panel.
        JScrollPane tmpScrollPanel = new JScrollPane( m_titleArea );
        tmpScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tmpScrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        // Place the components in the panel
        this.add( new JLabel("Title:"),
                    new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.HORIZONTAL,
                                      GridBagInsets.STANDARD_INSETS, 0, 0) );
        // Only this row has vertical weight 1.0 and fills BOTH, so it takes all extra height and
        // width. The label row stretches only horizontally, and the checkbox keeps its preferred
        // size.
        this.add( tmpScrollPanel,
                    new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.BOTH,
                                      GridBagInsets.STANDARD_INSETS, 0, 0) );
        this.add( m_repeateTitle,
                    new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      GridBagInsets.CHECKBOX_INSETS, 0, 0) );
    }


    public void setData( PrintProperties props )
    {
        m_properties = props;
    }


    public void setDefaultTitle(String title)
    {
        // A null title is ignored, leaving whatever text is already shown.
        if (title == null) return;
        m_titleArea.setText(title);
    }


    public void fillPanel()
    {
        if (m_properties == null) return;
        // Assumes title is non-null. For example, with a default of "Report" and a stored title of
        // "", the area still shows "Report".
        if (!m_properties.title.equals(""))
            m_titleArea.setText(m_properties.title);
        m_repeateTitle.setSelected(m_properties.repeatTitle);

    }


    public boolean savePanel()
    {
        // Nothing is saved when no properties are attached, yet true is still returned; every path
        // here returns true.
        if (m_properties == null) return true;
        m_properties.title = m_titleArea.getText();
        m_properties.repeatTitle = m_repeateTitle.isSelected();
        return true;
    }


    /**
     * Lays out a text label beside a horizontal separator. The separator has horizontal weight 1.0
     * and takes the remaining width, and its top inset of 15, against the label's 5, sets it lower
     * than the label's top edge.
     */
    class LabelDivider extends JPanel
    {

        public LabelDivider(String text)
        {
            super();
            this.setLayout(new GridBagLayout());

            this.add( new JLabel(text),
                    new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(5, 5, 5, 5), 0, 0) );
            this.add( new JSeparator() ,
                    new GridBagConstraints( 1, 0, 1, 1, 1.0, 0.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(15, 5, 5, 5), 0, 0 ) );
        }

    }
}
