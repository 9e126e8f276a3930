/*
 * Builds the panel of page print options and moves values between its controls and a
 * PrintProperties object. setData hands over the object, fillPanel copies its fields into the
 * radio buttons and check boxes, and savePanel writes the controls back into that same object,
 * which the panel shares with the caller. PrintPropertiesDlg calls fillPanel while it is being
 * constructed, so setData must come before the panel is passed to the dialog, or the controls keep
 * their defaults.
 */
package rma.awt.table;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import rma.awt.DefaultJPanel;
import rma.awt.GridBagInsets;
import rma.awt.IconLoader;

public class PagePrintSetupPanel extends DefaultJPanel
{
	JLabel m_orientationLabel = new JLabel();
	/**
	 * Reused for each section: initLayout reassigns it to a fresh panel per section, so afterwards
	 * it refers to the last one, the empty filler.
	 */
	JPanel jPanel1 = new JPanel();
	JLabel m_portraitIcon = new JLabel();
	JRadioButton m_portraitRadio = new JRadioButton();
	JLabel m_landscapeIcon = new JLabel();
	JRadioButton m_entireTableRadio = new JRadioButton("Entire Table");
	JRadioButton m_selectedCells = new JRadioButton("Selected Cells");
	JCheckBox m_allColumnsOnPage = new JCheckBox("All columns on one page");
	JCheckBox m_repeatFixedColumns = new JCheckBox("Repeat fixed columns");
	JRadioButton m_landscapeRadio = new JRadioButton();
	JCheckBox m_printAscii = new JCheckBox("ASCII");
	JCheckBox m_printGridLines = new JCheckBox("Gridlines");
	JCheckBox m_headersEveryPage = new JCheckBox("Repeat Headers");
	JCheckBox m_useHeaderBG = new JCheckBox("Use Header Background");
	/**
	 * Null until setData is called; fillPanel and savePanel return early while it is null.
	 */
	PrintProperties m_properties = null;

