/*
 * Cell editor for tables and trees that wraps one of several Swing components chosen by
 * constructor. Each constructor stores the component and an EditorDelegate that copies values into
 * the component (setValue) and reads them back (getCellEditorValue). The table or tree calls
 * getTableCellEditorComponent or getTreeCellEditorComponent to load a value, and
 * getCellEditorValue to read the edit. The unit system and scale factor set on the outer class are
 * read by the decimal and integer delegates to convert between data units and display units.
 * Action events from most components stop editing, which notifies every registered
 * CellEditorListener.
 */
package rma.awt;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellEditor;

import hec.data.Parameter;
import hec.data.Units;
import hec.data.UnitsConversionException;
import rma.util.GeneralUtil;

public class RMACellEditor extends AbstractCellEditor
    implements TableCellEditor, TreeCellEditor
{

    protected EditorDelegate delegate;
    /**
     * Mouse clicks that isCellEditable needs before editing starts; the text, decimal, integer and
     * text area editors use 2, the others keep the default of 1.
     */
    protected int clickCountToStart;
    protected JComponent editorComponent;
    /**
     * Display unit system; the decimal field gets it at once and on each load, while the integer
     * delegate compares it with the value's own unit system.
     */
    protected int _unitSystem;
    /**
     * Parameter id and factor passed together to the decimal field on each load; no other editor
     * uses them.
     */
    protected int _paramScaleId;
    protected double _scaleFactor;

    public RMACellEditor()
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
    }

    public RMACellEditor(JTextField textField)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = textField;
        // Overrides the 1 set two lines above, so a text cell needs a double-click to start.
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
                textField.setText(value != null ? value.toString() : "");
            }

            public Object getCellEditorValue()
            {
                return textField.getText();
            }

        }
;
        // Enter in the field fires an action, which goes through stopCellEditing and commits the
        // text.
        textField.addActionListener(delegate);
    }

    public RMACellEditor(RMADecimalField decimalField)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = decimalField;
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
                // Only hec.data.ParamValue values take the unit-aware path. Anything else is shown as plain
                // text and marked with -1.
                if(value instanceof hec.data.ParamValue)
                {
                    _parameterId = ((hec.data.ParamValue)value).getParameterId();
                    // Integer.MIN_VALUE means no precision has been set; otherwise the precision
                    // chosen in getTableCellEditorComponent is applied before the value is loaded.
                    if(_precision != Integer.MIN_VALUE)
                        decimalField.setPrecision(_precision);
                    // Kept in the delegate for later reads; the display unit system itself comes
                    // from the outer _unitSystem.
                    _dataUnitSystem = ((hec.data.ParamValue)value).getUnitSystem();
                    decimalField.setValue((hec.data.ParamValue)value);
                    decimalField.setDisplayScaleFactor(_paramScaleId, _scaleFactor);
                    decimalField.setDisplayUnitsSystem(_unitSystem);
                } else
                {
                    _parameterId = -1;
                    decimalField.setText(value != null ? value.toString() : "");
                }
            }

            public Object getCellEditorValue()
            {
                // -1 marks a plain-text load, so the raw text is returned; otherwise the field
                // builds a ParamValue and its modified flag is cleared so the next load starts
                // unmodified.
                if(_parameterId == -1)
                    return decimalField.getText();
                hec.data.ParamValue valueObject = decimalField.getParamValue();
                decimalField.setModified(false);
                return valueObject;
            }

        }
