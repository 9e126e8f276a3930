/*
 * A print-setup panel for editing header and footer text. Each text area sits under a label and
 * inside a scroll pane. setData gives it the PrintProperties object. fillPanel copies the object's
 * text into the areas, and savePanel copies it back. Until setData is called with a non-null
 * object, both do nothing.
 */
package rma.awt.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import rma.awt.DefaultJPanel;
import rma.awt.RMAListModel;
import rma.awt.GridBagInsets;

public class HeaderFooterPrintSetupPanel extends DefaultJPanel 
{
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JTextArea m_headerArea = new JTextArea();
	JTextArea m_footerArea = new JTextArea();
	String alignments[] = {"Center", "Left", "Right"};
	JComboBox m_headerAlignCombo = new JComboBox(new RMAListModel(false, alignments));
	JComboBox m_footerAlignCombo = new JComboBox(new RMAListModel(false, alignments));

	PrintProperties m_properties = null;

	public HeaderFooterPrintSetupPanel() 
	{
		try 
		{
			buildLayout();
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Returns a fixed label, whatever name setName was given.
	 */
	public String getName( )
	{
		return "Header/Footer";
	}

	/**
	 * Builds four rows in one column: a header label, the header area, a footer label and the
	 * footer area. The two areas take all the extra space.
	 */
	private void buildLayout() throws Exception 
	{
		setLayout(gridBagLayout1);
		JScrollPane jsp = new JScrollPane( m_headerArea );
		jsp.setHorizontalScrollBarPolicy(jsp.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		jsp.setVerticalScrollBarPolicy( jsp.VERTICAL_SCROLLBAR_AS_NEEDED );
		JLabel headerLabel = new JLabel("Header:");
		// With the label bound to the area, its mnemonic moves focus into the header text.
		headerLabel.setLabelFor(m_headerArea);
		headerLabel.setDisplayedMnemonic('h');

		JTextPane jtp = new JTextPane();
		add(headerLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.ITEM_INSETS, 0, 0));
		add(jsp, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, GridBagInsets.ITEM_INSETS, 0, 0));
		JScrollPane jsp2 = new JScrollPane( m_footerArea );
		jsp2.setHorizontalScrollBarPolicy(jsp2.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		jsp2.setVerticalScrollBarPolicy( jsp2.VERTICAL_SCROLLBAR_AS_NEEDED );
		JLabel footerLabel = new JLabel("Footer:");
		footerLabel.setLabelFor(m_footerArea);
		footerLabel.setDisplayedMnemonic('f');
		add(footerLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, GridBagInsets.ITEM_INSETS, 0, 0));
		add(jsp2, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, GridBagInsets.LAST_ITEM_INSETS, 0, 0));
	}

	/**
	 * Must be called before fillPanel or savePanel for them to have any effect.
	 */
	public void setData(PrintProperties pp)
	{
		m_properties = pp;
	}

	/**
	 * Fills the header and footer text areas from the print properties.
	 */
	public void fillPanel()
	{
		if(m_properties == null)
			return;

		m_headerArea.setText(m_properties.headerText);
		m_footerArea.setText(m_properties.footerText);
	}
	/**
	 * Stores the header and footer text in the print properties.
	 * @return always true
	 */
	public boolean savePanel()
	{
		// With no properties set there is nothing to store, and the save still reports success.
		if(m_properties == null)
			return true;

		m_properties.headerText = m_headerArea.getText();
		m_properties.footerText = m_footerArea.getText();

		return true;
	}

}
