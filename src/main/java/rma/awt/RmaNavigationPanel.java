/*
 * Shows four navigation buttons around an "n of m" record counter and moves a current record index
 * when they are pressed. Each button's action command reaches navigateTo through
 * NavigationActionListener, which clamps the target index. It then asks a RecordSelectorListener
 * to select that record, refreshing the counter only if the listener agrees, and selects the same
 * index in an attached combo box. The position lives in _currentRec and _recCount, which
 * fillForm(int, int) sets directly, or which stay in step with a combo through item, list-data and
 * model-change listeners. Indexes are stored zero based and shown one based.
 */
package rma.awt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import rma.awt.event.RecordSelectorListener;

public class RmaNavigationPanel extends JPanel implements
  ItemListener, ListDataListener, PropertyChangeListener
{
  JPanel jPanelPgCounter = new JPanel();
  /**
   * NavButton reads jL_Counter only when it is sized, which happens after construction, so the
   * order of these fields does not matter.
   */
  JButton jB_GoStart = new NavButton(this);
  JButton jB_GoBack = new NavButton(this);
  JLabel jL_Counter = new JLabel();
  JButton jB_GoForward = new NavButton(this);
  JButton jB_GoEnd = new NavButton(this);
  public RmaNavigationPanel() {
    jL_Counter.setBorder(new BevelBorder(BevelBorder.RAISED));
    GridBagLayout g = new GridBagLayout();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    this.setLayout(gridBagLayout1);

    // These strings are parsed as integers by NavigationActionListener and match CMD_FIRST_REC
    // through CMD_LAST_REC.
    jB_GoStart.setActionCommand("0");
    jB_GoBack.setActionCommand("1");
    jB_GoForward.setActionCommand("2");
    jB_GoEnd.setActionCommand("3");
    jB_GoStart.setToolTipText("First Record");
    jB_GoBack.setToolTipText("Previous Record");
    jB_GoForward.setToolTipText("Next Record");
    jB_GoEnd.setToolTipText("Last Record");

    Insets b = GridBagInsets.insets(0, 0, 0, 0);
    this.add(jB_GoStart,
             new ButtonConstraints(0, 0, 1, 1,
                                   0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   b, 0, 0));
    this.add(jB_GoBack,
             new ButtonConstraints(1, 0, 1, 1,
                                   0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   b, 0, 0));
    this.add(jL_Counter,
             new ButtonConstraints(2, 0, 1, 1,
                                   0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   b, 0, 0));
    this.add(jB_GoForward,
             new ButtonConstraints(3, 0, 1, 1,
                                   0.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   b, 0, 0));
    // A weight of 1.0 on the last cell takes all spare width, so the row stays packed to the west.
    this.add(jB_GoEnd,
             new ButtonConstraints(4, 0, 1, 1,
                                   1.0, 0.0, GridBagConstraints.WEST,
                                   GridBagConstraints.NONE,
                                   b, 0, 0));

    ImageIcon i,
             startb;

    i = IconLoader.getImageIcon("Images/startbuttonup.gif");
    Insets margin = new Insets(0, 0, 0, 0);

    startb = IconLoader.getImageIcon("Images/skipBack.gif");
    jB_GoStart.setIcon(startb);
    jB_GoStart.setMargin(margin);

    startb = IconLoader.getImageIcon("Images/stepBack.gif");
    jB_GoBack.setIcon(startb);
    jB_GoBack.setMargin(margin);

    startb = IconLoader.getImageIcon("Images/stepForward.gif");
    jB_GoForward.setIcon(startb);
    jB_GoForward.setMargin(margin);

    startb = IconLoader.getImageIcon("Images/skipForward.gif");
    jB_GoEnd.setIcon(startb);
    jB_GoEnd.setMargin(margin);

    NavigationActionListener al = new NavigationActionListener(this);

    jB_GoStart.addActionListener(al);
    jB_GoBack.addActionListener(al);
    jB_GoForward.addActionListener(al);
    jB_GoEnd.addActionListener(al);
  }
  public void setCounterToolTipText(String txt)
  {
    jL_Counter.setToolTipText(txt);
  }

  /**
   * Only one listener is held; addRecordSelectorListener replaces it and returns the previous one.
   */
  RecordSelectorListener _rl = null;

  public RecordSelectorListener
    addRecordSelectorListener(RecordSelectorListener rsl)
  {
    RecordSelectorListener old = _rl;
    _rl = rsl;
    return old;
  }

  void navigateTo(int cmdNum)
    // Process the navigation command here
  {
    // With neither a listener nor a combo attached, the buttons do nothing.
    if (_rl == null && _combo == null) return;
    int navTo = 0;
    boolean addNew = false;

    switch(cmdNum) {
      case NavigationActionListener.CMD_FIRST_REC:
        navTo = 0;
        break;
      case NavigationActionListener.CMD_PREV_REC:
        // Previous from record 0 stays at 0.
        if (_currentRec-1 < 0) {
          navTo = 0;
        }
        else {
          navTo = _currentRec -1;
        }
        break;
      case NavigationActionListener.CMD_NEXT_REC:
        // For example, with 5 records, Next from index 3 gives 4 and stays at 4 from there, while
        // from index 1 it gives 2.
        if (_currentRec+1 >= ( _recCount - 1 ) ) {
          navTo = _recCount - 1;
        }
        else {
          navTo = _currentRec + 1;
        }
        break;
      case NavigationActionListener.CMD_LAST_REC:
        // With no records this gives -1, which the combo range check below skips.
        navTo = getRecordCount() - 1;
        break;
      case NavigationActionListener.CMD_NEW_REC:
        addNew = addNewRecord();
        break;
      default:
        return; // we don't support the command
    }
    // A record that was just created skips selection; otherwise the counter changes only when the
    // listener accepts navTo, so a refusal leaves it as it was.
    if(_rl != null && !addNew) {
      if (_rl.selectRecord(navTo)) {
        showRecord(navTo);
      }
    }
    if(_combo != null) {
      if(navTo > -1 && navTo < _combo.getItemCount())
        _combo.setSelectedIndex(navTo);
    }
  }

  private boolean addNewRecord() {
    boolean recCreated = false;
    if (_rl == null) {
      return recCreated;
    }

    // The counter shows "New" only when the listener reports that it created a record.
    if (_rl.newRecord()) {
      setNewRecord(true);
      recCreated = true;
    }
    return recCreated;
  }

  private int _recCount;
  /**
   * Set the number of records
   * @param recCount  The number of records
   */
  public void setNumRecords(int recCount)
  {
    _recCount = recCount;
  }

  private int _currentRec;
  /**
   * Set the current record numer
   * @param recNum
   */
  public void setRecordPosition(int recNum)
  {
    _currentRec = recNum;
  }

  public void setNewRecord(boolean newRec) {
    if (newRec) {
      jL_Counter.setText("New");
    }
    else {
      // Leaving new-record mode brings back the "n of m" text for the stored position.
      showRecord(_currentRec);
    }
  }

  private int getRecordCount()
  {
    return _recCount;
  }

  private void showRecord(int recNum)
  {
    // Also stores the index, so any caller of showRecord moves the current position.
    _currentRec = recNum;
    int showRec = 0;
    // For example, index 2 of 5 shows " 3 of 5 "; with 0 records the text is " 0 of 0 " whatever
    // the index, and index -1 (no selection) of 3 shows " 0 of 3 ".
    if (getRecordCount() > 0 ) {
      showRec = _currentRec + 1; // Data comes in zero based, print it one based
    }

    StringBuffer strBuf = new StringBuffer();
    strBuf.append(" ");
    strBuf.append(showRec);
    strBuf.append(" of ");
    strBuf.append(getRecordCount());
    strBuf.append(" ");

    jL_Counter.setText(strBuf.toString());
  }

  public void fillForm(int cur, int numRecs) {
    setNumRecords(numRecs);
    setRecordPosition(cur);
    showRecord(cur);
    if (getRecordCount() == 0) {

    }
  }

  JComboBox _combo;
  public void fillForm(JComboBox combo)
  {
    // A null combo is ignored and any earlier combo stays attached.
    if(combo == null) {
      return;
    }

    // The old combo is unhooked first, so its events stop updating the counter.
    if(_combo != null) {
      _combo.removeItemListener(this);
      _combo.getModel().removeListDataListener(this);
      _combo.removePropertyChangeListener("model", this);
    }
    _combo = combo;
    setNumRecords( _combo.getItemCount() );
    setRecordPosition( _combo.getSelectedIndex() );
    showRecord( _combo.getSelectedIndex() );

    _combo.addItemListener(this);
    _combo.getModel().addListDataListener(this);
    _combo.addPropertyChangeListener("model", this);
  }

  public void itemStateChanged(ItemEvent e) {
    // A change of selection fires a deselect and a select event; handling only the select updates
    // the counter once.
    if(e.getStateChange() == ItemEvent.DESELECTED) {
      return;
    }

    if(e.getSource() == _combo && _combo != null) {
      int num =  _combo.getSelectedIndex();
      setRecordPosition(num);
      showRecord(num);
    }
  }

  /**
   * Re-reads the item count and selection, so additions, removals and edits in the list all
   * refresh the counter the same way.
   */
  private void refreshFromCombo() {
    if(_combo == null) {
      return;
    }

    setNumRecords( _combo.getItemCount() );

    int num =  _combo.getSelectedIndex();
    setRecordPosition(num);
    showRecord(num);
  }

  public void intervalRemoved(ListDataEvent evt) {
    refreshFromCombo();
  }
  public void intervalAdded(ListDataEvent evt) {
    refreshFromCombo();
  }
  public void contentsChanged(ListDataEvent evt) {
    refreshFromCombo();
  }
  public void propertyChange(PropertyChangeEvent evt) {
    // When the combo's model is replaced, list-data listening moves from the old model to the new
    // one before the counter is refreshed.
    if(!evt.getPropertyName().equals("model")) {
      return;
    }
    if(_combo == null) {
      return;
    }

    ((AbstractListModel)evt.getOldValue()).removeListDataListener(this);
    _combo.getModel().addListDataListener(this);
    refreshFromCombo();
  }
}

// Navigation actions
class NavigationActionListener implements ActionListener {
  RmaNavigationPanel navPanel;

  public NavigationActionListener(RmaNavigationPanel navPanel) {
    super();
    this.navPanel = navPanel;
  }

  public void actionPerformed(ActionEvent e) {
    // The four buttons send "0" to "3", which map to the CMD_ constants below.
    int commandNum = Integer.parseInt(e.getActionCommand());

    navPanel.navigateTo(commandNum);

  }

  // Record counter actions
  public static final int CMD_FIRST_REC = 0;
  public static final int CMD_PREV_REC = 1;
  public static final int CMD_NEXT_REC = 2;
  public static final int CMD_LAST_REC = 3;
  /**
   * No button in the panel sends 4; navigateTo handles it through addNewRecord.
   */
  public static final int CMD_NEW_REC = 4;

}
