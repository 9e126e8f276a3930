/*
 * Renders table cells as a one-item combo box, so that cells look like combo editors. Each call
 * clears the model and loads just the cell's value. It then copies the colours from the renderer's
 * base component into the list renderer and returns the same shared JComboBox. main shows a
 * three-column table that uses combo box editors.
 */
package rma.awt.table;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.table.TableCellRenderer;

import rma.awt.RmaCellRenderer;
import rma.awt.RmaJTable;

public class ComboBoxRenderer extends RmaCellRenderer implements TableCellRenderer {

	/**
	 * Holds only the value of the cell being rendered; it is emptied at the start of every call.
	 */
	private DefaultComboBoxModel           m_comboBoxModel        = new DefaultComboBoxModel();
	private ListCellRenderer m_comboBoxListRenderer = new ListCellRenderer(this);
	/**
	 * One combo box is shared by all cells, so each call reconfigures it before it is returned.
	 */
	private JComboBox                      m_comboBox             = null;
	
    /**
     * noFocusBorder - Margin for cell rendering.
     */
    static Border noFocusBorder = new EmptyBorder( 0, 0, 0, 0 );

    /**
     * ComboBoxRenderer Constructor.
     */
    public ComboBoxRenderer()
    {
		super();		
		m_comboBox = new JComboBox( m_comboBoxModel );
		m_comboBox.setRenderer ( m_comboBoxListRenderer );
		m_comboBox.setBorder( null );
	    // The custom renderer UI replaces only Basic-derived UIs; any other look keeps its own.
	    if (m_comboBox.getUI() instanceof BasicComboBoxUI) {
	    	m_comboBox.setUI(new ComboBoxRendererUI(this));
	    }	
    }

    /**
     * Overrides DefaultTableCellRenderer.getTableCellRendererComponent
     * this version changes color in Combox Box.
     */
     
	public Component getTableCellRendererComponent( JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
		m_comboBoxModel.removeAllElements();
		
		// The base renderer is called only to work out the selection, focus colours and border.
		// Its component is not what gets returned.
		Component comp = super.getTableCellRendererComponent(table, 
															 value, 
															 isSelected, 
															 hasFocus, 
															 row, 
															 column);
		m_comboBoxListRenderer.setRendererForeground(comp.getForeground());
		m_comboBoxListRenderer.setRendererBackground(comp.getBackground());	
		
		// A null value shows as an empty entry, so the model is never left empty.
		if(value == null )
			m_comboBoxModel.addElement("");
		else
			m_comboBoxModel.addElement(value);
     
		if ( comp != null )
		{
			// Only a cell that is both selected and focused gets the base component's border.
			// Every other cell has its border cleared, so one cell's border does not stay on the
			// shared box.
			if ( isSelected && hasFocus )
				m_comboBox.setBorder( ((JComponent)comp).getBorder() );
			else
			{
				m_comboBox.setBorder( null );
			}
		}
		
		return m_comboBox;
    }
    
    
    public static void main(String args[]) {
    	    
     // Any failure to set the Windows look and feel is ignored, and the default look is kept.
     WindowsLookAndFeel winLF = new WindowsLookAndFeel();
     try { 
       UIManager.setLookAndFeel(winLF);
     } catch ( Exception e) {};	
    
    
	JFrame frame = new JFrame();
 	frame.getContentPane().setLayout(new GridBagLayout());
 
	String[] colnames = { "1", "2", "3" };
	
 	RmaJTable table = new RmaJTable(frame, colnames);
 	table.setNumColumns(3);
 	table.setComboBoxEditor(0, new String[] {"0","1","2","3"});
 	table.setComboBoxEditor(1, new String[] {"0","1","2","3"});
 	table.setComboBoxEditor(2, new String[] {"0","1","2","3"});
 	
 	frame.getContentPane().add(table.getScrollPane(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	
	frame.setLocation(150, 150);
    frame.setSize(250, 250);
	frame.setVisible(true);
}

	/**
	 * Paints the combo's displayed value in the table cell's colours instead of the list's own.
	 */
	static class ListCellRenderer extends DefaultListCellRenderer
											implements javax.swing.ListCellRenderer<Object>
	{
		Color m_foreground;
		Color m_background;

		ListCellRenderer(ComboBoxRenderer renderer) {
			super();
			owner = renderer;
			m_foreground = Color.black;
			m_background = Color.white;

		}

		final ComboBoxRenderer owner;

		public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus)
		{

			Component renderer = super.getListCellRendererComponent(list, value,
				index, isSelected, cellHasFocus);

			// An index of -1 means Swing is painting the closed combo's current value rather than
			// a popup row. Only that case takes the copied colours.
			if (index == -1) {
				renderer.setForeground(m_foreground);
				renderer.setBackground(m_background);
			}
			return renderer;

		}

		public void setRendererForeground(Color foreground) {
			m_foreground = foreground;
		};

		public void setRendererBackground(Color background) {
			m_background = background;
		};
	}
}
