/*
 * Shows two tables stacked in one panel: an upper one in a scroll pane with no horizontal bar, and
 * a lower one that scrolls both ways, with their columns kept lined up. The panel listens to every
 * column present at construction. When a column's width property changes in either table, it
 * copies the new width onto the column with the same model index in the other table. Horizontal
 * scrolling of the lower pane drives the upper pane's bar through ScrollSyncListener, and column
 * model events go to FixedTableColumnListener and TableColumnListener. Demo models over one shared
 * array are installed only when the TestThisPanel system property is set before construction, as
 * main does.
 */
package rma.awt.table;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import rma.awt.ButtonConstraints;
import rma.awt.RmaJTable;
import rma.util.GeneralUtil;

public class TwoTablesOneFixedPanel extends JPanel implements PropertyChangeListener {
  Object[][] data;
  Object[] columnName;
  public boolean test = false;
  RmaJTable fixedTable;
  RmaJTable table;
  /**
   * Rows shown by the upper table; the demo models give the last FIXED_NUM rows of data to the
   * upper table and the rest to the lower one.
   */
  private int FIXED_NUM = 2;

  public TwoTablesOneFixedPanel() {
    // Rows 0 to 5 have six cells and the last two have eight, but both demo models report
    // columnName.length (6) columns, so cells past index 5 are never read.
    data = new Object[][] {
        {"a", "", "", "", "", ""},
        {"", "b", "", "", "", ""},
        {"", "", "c", "", "", ""},
        {"", "", "", "d", "", ""},
        {"", "", "", "", "e", ""},
        {"", "", "", "", "", "f"},
        {"fixed1", "", "", "", "", "", "", ""},
        {"fixed2", "", "", "", "", "", "", ""}
    };

    columnName = new Object[] {"Res A", "Res B", "Res C", "Res D", "Res E", "Res F"};

      fixedTable = new RmaJTable();

      fixedTable.setNumRows(FIXED_NUM);

      if (System.getProperty("TestThisPanel") != null) {
        fixedTable.setModel(new AbstractTableModel() {

          public int getColumnCount() {
            return columnName.length;
          }

          public int getRowCount() {
            return FIXED_NUM;
          }

          public String getColumnName(int column) {
            return (String) columnName[column];
          }

          public Object getValueAt(int row, int col) {
            // Offsets into the tail of data: with 8 rows and FIXED_NUM 2, upper row 0 reads
            // data[6] and row 1 reads data[7].
            return data[row + (data.length - FIXED_NUM)][col];
          }
        }) ;
      }

      fixedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      fixedTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table = new RmaJTable();

      if (System.getProperty("TestThisPanel") != null) {
        table.setModel(new AbstractTableModel() {
          public int getColumnCount() {
            return columnName.length;
          }

          public int getRowCount() {
            // The lower table gets the remaining head rows, 8 - 2 = 6, indexed directly.
            return data.length - FIXED_NUM;
          }

          public String getColumnName(int column) {
            return "% Storage";
          }

          public Object getValueAt(int row, int col) {
            return data[row][col];
          }

          public void setValueAt(Object obj, int row, int col) {
            data[row][col] = obj;
          }

          public boolean isCellEditable(int row, int col) {
            return true;
          }
        });

      }

      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      JScrollPane sp = new JScrollPane(table);

      sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      final JScrollPane fixed_p1 = new JScrollPane(fixedTable);

      fixed_p1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      fixed_p1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

      JScrollBar verticalBar = fixed_p1.getVerticalScrollBar();
      JScrollBar customVerticalBar = new JScrollBar() {

        // Paints nothing; the bar only reserves space so both tables line up
        public void paint(Graphics g) {
          ;
        }
      };
      // The substitute bar takes the real bar's preferred width, so the upper viewport is as
      // narrow as the lower one, whose vertical bar is always shown.
      customVerticalBar.setPreferredSize(verticalBar.getPreferredSize());
      fixed_p1.setVerticalScrollBar(customVerticalBar);
      JScrollBar horizontalBar = fixed_p1.getHorizontalScrollBar();

      // Moving the lower horizontal bar drives the upper pane's hidden horizontal bar, so both
      // tables scroll sideways together.
      sp.getHorizontalScrollBar().addAdjustmentListener(new ScrollSyncListener(this, horizontalBar));
      fixed_p1.setMinimumSize(new Dimension(300, 55));
      sp.setMinimumSize(new Dimension(300, 100));
      setLayout(new GridBagLayout());
      add(fixed_p1, new ButtonConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

      add(sp, new ButtonConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));

      fixedTable.getColumnModel().addColumnModelListener(new FixedTableColumnListener(this));
      table.getColumnModel().addColumnModelListener(new TableColumnListener(this));
      // Only columns present now are registered here; addColumnListener and removeColumnListener
      // let other columns be registered or dropped later.
      for(int i = 0; i < fixedTable.getColumnCount(); i++){
        fixedTable.getColumnModel().getColumn(i).addPropertyChangeListener(this) ;
      }

      for(int i = 0; i < table.getColumnCount(); i++){
        table.getColumnModel().getColumn(i).addPropertyChangeListener(this) ;
      }

  }