;
        decimalField.addActionListener(delegate);
    }

    public RMACellEditor(RMAIntegerField integerField)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = integerField;
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
label0:
                {
                    // Only hec.data.ParameterValue is converted here; any other value, including
                    // null, reaches the plain-text line at the end of the block.
                    if(value instanceof hec.data.ParameterValue)
                    {
                        hec.data.ParameterValue measure = (hec.data.ParameterValue)value;
                        _dataUnitSystem = measure.getUnitSystem();
                        _parameterId = measure.getParameterId();
                        // When the unit systems match, the value is shown as is.
                        if(_unitSystem == _dataUnitSystem)
                        {
                            integerField.setText(value.toString());
                            break label0;
                        }
                        // With different unit systems the value is converted from data units to
                        // display units and shown with zero decimals.
                        String dataUnits = Parameter.getUnitsStringForSystem(_parameterId, _dataUnitSystem);
                        String displayUnits = Parameter.getUnitsStringForSystem(_parameterId, _unitSystem);
                        try
                        {
                            double values[] = new double[1];
                            values[0] = measure.getValue();
                            Units.convertUnits(values, dataUnits, displayUnits);
                            integerField.setText(GeneralUtil.setPrecision2(values[0], 0));
                            break label0;
                        }
                        catch(UnitsConversionException e)
                        {
                            // A failed conversion falls through to the plain-text line, so the
                            // cell shows the value unconverted.
                            System.out.println("EXCEPTION <RmaCellRenderer.getTableCellRendererComponent()> : " + e.getMessage());
                        }
                    }
                    integerField.setText(value != null ? value.toString() : "");
                }
            }

            public Object getCellEditorValue()
            {
                String text = integerField.getText();
                // Integer.MIN_VALUE means no ParameterValue has been loaded since construction or
                // since the last converted commit, so the raw text is returned.
                if(_parameterId == Integer.MIN_VALUE)
                    return text;
                int number = GeneralUtil.parseInt(text);
                // With matching unit systems the parsed integer is wrapped as is, with no rounding
                // step and no reset of the parameter id.
                if(_unitSystem == _dataUnitSystem)
                {
                    hec.data.ParameterValue measure = new hec.data.ParameterValue(number, _parameterId);
                    measure.setUnitSystem(_dataUnitSystem);
                    return measure;
                }
                String displayUnits = Parameter.getUnitsStringForSystem(_parameterId, _unitSystem);
                String dataUnits = Parameter.getUnitsStringForSystem(_parameterId, _dataUnitSystem);
                hec.data.ParameterValue measure = null;
                try
                {
                    double values[] = new double[1];
                    values[0] = number;
                    // The conversion runs the other way here, display units back to data units,
                    // and the result is rounded to an integer through setPrecision2 with 0 and
                    // parseInt.
                    Units.convertUnits(values, displayUnits, dataUnits);
                    measure = new hec.data.ParameterValue(GeneralUtil.parseInt(GeneralUtil.setPrecision2(values[0], 0)), _parameterId);
                    measure.setUnitSystem(_dataUnitSystem);
                }
                catch(UnitsConversionException e)
                {
                    System.out.println("EXCEPTION <RmaCellRenderer.getTableCellRendererComponent()> : " + e.getMessage());
                    // On failure the caller gets an empty string, not a ParameterValue.
                    return "";
                }
                // Only this converted path resets the id, so a later read with no new load returns
                // plain text.
                _parameterId = Integer.MIN_VALUE;
                integerField.setModified(false);
                return measure;
            }

        }
;
        integerField.addActionListener(delegate);
    }

    public RMACellEditor(JTextArea textArea)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        // The scroll pane, not the text area, becomes editorComponent and is what getComponent
        // returns; both scroll bars are turned off.
        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        editorComponent = scrollPane;
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
                textArea.setText(value != null ? value.toString() : "");
            }

            public Object getCellEditorValue()
            {
                return textArea.getText();
            }

        }
// The delegate is not added as a listener to the text area, so nothing in this class ends editing
// from inside the area; stopCellEditing or cancelCellEditing must be called from outside.
;
    }

    public RMACellEditor(JCheckBox checkBox)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = checkBox;
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
                // A Boolean is used as is and a String selects only when it equals "true" exactly;
                // anything else, null included, clears the box.
                boolean selected = false;
                if(value instanceof Boolean)
                    selected = ((Boolean)value).booleanValue();
                else
                if(value instanceof String)
                    selected = value.equals("true");
                checkBox.setSelected(selected);
            }

            public Object getCellEditorValue()
            {
                return new Boolean(checkBox.isSelected());
            }

        }
