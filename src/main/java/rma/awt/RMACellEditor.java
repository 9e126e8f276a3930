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

/**
 * Table and tree cell editor built around one component. Each constructor picks the component and
 * a delegate that moves values into and out of it. The no-argument constructor sets neither, and
 * every editing method dereferences delegate.
 */
public class RMACellEditor extends AbstractCellEditor
    implements TableCellEditor, TreeCellEditor
{

    protected EditorDelegate delegate;
    protected int clickCountToStart;
    static Class cellEditorListenerClass;
    protected JComponent editorComponent;
    protected int _unitSystem;
    protected int _paramScaleId;
    protected double _scaleFactor;

    public RMACellEditor()
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
    }

    public RMACellEditor(JTextField jtextfield)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = jtextfield;
        // Text-based editors start on a double click. The checkbox, combo box and button editors
        // keep the single click set above.
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
                jtextfield.setText(obj != null ? obj.toString() : "");
            }

            public Object getCellEditorValue()
            {
                return jtextfield.getText();
            }

        }
;
        jtextfield.addActionListener(delegate);
    }

    public RMACellEditor(RMADecimalField rmadecimalfield)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = rmadecimalfield;
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
                // Only hec.data.ParamValue values take the unit-aware path. Anything else is shown as plain
                // text and marked with -1.
                if(obj instanceof hec.data.ParamValue)
                {
                    _parameterId = ((hec.data.ParamValue)obj).getParameterId();
                    // Integer.MIN_VALUE means no precision was chosen. Once
                    // getTableCellEditorComponent sets one, it stays for later values.
                    if(_precision != 0x80000000)
                        rmadecimalfield.setPrecision(_precision);
                    _dataUnitSystem = ((hec.data.ParamValue)obj).getUnitSystem();
                    rmadecimalfield.setValue((hec.data.ParamValue)obj);
                    rmadecimalfield.setDisplayScaleFactor(_paramScaleId, _scaleFactor);
                    rmadecimalfield.setDisplayUnitsSystem(_unitSystem);
                } else
                {
                    _parameterId = 0xffffffff;
                    rmadecimalfield.setText(obj != null ? obj.toString() : "");
                }
            }

            public Object getCellEditorValue()
            {
                // -1 marks a plain-text value from setValue.
                if(_parameterId == 0xffffffff)
                    return rmadecimalfield.getText();
                hec.data.ParamValue valueObject = rmadecimalfield.getParamValue();
                // Reading the value clears the field's modified flag.
                rmadecimalfield.setModified(false);
                return valueObject;
            }

        }
;
        rmadecimalfield.addActionListener(delegate);
    }

    public RMACellEditor(RMAIntegerField rmaintegerfield)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = rmaintegerfield;
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
label0:
                {
                    if(obj instanceof hec.data.ParameterValue)
                    {
                        hec.data.ParameterValue measure = (hec.data.ParameterValue)obj;
                        _dataUnitSystem = measure.getUnitSystem();
                        _parameterId = measure.getParameterId();
                        // When the unit systems match, the value is shown as is.
                        if(_unitSystem == _dataUnitSystem)
                        {
                            rmaintegerfield.setText(obj.toString());
                            break label0;
                        }
                        // Converts from the data's unit system to the display system, then formats
                        // with precision 0.
                        String s = Parameter.getUnitsStringForSystem(_parameterId, _dataUnitSystem);
                        String s2 = Parameter.getUnitsStringForSystem(_parameterId, _unitSystem);
                        try
                        {
                            double ad[] = new double[1];
                            ad[0] = measure.getValue();
                            Units.convertUnits(ad, s, s2);
                            String s4 = GeneralUtil.setPrecision2(ad[0], 0);
                            rmaintegerfield.setText(s4);
                            break label0;
                        }
                        catch(UnitsConversionException aexception)
                        {
                            // If the conversion fails, the message is printed and the unconverted
                            // value is shown.
                            String s3 = (new StringBuffer()).append("EXCEPTION <RmaCellRenderer.getTableCellRendererComponent()> : ").append(aexception.getMessage()).toString();
                            System.out.println(s3);
                        }
                    }
                    rmaintegerfield.setText(obj != null ? obj.toString() : "");
                }
            }

            public Object getCellEditorValue()
            {
                String s = rmaintegerfield.getText();
                // Integer.MIN_VALUE means no converted value is pending, so the raw text is
                // returned.
                if(_parameterId == 0x80000000)
                    return s;
                int j1 = GeneralUtil.parseInt(s);
                if(_unitSystem == _dataUnitSystem)
                {
                    hec.data.ParameterValue measure1 = new hec.data.ParameterValue(j1, _parameterId);
                    measure1.setUnitSystem(_dataUnitSystem);
                    return measure1;
                }
                // Converts back from display units to the data's units, the reverse of setValue.
                String s1 = Parameter.getUnitsStringForSystem(_parameterId, _unitSystem);
                String s3 = Parameter.getUnitsStringForSystem(_parameterId, _dataUnitSystem);
                hec.data.ParameterValue measure = null;
                try
                {
                    double ad[] = new double[1];
                    ad[0] = j1;
                    Units.convertUnits(ad, s1, s3);
                    String s2 = GeneralUtil.setPrecision2(ad[0], 0);
                    measure = new hec.data.ParameterValue(GeneralUtil.parseInt(s2), _parameterId);
                    measure.setUnitSystem(_dataUnitSystem);
                }
                catch(UnitsConversionException aexception)
                {
                    String s4 = (new StringBuffer()).append("EXCEPTION <RmaCellRenderer.getTableCellRendererComponent()> : ").append(aexception.getMessage()).toString();
                    System.out.println(s4);
                    // If the conversion fails, an empty string is returned and _parameterId is
                    // kept.
                    return "";
                }
                // Resetting the id makes the next read return raw text until setValue converts
                // again.
                _parameterId = 0x80000000;
                rmaintegerfield.setModified(false);
                return measure;
            }

        }