	public PagePrintSetupPanel()
	{
		// PrintPropertiesDlg uses this name as the tab title when it shows more than one panel.
		setName("Page");
		try
		{
			// Any exception from initLayout is only printed, so construction still succeeds with
			// whatever layout was built before the failure.
			initLayout();
		}

        catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	void initLayout() throws Exception
	{
		this.setLayout(new GridBagLayout());

		jPanel1.setLayout(new GridBagLayout());

		m_portraitRadio.setText("Portrait");
		m_portraitRadio.setMnemonic('P');
		m_landscapeRadio.setText("Landscape");
		m_landscapeRadio.setMnemonic('L');
        m_landscapeIcon.setToolTipText("");
        m_landscapeIcon.setIcon(IconLoader.getImageIcon(
        		"Images/printer/landscape.gif"));
        m_portraitIcon.setIcon(IconLoader.getImageIcon(
        		"Images/printer/portrait.gif"));

        // The group makes the two orientation buttons exclusive; portrait stays selected until
        // fillPanel loads stored properties.
        ButtonGroup bgOrientation = new ButtonGroup();
        bgOrientation.add(m_portraitRadio);
        bgOrientation.add(m_landscapeRadio);
        m_portraitRadio.setSelected(true);

		ButtonGroup bgSelection = new ButtonGroup();
		bgSelection.add(m_entireTableRadio);
		bgSelection.add(m_selectedCells);
		m_entireTableRadio.setSelected(true);
		// Row counter for the outer grid: each section adds a divider row and then a content row,
		// giving rows 0 to 7, and the filler takes row 8.
		int y = 0;
		add(new LabelDivider(this, "Orientation"), new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        add(jPanel1, new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(m_portraitIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 5, 0), 0, 0));
		// A top inset of 15 against the icon's 5 lowers the radio button beside its icon.
		jPanel1.add(m_portraitRadio, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 5, 5, 0), 0, 0));
        jPanel1.add(m_landscapeIcon, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        // Only the last column has weightx 1.0, so spare width collects on the right and the four
        // items stay packed to the left.
        jPanel1.add(m_landscapeRadio, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 5, 5, 5), 0, 0));

		add(new LabelDivider(this, "Scaling"), new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		// The earlier panel is already added to this container, so reassigning the field does not
		// remove it.
		jPanel1 = new JPanel(new GridBagLayout());
		add(jPanel1, new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, GridBagInsets.DEFAULT_INSETS, 0, 0));
		jPanel1.add(m_allColumnsOnPage, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));

		add(new LabelDivider(this, "Selection"), new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		jPanel1 = new JPanel(new GridBagLayout());
		add(jPanel1, new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, GridBagInsets.DEFAULT_INSETS, 0, 0));
		jPanel1.add(m_entireTableRadio, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		jPanel1.add(m_selectedCells, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.COLUMN_INSETS, 0, 0));

		add(new LabelDivider(this, "Print"), new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		jPanel1 = new JPanel(new GridBagLayout());
		add(jPanel1, new GridBagConstraints(0, y++, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, GridBagInsets.DEFAULT_INSETS, 0, 0));
         m_printAscii.setMargin(GridBagInsets.DEFAULT_INSETS);
         m_printGridLines.setMargin(GridBagInsets.DEFAULT_INSETS);
         m_headersEveryPage.setMargin(GridBagInsets.DEFAULT_INSETS);
         m_useHeaderBG.setMargin(GridBagInsets.DEFAULT_INSETS);
		// Two columns: ASCII and header background on the left, repeat headers and gridlines on
		// the right, with repeat fixed columns on a third row spanning both.
		jPanel1.add(m_printAscii, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		jPanel1.add(m_useHeaderBG, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
        jPanel1.add(m_repeatFixedColumns, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 0), 0, 0));
		jPanel1.add(m_headersEveryPage, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.COLUMN_INSETS, 0, 0));
		jPanel1.add(m_printGridLines, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.COLUMN_INSETS, 0, 0));

		// filler panel taking up the remaining space
		jPanel1 = new JPanel();
		// Weighty 1.0 gives all spare height to this filler, which keeps the sections pressed to
		// the top.
		add(jPanel1, new GridBagConstraints(0, y++, 1, 1, 1.0, 1.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, GridBagInsets.DEFAULT_INSETS, 0, 0));

        m_printAscii.addActionListener(new AsciiPrintListener(this));
	}

	/**
	 * Only stores the shared object; the controls change only when fillPanel is called afterwards.
	 */
	public void setData(PrintProperties properties)
	{
		m_properties = properties;
	}

	public void fillPanel()
	{
		// With no properties the controls keep whatever state they already have.
		if (m_properties == null)
			return;
		// Any orientation other than PORTRAIT selects landscape, and likewise any selection other
		// than ENTIRE_TABLE selects the selected-cells button.
		if (m_properties.orientation == PrintProperties.PORTRAIT)
			m_portraitRadio.setSelected(true);
		else
			m_landscapeRadio.setSelected(true);

		if (m_properties.selection == PrintProperties.ENTIRE_TABLE)
			m_entireTableRadio.setSelected(true);
		else
			m_selectedCells.setSelected(true);

		m_allColumnsOnPage.setSelected(m_properties.allColumnsOnPage);

		m_printAscii.setSelected(m_properties.printAscii);
		// Header background is disabled in ASCII mode; savePanel then stores false for it even if
		// the box is still checked.
		m_useHeaderBG.setEnabled(!m_properties.printAscii);
		m_printGridLines.setSelected(m_properties.printGridLines);
		m_useHeaderBG.setSelected(m_properties.useHeaderBackground);
		m_headersEveryPage.setSelected(m_properties.headersEveryPage);

        m_repeatFixedColumns.setEnabled(m_properties.hasFixedColumns);

        // Without fixed columns the box is disabled and cleared, so a stored repeatFixedColumns of
        // true shows unchecked and savePanel turns it into false.
        if (m_properties.hasFixedColumns)
        {
            m_repeatFixedColumns.setSelected(m_properties.repeatFixedColumns);
        }
        else
        {
            m_repeatFixedColumns.setSelected(false);
        }
	}

	public void refresh()
	{
	}

	/**
	 * Always returns true, including when no properties are set, so this panel never stops the
	 * dialog's Print.
	 */
	public boolean savePanel()
	{
		if (m_properties == null)
			return true;

		m_properties.allColumnsOnPage = m_allColumnsOnPage.isSelected();
		m_properties.orientation = m_portraitRadio.isSelected() ? PrintProperties.PORTRAIT : PrintProperties.LANDSCAPE;
		m_properties.headersEveryPage = m_headersEveryPage.isSelected();
		m_properties.printAscii = m_printAscii.isSelected();
		m_properties.selection = m_entireTableRadio.isSelected() ? PrintProperties.ENTIRE_TABLE : PrintProperties.SELECTED_CELLS;
		m_properties.printGridLines = m_printGridLines.isSelected();
		// Example: with ASCII on the box is disabled, so a checked box gives true && false and
		// stores false.
		m_properties.useHeaderBackground = m_useHeaderBG.isSelected() && m_useHeaderBG.isEnabled();
        m_properties.repeatFixedColumns = m_repeatFixedColumns.isEnabled() && m_repeatFixedColumns.isSelected();

		return true;
	}

	/**
	 * Tries the Windows look and feel, ignoring any failure, then opens a modal dialog with this
	 * panel and a header/footer panel. setData is never called, so fillPanel returns at once and
	 * the controls show their defaults.
	 */
	public static void main(String[] args)
	{
		try
		{
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
		}

		catch (Exception exp)
		{
		}

		PrintPropertiesDlg ppd = new PrintPropertiesDlg(
			(Frame)null, true, new DefaultJPanel[]{new PagePrintSetupPanel(), new HeaderFooterPrintSetupPanel()});
		ppd.setVisible(true);
	}
}