;
        // Each toggle fires an action, so a single click commits the new state straight away.
        checkBox.addActionListener(delegate);
    }

    public RMACellEditor(JComboBox comboBox)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = comboBox;
        comboBox.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
                comboBox.setSelectedItem(value);
            }

            public Object getCellEditorValue()
            {
                return comboBox.getSelectedItem();
            }

            public boolean shouldSelectCell(EventObject event)
            {
                // A drag does not select the cell.
                if(event instanceof MouseEvent)
                    return ((MouseEvent)event).getID() != MouseEvent.MOUSE_DRAGGED;
                else
                    return true;
            }

        }
;
        // Choosing an item fires an action, which stops editing with that item as the value.
        comboBox.addActionListener(delegate);
    }

    public RMACellEditor(JButton button)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = button;
        // No listener is attached to the button, so clicking it does not stop editing.
        delegate = new EditorDelegate() {

            public void setValue(Object value)
            {
                if(value != null)
                    button.setText(value.toString());
                else
                    button.setText("");
            }

            public Object getCellEditorValue()
            {
                if(button.getText() == null)
                    return "";
                else
                    return button.getText();
            }

            public boolean shouldSelectCell(EventObject event)
            {
                if(event instanceof MouseEvent)
                    return ((MouseEvent)event).getID() != MouseEvent.MOUSE_DRAGGED;
                else
                    return true;
            }

        }
