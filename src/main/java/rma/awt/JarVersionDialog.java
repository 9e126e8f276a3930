/*
 * Shows jar version details in a sortable, read-only table above a message area. Four radio
 * buttons pick a source: a client jar table, or one of three remote servers whose getJarVersions
 * result replaces the rows. Sources are set through setters, and setVisible then disables the
 * radio for any server still null, so the setters must run before the dialog is shown. A second
 * setJars overload compares client and server tables in five columns.
 */
package rma.awt;

import hec.csinterface.LoginServer;
import hec.csinterface.RmiApp;
import hec.csinterface.RmiFileManager;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rma.awt.table.AppendableTableModel;
import rma.util.JarInfo;
import rma.util.JarVersionApp;

/**
 * Dialog that shows jar version information in a table
 *
 *
 */

public class JarVersionDialog extends RMAJDialog implements ButtonCmdListener {


  String _msg; //msg text to set
  Frame _parent;
  /**
   * All four sources start null; each action method returns without changing the table while its
   * source is null.
   */
  LoginServer _loginServer = null;
  RmiApp _caviServer = null;
  RmiFileManager _fileManager = null;
  Hashtable _clientJars = null;

  JPanel   msgPanel;
  JPanel   tablePanel;
  JPanel   buttonPanel;
  JPanel   rbbuttonPanel;
  ButtonCmdPanel cmdPanel;
  JTextArea   textMsg;
  RmaJTable   jarTable;
  JRadioButton clientRadio;
  JRadioButton loginRadio;
  JRadioButton caviRadio;
  JRadioButton fileRadio;

   public JarVersionDialog(Frame frame, boolean modal, String title) {
      this(frame, modal);
      this.setTitle(title);
   }

   public JarVersionDialog(Frame frame, boolean modal) {
      super(frame, modal);
      _parent = frame;

      this.getContentPane().setLayout(new GridBagLayout());
      this.setBackground(Color.lightGray);
      this.setSize(400,300);
      // This already goes through the overridden setVisible, which acts only when showing, so here
      // it just reaches the superclass.
      this.setVisible(false);

      //settup text panel in the top half of the dialog
      msgPanel = new JPanel(new GridBagLayout());
      this.getContentPane().add(msgPanel,new ButtonConstraints(0,0,1,1,1,2,
                                                               GridBagConstraints.NORTHWEST,
                                                               GridBagConstraints.BOTH,
                                                               new Insets(5,5,0,5),0,0));
      // The area is disabled so the user cannot edit the message; the black disabled colour keeps
      // the text from being greyed out.
      textMsg = new JTextArea();
      textMsg.setEnabled(false);
      textMsg.setLineWrap(true);
      textMsg.setDisabledTextColor(Color.black);

      JScrollPane jsp = new JScrollPane(textMsg);
      msgPanel.add(jsp,new ButtonConstraints(0,0,1,1,1,1,
                                             GridBagConstraints.NORTHWEST,
                                             GridBagConstraints.BOTH,
                                             new Insets(0,0,0,0),0,0));




      //setup table panel in the middle of the dialog
      tablePanel = new JPanel(new GridBagLayout());
      this.getContentPane().add(tablePanel,new ButtonConstraints(0,1,1,2,1,6,
                                                                  GridBagConstraints.NORTHWEST,
                                                                  GridBagConstraints.BOTH,
                                                                  new Insets(5,5,0,5),0,0));

      String[] headers = {"Jar File","Path","Spec. ID","Impl. ID"};
      jarTable = new RmaJTable(this,headers) {
            public String getToolTipText(MouseEvent e) {
               java.awt.Point p = e.getPoint();
               // The anonymous subclass reads the jarTable field, which is assigned when
               // construction finishes, before any tooltip can be requested.
               int colIndex = jarTable.columnAtPoint(p);
               if (colIndex==0) {
                  int rowIndex = jarTable.rowAtPoint(p);
                  if (rowIndex!=-1) {
                     Object jarName =
                        jarTable.getValueAt(rowIndex,colIndex);
                     // Column 0 holds a JarInfo only when the two-source setJars filled it, so
                     // only then is the tooltip the jar's path; other cells use the default.
                     if (jarName instanceof JarInfo) {
                        return ((JarInfo)jarName).jarPath;
                     }
                  }
               }
               return super.getToolTipText(e);
            }
         };
      // The table's own model must be an AppendableTableModel for this cast; the sorter then
      // becomes the table's model and gets a mouse listener on the header, so rows on screen may
      // be ordered differently from how they were appended.
      RmaJTableSorter sorter = new RmaJTableSorter((AppendableTableModel)jarTable.getModel() );
      jarTable.setModel(sorter);
      sorter.addMouseListenerToHeaderInTable(jarTable);
      jarTable.setNumColumns(4);
      jarTable.setMlHeaderRenderer();
      // Disabling the table stops any input; with row selection allowed, it only displays.
      jarTable.setEnabled(false);
      jarTable.setCellSelectionEnabled(false);
      jarTable.setRowSelectionAllowed(true);

      tablePanel.add(jarTable.getScrollPane(),new ButtonConstraints(0,0,1,2,1,2,
                                                              GridBagConstraints.NORTHWEST,
                                                              GridBagConstraints.BOTH,
                                                              new Insets(0,0,0,0),0,0));

      rbbuttonPanel = new JPanel(new GridBagLayout());
      this.getContentPane().add(rbbuttonPanel,new ButtonConstraints(0,3,-1,-1,1,1,
                                                             GridBagConstraints.SOUTHWEST,
                                                             GridBagConstraints.BOTH,
                                                             new Insets(5,5,0,5),0,0));
      clientRadio = new JRadioButton("Client");
      clientRadio.setMnemonic('C');
      rbbuttonPanel.add(clientRadio,new ButtonConstraints(0,0,1,1,1,1,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0,0,0,0),0,0));

