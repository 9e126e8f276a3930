package rma.awt;

import hec.data.Units;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import rma.awt.table.AppendableTableModel;

/**
 * A abstract {@link javax.swing.table.TableModel} implementation for RMA
 * 
 */
public abstract class AbstractRmaTableModel extends AbstractTableModel
  implements AppendableTableModel
{
  /**
   * The column names of this table model.
   */
  protected String[] m_columnNames = null;

  /**
   * Model elements unit system.
   */
  protected int m_unitSystem = Units.ENGLISH;

  /**
   * GMT offset of the model's data; defaults to Integer.MIN_VALUE.
   */
  protected int m_gmtOffset = Integer.MIN_VALUE;

  /**
   * Unit system used for display; -1 until set.
   */
  protected int m_displayUnitSystem = -1;

  /**
   * Set the unit system of the table. Must respect definitions in
   * <code>Units.java</code>.
   * 
   * @param uSystem
   *          the units to use
   * @throws IllegalArgumentException
   *           if unit system is not valid.
   */
  @Override
  public void setUnitSystem(int uSystem)
  {
    // The check comes before the assignment, so an invalid value throws and leaves the previous
    // unit system in place.
    if (!Units.isValidUnitsSystem(uSystem))
      throw new IllegalArgumentException(
        "ERROR <ParamDoubleTableModel.setUnitSystem()> : Invalid UnitSystem");
    m_unitSystem = uSystem;
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @see javax.swing.table.DefaultTableModel#addColumn(Object columnName)
   */
  @Override
  public void addColumn(String columnName)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void addColumn(String columnName, java.util.Vector columnData)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void addRow(java.util.Vector rowData)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void clearAll()
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void deleteRow(int rowNo)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return Class
   */
  @Override
  public Class getColumnClass(int columnIndex)
  {
    // Object.class for every column, so a JTable shows values with its default Object renderer.
    return Object.class;
  }

  /**
   * Return column count
   * 
   * @return column count
   */
  @Override
  public int getColumnCount()
  {
    // Unset column names mean zero columns rather than a NullPointerException.
    return (m_columnNames == null ? 0 : m_columnNames.length);
  }

  /**
   * 
   * @return column name, or null if the index is out of range
   */
  @Override
  public String getColumnName(int columnIndex)
  {
    // Unset names or an out-of-range index give null instead of an exception; with three names,
    // both 3 and -1 give null.
    return (m_columnNames == null ? null
      : (columnIndex < 0 || columnIndex >= m_columnNames.length ? null
        : m_columnNames[columnIndex]));
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return int
   */
  @Override
  public int getColumnParameter(int colNo)
  {
    // The same -1 for every column number.
    return -1;
  }

  /**
   * Returns the Greenwich Mean Time offset of the model's data.
   * 
   * @return GMT offset
   */
  @Override
  public int getGmtOffset()
  {
    // Integer.MIN_VALUE unless a subclass assigns m_gmtOffset; this class never changes it.
    return m_gmtOffset;
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return Vector
   */
  @Override
  public Vector getDataVector()
  {
    // A new empty Vector on each call, so changes made to it never reach the model.
    return new Vector();
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return Vector
   */
  @Override
  public Vector getRow(int rowNo)
  {
    // Like getDataVector, a fresh empty Vector for any row number, including out-of-range ones.
    return new Vector();
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return int
   */
  @Override
  public int getRowCount()
  {
    // With zero rows a JTable never asks this base model for cell values.
    return 0;
  }

  /**
   * Return the unit system used by in effect. Must respect definitions in
   * <code>Units.java</code>.
   * 
   * @return the unit system in effect.
   * @see hec.data.Units
   */
  @Override
  public int getUnitSystem()
  {
    return m_unitSystem;
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return Object
   */
  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    return null;
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void insertRow(int row, java.util.Vector rowData)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   * @return boolean
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // No cell is editable, so a JTable never starts an editor and never calls setValueAt through
    // editing.
    return false;
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setColEnabled(boolean en, int colNo)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setColumnClass(int i, Class aClass)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setColumnNames(Vector columnNames)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setColumnNames(String[] columnNames)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setColumnParameters(int[] cp)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setRowEnabled(boolean enabled, int row)
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void resetRowEnabled()
  {
  }

  /**
   * This method need not be implemented for this abstract model. Implement only
   * for concrete models.
   * 
   */
  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
  }

  /**
   * Set the unit system of the table to be displayed. Must respect definitions
   * in <code>Units.java</code>.
   * 
   * @param uSystem
   *          the units to use
   * @throws IllegalArgumentException
   *           if unit system is not valid.
   */
  public void setDisplayUnitsSystem(int uSystem)
  {
    // Same check as setUnitSystem, but this sets the display system, which is kept apart from the
    // data's own unit system.
    if (!Units.isValidUnitsSystem(uSystem))
      throw new IllegalArgumentException(
        "ERROR <AbstractRmaTableModel.setDisplayUnitSystem()> : Invalid UnitSystem");
    m_displayUnitSystem = uSystem;
  }

  /**
   * Get the unit system of the table to be displayed; -1 if not set.
   * 
   * @return uSystem the display units to use
   */
  public int getDisplayUnitSystem()
  {
    // Stays -1 until a setDisplayUnitsSystem call succeeds; a rejected value leaves it unchanged.
    return m_displayUnitSystem;
  }
}
