package rma.awt;

import hec.heclib.util.HecTime;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

/**
 * Dialog holding a DateChooser above a ButtonCmdPanel. It is not resizable and is centred on its
 * owner.
 */
public class RMADateChooserDialog extends RMAJDialog {
    // DateChooser panel that allows user to choose a date graphically
    DateChooser _chooserPanel;
    ButtonCmdPanel _cmdPanel;
    
    // Indicates if the dialog was canceled from the default cancel behavior
    boolean _canceled = false;
    
    public RMADateChooserDialog(Frame owner, boolean modal) {
        super(owner, modal);
        _chooserPanel = new DateChooser();
        buildControls();
    }
    public RMADateChooserDialog(Frame owner, boolean modal, Calendar initDate) {
        super(owner, modal);
        _chooserPanel = new DateChooser(initDate);
        buildControls();
    }
    public RMADateChooserDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        _chooserPanel = new DateChooser();
        buildControls();
    }
    public RMADateChooserDialog(Dialog owner, boolean modal, Calendar initDate) {
        super(owner, modal);
        _chooserPanel = new DateChooser(initDate);
        buildControls();
    }

    /**
     * Must run after _chooserPanel is set, as each constructor does. The listener is attached
     * last, after pack has sized the dialog around both panels.
     */
    private void buildControls() {
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.insets = new Insets(0, 0, 5, 0);
        getContentPane().add(_chooserPanel, c);
        
        GridBagConstraints c2 = new GridBagConstraints();
        _cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_CANCEL_BUTTONS);
        c2.gridx = 0;
        c2.gridy = 1;
        c2.anchor = GridBagConstraints.NORTHWEST;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.weightx = 1.0;
        // The button row takes all extra height; the chooser row, with weighty 0, keeps its
        // preferred height.
        c2.weighty = 1.0;
        c2.insets = new Insets(0, 0, 5, 0);
        getContentPane().add(_cmdPanel, c2);
        
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);
        
        _cmdPanel.addCmdPanelListener(new DateChooserCmdListener(this));
        // Closing with the title bar's X counts as Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                _canceled = true;
            }
        });
    }

    /**
     * Sets the date that will be selected in the dialog from a jTextField
     * @param jFld JTextField
     */
    public void setDateField(JTextField jFld) {
        // Only an RMACalendarField can supply a date. Null, other fields and a field with no date
        // leave the current selection unchanged.
        if (jFld == null || !(jFld instanceof RMACalendarField)) return;
        // Set the date shown from date entered into the date field
        RMACalendarField dateFld = (RMACalendarField)jFld;
        Calendar currentTime = new GregorianCalendar();
        Date initDate = dateFld.getDate();
        if (initDate != null)
        {
            currentTime.setTime(initDate);
            setSelectedDate(currentTime);
        }
    }
    
    /**
     * Returns the selected date
     * @return Calendar
     */
    public Calendar getSelectedDate() {
        return _chooserPanel.getSelectedDate();
    }
    /**
     * Returns the selected date as a HecTime object
     * @return HecTime
     */
    public HecTime getSelectedHecTime() {
        Calendar calTime = _chooserPanel.getSelectedDate();
        return new HecTime(calTime);
    }
    
    /**
     * Sets the selected date using a Calendar object
     * @param calTime Calendar
     */
    public void setSelectedDate(Calendar calTime) {
        _chooserPanel.setSelectedDate(calTime);
    }
    
    /**
     * Sets the selected date using a HecTime object
     * @param hecTime HecTime
     */
    public void setSelectedDate(HecTime hecTime) {
        // The code treats HecTime months as 1-based and Calendar months as 0-based, so month 3
        // becomes Calendar.MARCH (2). Time of day is dropped, and null is ignored.
        if (hecTime != null) {
            _chooserPanel.setSelectedDate(new GregorianCalendar(hecTime.year(),
                hecTime.month() - 1, hecTime.day()));
        }
    }

    /**
     * Indicates true if this dialog has been canceled, false if ok has been pressed.
     * @return boolean
     */
    public boolean isCanceled() {
        return _canceled;
    }
}

/**
 * OK keeps the chosen date and Cancel drops it; either one hides the dialog.
 */
class DateChooserCmdListener implements ButtonCmdListener {
    private RMADateChooserDialog _dialog;

    DateChooserCmdListener(RMADateChooserDialog dialog) {
        _dialog = dialog;
    }

    public void buttonCmdActionPerformed(java.awt.event.ActionEvent e) {
        if (e.getID() == ButtonCmdPanel.OK_BUTTON) {
            _dialog._canceled = false;
            _dialog.setVisible(false);
        }
        else if (e.getID() == ButtonCmdPanel.CANCEL_BUTTON) {
            _dialog._canceled = true;
            _dialog.setVisible(false);
        }
    }
}