      loginRadio = new JRadioButton("Login Server");
      loginRadio.setMnemonic('L');
      rbbuttonPanel.add(loginRadio,new ButtonConstraints(1,0,1,1,1,1,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0,0,0,0),0,0));

      caviRadio = new JRadioButton("Application Server");
      caviRadio.setMnemonic('A');
      rbbuttonPanel.add(caviRadio,new ButtonConstraints(2,0,1,1,1,1,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0,0,0,0),0,0));

      fileRadio = new JRadioButton("File Manager");
      fileRadio.setMnemonic('F');
      rbbuttonPanel.add(fileRadio,new ButtonConstraints(3,0,1,1,1,1,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0,0,0,0),0,0));

      //set up the button panel at the bottom
      buttonPanel = new JPanel(new GridBagLayout());
      this.getContentPane().add(buttonPanel,new ButtonConstraints(0,4,-1,-1,1,1,
                                                        GridBagConstraints.SOUTHWEST,
                                                        GridBagConstraints.BOTH,
                                                        new Insets(5,5,0,5),0,0));
      cmdPanel = new ButtonCmdPanel(ButtonCmdPanel.OK_BUTTON);
      buttonPanel.add(cmdPanel,new ButtonConstraints(0,0,1,1,1,1,
                                                          GridBagConstraints.CENTER,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0,0,0,0),0,0));
      // The group makes the four radios mutually exclusive; Client starts selected, but the table
      // stays empty until setJars runs.
      ButtonGroup grp = new ButtonGroup();
      grp.add(clientRadio);
      grp.add(caviRadio);
      grp.add(loginRadio);
      grp.add(fileRadio);

      cmdPanel.addCmdPanelListener(this);
      registerEnterKey(true);
      registerEscapeKey(true);

      clientRadio.setSelected(true);
      // Each radio gets its own listener object that holds this dialog.
      caviRadio.addActionListener(new CaviRadioListener(this));
      clientRadio.addActionListener(new ClientRadioListener(this));
      loginRadio.addActionListener(new LoginRadioListener(this));
      fileRadio.addActionListener(new FileRadioListener(this));

   }

   /**
    * Hides rather than disposes, so the sources and rows survive and the dialog can be shown
    * again.
    */
   private void okButton_Action() {
      this.setVisible(false);
   }

   /**
    * Fetches the login server's table remotely and replaces the rows; on a RemoteException the
    * error is printed and the current rows stay.
    */
   void loginButton_Action() {
      if (_loginServer==null)
         return;
      try {
         Hashtable jars = _loginServer.getJarVersions();
         setJars(jars);
      } catch ( RemoteException re ) {
         System.out.println("Error getting list of jars from login server " + re);
      }
   }
   /**
    * Uses the table given to setClientJars, with no remote call.
    */
   void clientButton_Action(){
      if (_clientJars==null)
         return;
      setJars(_clientJars);
   }

   /**
    * Same pattern as the login action, for the application server.
    */
   void caviButton_Action() {
      if (_caviServer==null)
         return;
      try {
         Hashtable jars = _caviServer.getJarVersions();
         setJars(jars);
      } catch ( RemoteException re ) {
         System.out.println("Error getting list of jars from cavi server " + re);
      }
   }

   /**
    * Same pattern as the login action, for the file manager.
    */
   void fileButton_Action() {
      if (_fileManager==null)
         return;
      try {
         Hashtable jars = _fileManager.getJarVersions();
         setJars(jars);
      } catch ( RemoteException re ) {
         System.out.println("Error getting list of jars from fileManager " + re);
      }
   }

   /**
    * Only the OK id is handled; other command ids are ignored.
    */
   public void buttonCmdActionPerformed(ActionEvent e){
      if (e.getID() == ButtonCmdPanel.OK_BUTTON) {
         okButton_Action();
      }
   }

   /**
    * A radio that setVisible disabled for a null source is not re-enabled by these setters, so
    * call them before showing.
    */
   public void setClientJars(Hashtable jars){
      _clientJars = jars;
   }
   public void setLoginServer(LoginServer loginServer){
      _loginServer = loginServer;
   }
   public void setFileManager(RmiFileManager fileManager) {
      _fileManager = fileManager;
   }
   public void setCaviServer(RmiApp caviServer){
      _caviServer = caviServer;
   }
   /**
    * Every showing moves the dialog to the screen point (50,50) and disables radios whose server
    * is null; the client radio is never disabled here.
    */
   public void setVisible(boolean visible){
      if ( visible ) {
         this.setLocation(50,50);
         if (_fileManager==null)
            fileRadio.setEnabled(false);
         if (_caviServer==null)
            caviRadio.setEnabled(false);
         if (_loginServer==null)
            loginRadio.setEnabled(false);
      }
      super.setVisible(visible);
   }

   /**
    * Every value must be a JarInfo or the cast throws, and a null table throws on elements(). Rows
    * follow the Hashtable's enumeration order. Spec. ID shows jarVersion and Impl. ID shows
    * jarDate; the column count and labels are left unchanged, so a five-column layout from the
    * other overload remains.
    */
   public void setJars( Hashtable jars ) {
      jarTable.clearCells();   //this removes the values from the cells
      jarTable.deleteCells();  //this removes all but the first row of cells

      Enumeration jarenum = jars.elements();
      while (jarenum.hasMoreElements()) {
         JarInfo jar = (JarInfo)jarenum.nextElement();
         Vector v = new Vector(4);
         v.add(jar.jarName);
         v.add(jar.jarPath);
         v.add(jar.jarVersion);
         v.add(jar.jarDate);
         jarTable.appendRow(v);
      }

   }

   /**
    * Switches the table to five columns and replaces the existing rows. Only client jars are
    * listed, and server entries are matched by client jarName.
    */
   public void setJars( Hashtable clientJars, Hashtable serverJars ) {
      // Example: for a client jar with a server match, v grows to [clientJar, cVer, cDate], then
      // sDate is appended and sVer is inserted at 2, giving [clientJar, cVer, sVer, cDate, sDate],
      // which matches these five labels.
      String[] columnLabels = {"Jar File","Client\nSpec. ID","Server\nSpec. ID","Client\nImpl ID","Server\nImpl ID"};
      jarTable.setNumColumns(5);
      jarTable.setColumnLabels(columnLabels);
      jarTable.setNumColumns(5);
      jarTable.setMlHeaderRenderer();
      jarTable.clearCells();
      jarTable.deleteCells();

      Enumeration jarenum = clientJars.elements();
      while (jarenum.hasMoreElements()) {
         JarInfo clientJar = (JarInfo)jarenum.nextElement();
         Vector v = new Vector(5);
         // The JarInfo itself goes in column 0, which is what the tooltip override needs in order
         // to show its path.
         v.add(clientJar);
         // A match happens only when serverJars is keyed by the client's jarName; with no entry,
         // both server cells become empty strings in the same positions.
         JarInfo serverJar = (JarInfo)serverJars.get(clientJar.jarName);
         v.add(clientJar.jarVersion);
         v.add(clientJar.jarDate);
         if (serverJar!=null) {
            v.add(serverJar.jarDate);
            v.insertElementAt(serverJar.jarVersion,2);
         } else {
            v.add("");
            v.insertElementAt("",2);
         }
         jarTable.appendRow(v);
      }

   }

   /**
    * The text is kept in _msg and shown in the read-only area.
    */
   public void setMsg( String msg ) {
      _msg = msg;
      textMsg.setText(_msg);
   }
   /**
    * Hiding the radio panel leaves the table showing whatever setJars last loaded.
    */
   public void setRadioButtonPanelVisible(boolean show) {
      rbbuttonPanel.setVisible(show);
   }

   public static void main(String[] args) {
      new JarVersionApp(true);
   }


}