;
        rmaintegerfield.addActionListener(delegate);
    }

    public RMACellEditor(JTextArea jtextarea)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        JScrollPane jscrollpane = new JScrollPane(jtextarea);
        // 31 and 21 are the Swing constants that hide the horizontal and vertical scroll bars.
        jscrollpane.setHorizontalScrollBarPolicy(31);
        jscrollpane.setVerticalScrollBarPolicy(21);
        // The editor component is the scroll pane, so getComponent returns the pane, not the text
        // area. No action listener is added here.
        editorComponent = jscrollpane;
        clickCountToStart = 2;
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
                jtextarea.setText(obj != null ? obj.toString() : "");
            }

            public Object getCellEditorValue()
            {
                return jtextarea.getText();
            }

        }
;
    }

    public RMACellEditor(JCheckBox jcheckbox)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = jcheckbox;
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
                // Only Boolean true or the exact string "true" select the box. Null and other
                // types clear it.
                boolean flag = false;
                if(obj instanceof Boolean)
                    flag = ((Boolean)obj).booleanValue();
                else
                if(obj instanceof String)
                    flag = obj.equals("true");
                jcheckbox.setSelected(flag);
            }

            public Object getCellEditorValue()
            {
                return new Boolean(jcheckbox.isSelected());
            }

        }
;
        jcheckbox.addActionListener(delegate);
    }

    public RMACellEditor(JComboBox jcombobox)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = jcombobox;
        jcombobox.putClientProperty("JComboBox.lightweightKeyboardNavigation", "Lightweight");
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
                jcombobox.setSelectedItem(obj);
            }

            public Object getCellEditorValue()
            {
                return jcombobox.getSelectedItem();
            }

            public boolean shouldSelectCell(EventObject eventobject)
            {
                // 506 is MouseEvent.MOUSE_DRAGGED, so a drag does not select the cell.
                if(eventobject instanceof MouseEvent)
                    return ((MouseEvent)eventobject).getID() != 506;
                else
                    return true;
            }

        }