;
    }

    public Component getComponent()
    {
        return editorComponent;
    }

    public Component getEditorComponent()
    {
        return editorComponent;
    }

    public void setDisplayUnitSystem(int unitSystem)
    {
        _unitSystem = unitSystem;
        // The decimal field gets the new system at once; the integer delegate only uses it on its
        // next setValue or getCellEditorValue.
        if(editorComponent instanceof RMADecimalField)
            ((RMADecimalField)editorComponent).setDisplayUnitsSystem(unitSystem);
    }

    public int getDisplayUnitSystem()
    {
        return _unitSystem;
    }

    /**
     * Takes effect for the decimal field on the next load, when the delegate passes both values
     * on.
     */
    public void setDisplayScaleFactor(int parameterId, double scaleFactor)
    {
        _paramScaleId = parameterId;
        _scaleFactor = scaleFactor;
    }

    public double getDisplayScaleFactor()
    {
        return _scaleFactor;
    }

    public void setClickCountToStart(int count)
    {
        clickCountToStart = count;
    }

    public int getClickCountToStart()
    {
        return clickCountToStart;
    }

    public int getParamScaleId()
    {
        return _paramScaleId;
    }

    public int getUnitSystem()
    {
        return _unitSystem;
    }

    /**
     * Same as setDisplayUnitSystem.
     */
    public void setUnitSystem(int unitSystem)
    {
        setDisplayUnitSystem(unitSystem);
    }

    public Object getCellEditorValue()
    {
        return delegate.getCellEditorValue();
    }

    public boolean isCellEditable(EventObject event)
    {
        return delegate.isCellEditable(event);
    }

    public boolean shouldSelectCell(EventObject event)
    {
        return delegate.shouldSelectCell(event);
    }

    public boolean stopCellEditing()
    {
        return delegate.stopCellEditing();
    }

    public void cancelCellEditing()
    {
        delegate.cancelCellEditing();
    }

    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
    {
        // The tree node is turned into text first, so the delegate always receives a String; the
        // decimal delegate then takes its plain-text path and the checkbox selects only on "true".
        delegate.setValue(tree.convertValueToText(value, isSelected, expanded, leaf, row, false));
        return editorComponent;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // For hec.data.ParamValue values with a JLabel renderer, precision is the larger of the value's own
        // precision and the decimals the cell shows. The editor then shows at least as many digits
        // as the rendered cell.
        if(value instanceof hec.data.ParamValue)
        {
            TableColumn tableColumn = table.getColumnModel().getColumn(column);
            if(tableColumn != null)
            {
                TableCellRenderer renderer = tableColumn.getCellRenderer();
                // With no renderer on the column, the table's default renderer for the value's
                // class is used.
                if(renderer == null)
                    renderer = table.getDefaultRenderer(value.getClass());
                // The renderer is called with hasFocus false just to read the text it would show.
                Component component = renderer.getTableCellRendererComponent(table, value, isSelected, false, row, column);
                if(component instanceof JLabel)
                {
                    // If the renderer's component is not a JLabel, no precision is set here and
                    // the delegate keeps whatever precision an earlier load left, since _precision
                    // is never reset.
                    int decimals = countDecimals(((JLabel)component).getText());
                    if(decimals > ((hec.data.ParamValue)value).getPrecision())
                        delegate.setPrecision(decimals);
                    else
                        delegate.setPrecision(((hec.data.ParamValue)value).getPrecision());
                }
            }
        }
        delegate.setValue(value);
        return editorComponent;
    }

    // number of decimal places shown, ignoring trailing zeros; 0 for exponent notation
    private int countDecimals(String text)
    {
        int decimals = 0;
        int point = text.indexOf(".");
        if(point >= 0)
        {
            if(text.indexOf('E') > 0 || text.indexOf('e') > 0)
                return 0;
            String trimmed = text.trim();
            decimals = trimmed.length() - point - 1;
            // Example: "12.500" has the point at index 2 and length 6, giving 3 places; the two
            // trailing zeros bring it to 1. "3.0" gives 0, and "1.5E3" returns 0 at the exponent
            // check.
            for(int j = trimmed.length() - 1; j > point && trimmed.charAt(j) == '0'; j--)
                decimals--;

        }
        return decimals;
    }

    protected void fireEditingStopped()
    {
        Object listeners[] = listenerList.getListenerList();
        // The listener list holds class and listener pairs, so the walk steps by two from the end
        // and the last-added listener hears first. One ChangeEvent is created lazily and shared.
        for(int i = listeners.length - 2; i >= 0; i -= 2)
            if(listeners[i] == CellEditorListener.class)
            {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i + 1]).editingStopped(changeEvent);
            }

    }

    /**
     * Same walk as fireEditingStopped but calls editingCanceled; both methods share the one
     * ChangeEvent stored in the inherited field.
     */
    protected void fireEditingCanceled()
    {
        Object listeners[] = listenerList.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2)
            if(listeners[i] == CellEditorListener.class)
            {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i + 1]).editingCanceled(changeEvent);
            }

    }

    /**
     * Per-editor state and behaviour; the anonymous subclasses in the constructors override
     * setValue and getCellEditorValue and, for the combo box and button, shouldSelectCell.
     */
    public class EditorDelegate
        implements ActionListener, ItemListener, Serializable
    {

        protected Object value;
        /**
         * Unit system of the last loaded value, compared with the outer display unit system when
         * the integer delegate reads the value back.
         */
        int _dataUnitSystem;
        /**
         * Integer.MIN_VALUE until a unit-aware value is loaded; the decimal delegate sets -1 for
         * plain text.
         */
        int _parameterId;
        int _precision;

        public EditorDelegate()
        {
            _parameterId = Integer.MIN_VALUE;
            _precision = Integer.MIN_VALUE;
        }

        public void setPrecision(int precision)
        {
            _precision = precision;
        }

        public Object getCellEditorValue()
        {
            return value;
        }

        public void setValue(Object value)
        {
            this.value = value;
        }

        /**
         * Mouse events need at least clickCountToStart clicks; keyboard and other events always
         * start editing.
         */
        public boolean isCellEditable(EventObject event)
        {
            if(event instanceof MouseEvent)
                return ((MouseEvent)event).getClickCount() >= clickCountToStart;
            else
                return true;
        }

        public boolean shouldSelectCell(EventObject event)
        {
            return true;
        }

        public boolean startCellEditing(EventObject event)
        {
            return true;
        }

        /**
         * Always returns true, so the edited value is never rejected here.
         */
        public boolean stopCellEditing()
        {
            RMACellEditor.this.fireEditingStopped();
            return true;
        }

        public void cancelCellEditing()
        {
            RMACellEditor.this.fireEditingCanceled();
        }

        /**
         * Goes through the outer stopCellEditing, which calls back into this delegate's
         * stopCellEditing.
         */
        public void actionPerformed(ActionEvent event)
        {
            RMACellEditor.this.stopCellEditing();
        }

        /**
         * Calls the delegate's own stopCellEditing directly rather than going through the outer
         * class.
         */
        public void itemStateChanged(ItemEvent event)
        {
            stopCellEditing();
        }
    }
}