  public void propertyChange(PropertyChangeEvent evt) {
    Object source = evt.getSource();

    String widthPropertyName = null;
    if (GeneralUtil.getJavaVersion() >= 2)
      widthPropertyName = "preferredWidth";
    else
      widthPropertyName = "columWidth";

    // Only width events from a TableColumn are mirrored; the property name watched depends on
    // GeneralUtil.getJavaVersion().
    if(source instanceof TableColumn && evt.getPropertyName().equals(widthPropertyName)){
      TableColumn col = (TableColumn) source;
      // Decides which table fired: the column belongs to the upper table if the upper column at
      // that index is this very object. For example, widening upper column 1 to 120 passes this
      // check, and lower column 1 is then set to 120.
      if(col.getModelIndex() < fixedTable.getColumnCount() && fixedTable.getColumnModel().getColumn(col.getModelIndex()) == col){
        // Skips the event when the other table has fewer columns, which would otherwise make
        // getColumn throw.
        if(col.getModelIndex() >= table.getColumnCount())
          return;
        TableColumn adjust = table.getColumnModel().getColumn(col.getModelIndex());
        // The listener is detached while the width is set, so the change made here does not call
        // back into this method and bounce between the tables.
        adjust.removePropertyChangeListener(this) ;
        adjust.setWidth(((Integer) evt.getNewValue()).intValue());
        table.sizeColumnsToFit(col.getModelIndex());
        adjust.addPropertyChangeListener(this) ;
        table.getTableHeader().revalidate() ;
        table.getTableHeader().repaint() ;
        table.revalidate() ;
        table.repaint() ;
      }else{
        // Same guard as above for the reverse direction, from the lower table to the upper one.
        if(col.getModelIndex() >= fixedTable.getColumnCount())
          return;
        TableColumn adjust = fixedTable.getColumnModel().getColumn(col.getModelIndex());
        adjust.removePropertyChangeListener(this) ;
        adjust.setWidth(((Integer) evt.getNewValue()).intValue());
        fixedTable.sizeColumnsToFit(col.getModelIndex());
        adjust.addPropertyChangeListener(this) ;
        fixedTable.getTableHeader().revalidate() ;
        fixedTable.getTableHeader().repaint() ;
        fixedTable.revalidate() ;
        fixedTable.repaint() ;
      }
    }
  }

  private void resizeHeader(JTable table, TableColumn col, int width){
    Component comp = col.getHeaderRenderer().getTableCellRendererComponent(table, col.getHeaderValue(), false, false, 0, 0);
    comp.setSize(width, comp.getHeight()) ;
    comp.repaint();
  }

  public void addColumnListener(TableColumn col){
    if(col == null)
      return;
    col.removePropertyChangeListener(this) ;
    // Removing first keeps the panel registered only once, even when this is called twice for the
    // same column.
    col.addPropertyChangeListener(this);
  }

  public void removeColumnListener(TableColumn col){
    if(col == null)
      return;
    col.removePropertyChangeListener(this) ;
  }

  public RmaJTable getUpperTable(){
    return fixedTable;
  }

  public RmaJTable getLowerTable(){
    return table;
  }

  public static void main(String[] arg) {
    try {
      UIManager.setLookAndFeel(new WindowsLookAndFeel());
    }
    catch (Exception e) {
      System.out.println(e.getMessage());
    }

    // Set before the panel is constructed so that both demo models are installed.
    System.setProperty("TestThisPanel", "TRUE");
    Frame f = new Frame();
    f.add(new TwoTablesOneFixedPanel());
    f.addWindowListener(new WindowCloseListener());
    f.pack();
    f.setVisible(true);
  }
}