;
        jcombobox.addActionListener(delegate);
    }

    public RMACellEditor(JButton jbutton)
    {
        clickCountToStart = 1;
        _scaleFactor = 1.0D;
        editorComponent = jbutton;
        delegate = new EditorDelegate() {

            public void setValue(Object obj)
            {
                if(obj != null)
                    jbutton.setText(obj.toString());
                else
                    jbutton.setText("");
            }

            public Object getCellEditorValue()
            {
                if(jbutton.getText() == null)
                    return "";
                else
                    return jbutton.getText();
            }

            public boolean shouldSelectCell(EventObject eventobject)
            {
                if(eventobject instanceof MouseEvent)
                    return ((MouseEvent)eventobject).getID() != 506;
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

    public void setDisplayUnitSystem(int i)
    {
        _unitSystem = i;
        // Only the decimal field is updated at once. The integer editor reads _unitSystem on its
        // next setValue.
        if(editorComponent instanceof RMADecimalField)
            ((RMADecimalField)editorComponent).setDisplayUnitsSystem(i);
    }

    public int getDisplayUnitSystem()
    {
        return _unitSystem;
    }

    /**
     * Only stored here. The decimal field receives it on the next setValue.
     */
    public void setDisplayScaleFactor(int i, double d)
    {
        _paramScaleId = i;
        _scaleFactor = d;
    }

    public double getDisplayScaleFactor()
    {
        return _scaleFactor;
    }

    public void setClickCountToStart(int i)
    {
        clickCountToStart = i;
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
    public void setUnitSystem(int i)
    {
        setDisplayUnitSystem(i);
    }

    public Object getCellEditorValue()
    {
        return delegate.getCellEditorValue();
    }

    public boolean isCellEditable(EventObject eventobject)
    {
        return delegate.isCellEditable(eventobject);
    }

    public boolean shouldSelectCell(EventObject eventobject)
    {
        return delegate.shouldSelectCell(eventobject);
    }

    public boolean stopCellEditing()
    {
        return delegate.stopCellEditing();
    }

    public void cancelCellEditing()
    {
        delegate.cancelCellEditing();
    }

    public Component getTreeCellEditorComponent(JTree jtree, Object obj, boolean flag, boolean flag1, boolean flag2, int i)
    {
        // The tree value is turned into text first, so delegates always receive a String here.
        String s = jtree.convertValueToText(obj, flag, flag1, flag2, i, false);
        delegate.setValue(s);
        return editorComponent;
    }

    public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean flag, int i, int j)
    {
        // For hec.data.ParamValue values with a JLabel renderer, precision is the larger of the value's own
        // precision and the decimals the cell shows. The editor then shows at least as many digits
        // as the rendered cell.
        if(obj instanceof hec.data.ParamValue)
        {
            TableColumn tablecolumn = jtable.getColumnModel().getColumn(j);
            if(tablecolumn != null)
            {
                TableCellRenderer tablecellrenderer = tablecolumn.getCellRenderer();
                if(tablecellrenderer == null)
                    tablecellrenderer = jtable.getDefaultRenderer(obj.getClass());
                Component component = tablecellrenderer.getTableCellRendererComponent(jtable, obj, flag, false, i, j);
                if(component instanceof JLabel)
                {
                    int k = countDecimals(((JLabel)component).getText());
                    if(k > ((hec.data.ParamValue)obj).getPrecision())
                        delegate.setPrecision(k);
                    else
                        delegate.setPrecision(((hec.data.ParamValue)obj).getPrecision());
                }
            }
        }
        delegate.setValue(obj);
        return editorComponent;
    }

    // number of decimal places shown, ignoring trailing zeros; 0 for exponent notation
    private int countDecimals(String s)
    {
        // For "12.500": 3 digits after the point minus 2 trailing zeros gives 1. "1.5E3" gives 0,
        // and text without a point gives 0.
        int k = 0;
        int i = s.indexOf(".");
        if(i >= 0)
        {
            if(s.indexOf('E') > 0 || s.indexOf('e') > 0)
                return 0;
            String s1 = s.trim();
            k = s1.length() - i - 1;
            for(int j = s1.length() - 1; j > i && s1.charAt(j) == '0'; j--)
                k--;

        }
        return k;
    }

    protected void fireEditingStopped()
    {
        Object aobj[] = listenerList.getListenerList();
        // The listener list holds class and listener pairs, so the walk steps by two from the end
        // and the last-added listener hears first. One ChangeEvent is created lazily and shared,
        // and the listener class is looked up once and cached.
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (cellEditorListenerClass != null ? cellEditorListenerClass : (cellEditorListenerClass = loadClass("javax.swing.event.CellEditorListener"))))
            {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)aobj[i + 1]).editingStopped(changeEvent);
            }

    }

    protected void fireEditingCanceled()
    {
        Object aobj[] = listenerList.getListenerList();
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (cellEditorListenerClass != null ? cellEditorListenerClass : (cellEditorListenerClass = loadClass("javax.swing.event.CellEditorListener"))))
            {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)aobj[i + 1]).editingCanceled(changeEvent);
            }

    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, so callers need no checked exception.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * The default delegate stores the value as given, and each constructor overrides it for its
     * component. Integer.MIN_VALUE in _parameterId and _precision means unset.
     */
    public class EditorDelegate
        implements ActionListener, ItemListener, Serializable
    {

        protected Object value;
        int _dataUnitSystem;
        int _parameterId;
        int _precision;

        public EditorDelegate()
        {
            _parameterId = 0x80000000;
            _precision = 0x80000000;
        }

        public void setPrecision(int i)
        {
            _precision = i;
        }

        public Object getCellEditorValue()
        {
            return value;
        }

        public void setValue(Object obj)
        {
            value = obj;
        }

        public boolean isCellEditable(EventObject eventobject)
        {
            // Mouse events start editing only after clickCountToStart clicks. Keys and other
            // events always start it.
            if(eventobject instanceof MouseEvent)
                return ((MouseEvent)eventobject).getClickCount() >= clickCountToStart;
            else
                return true;
        }

        public boolean shouldSelectCell(EventObject eventobject)
        {
            return true;
        }

        public boolean startCellEditing(EventObject eventobject)
        {
            return true;
        }

        public boolean stopCellEditing()
        {
            RMACellEditor.this.fireEditingStopped();
            return true;
        }

        public void cancelCellEditing()
        {
            RMACellEditor.this.fireEditingCanceled();
        }

        public void actionPerformed(ActionEvent actionevent)
        {
            // Calls the outer editor, so overrides of RMACellEditor.stopCellEditing apply.
            // itemStateChanged calls the delegate's own method directly.
            RMACellEditor.this.stopCellEditing();
        }

        public void itemStateChanged(ItemEvent itemevent)
        {
            stopCellEditing();
        }
    }
}
