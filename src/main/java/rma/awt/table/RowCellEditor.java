/*
 * Edits table cells with a different TableCellEditor for each row, looked up by row number in a
 * Hashtable filled through add. Rows with no entry fall back to a default DefaultCellEditor built
 * on an RmaJTextField with a black line border. getTableCellEditorComponent stores the chosen
 * editor in a shared field, and every other editor method forwards to that field. So it must run
 * before getCellEditorValue, stopCellEditing, cancelCellEditing, shouldSelectCell or the listener
 * methods; until then the field is null.
 */
package rma.awt.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import rma.awt.RmaJTextField;

public class RowCellEditor
    implements TableCellEditor, Serializable
{
    /**
     * Maps Integer row keys to TableCellEditor values; adding a second editor for the same row
     * replaces the first.
     */
    protected Hashtable     editors;
    /**
     * editor is the editor picked by the latest getTableCellEditorComponent call, so it can belong
     * to a row other than the one a later call is about.
     */
    protected TableCellEditor   editor, defaultEditor;
    /**
     * Used only by isCellEditable, and only while no editor has been picked yet.
     */
    protected int           clickCountToStart = 1;


    public RowCellEditor()
    {
        super();
        editors = new Hashtable();
        RmaJTextField tmpField = new RmaJTextField();
        tmpField.setBorder(new LineBorder(Color.black));
        defaultEditor = new DefaultCellEditor(tmpField);
    }


    /**
     * @param editor TableCellEditor
     */
    public void add(int row, TableCellEditor editor)
    {
        editors.put( new Integer( row ), editor );
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column)
    {
        // A new Integer key finds the stored entry because Integer equality compares values, not
        // instances.
        editor = (TableCellEditor)editors.get( new Integer( row ) );
        if (editor == null)
            editor = defaultEditor;

        return editor.getTableCellEditorComponent( table, value,
                                                   isSelected, row, column );
    }

    public void setClickCountToStart(int count)
    {
        clickCountToStart = count;
    }

    public Object getCellEditorValue()
    {
        return editor.getCellEditorValue();
    }


    public boolean stopCellEditing()
    {
        return editor.stopCellEditing();
    }


    public void cancelCellEditing()
    {
        editor.cancelCellEditing();
    }


    /**
     * Before any editor is picked, a mouse event starts editing once its click count reaches
     * clickCountToStart: with the default of 1, a single click does. Any other event returns true.
     * Afterwards the choice goes to the last picked editor.
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        if (editor != null)
        {
            return editor.isCellEditable( anEvent );
        }
        else
        {
            if (anEvent instanceof MouseEvent)
            {
                return (((MouseEvent)anEvent).getClickCount() >=
                        clickCountToStart);
            }
            return true;
        }
    }


    public void addCellEditorListener(CellEditorListener l)
    {
        editor.addCellEditorListener( l );
    }


    public void removeCellEditorListener(CellEditorListener l)
    {
        editor.removeCellEditorListener( l );
    }

    public boolean shouldSelectCell(EventObject anEvent)
    {
        return editor.shouldSelectCell( anEvent );
    }

    /**
     * Returns null for a row with no added editor, unlike editing, which falls back to the default
     * editor.
     */
    public TableCellEditor getCellEditor( int row )
    {
        return (TableCellEditor)editors.get(new Integer(row));
    }


    /**
     * Returns the backing Hashtable itself, so changes made through this Map alter later row
     * lookups.
     */
    public Map getCellEditorTable()
    {
        return editors;
    }
}
