/*
 * A dialog that shows a multi-line message with an icon and some subset of Yes, No, OK and Cancel
 * buttons. Every constructor calls create, which builds a fixed-size layout. One of
 * setYesNoCancel, setYesNo, setOKCancel or setOK then sets the message and chooses which buttons
 * are visible. Each button sets its public flag to true and hides the dialog. For a modal box, the
 * caller reads the flags after setVisible(true) returns. Nothing here resets a flag to false, so a
 * reused box keeps earlier answers.
 */
package rma.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RMAMessageBox extends RMAJDialog {
	//{{DECLARE_CONTROLS
	Panel panel2;
	JButton buttonYes;
	JButton buttonNo;
	JButton buttonOK;
	JButton buttonCancel;
	Panel panel1;
	/**
	 * A JList with one row per message line, used in place of a wrapping label.
	 */
	JList wrappingLabel1;
	JLabel imageViewer1;
	//}}
	
	public boolean yes = false;
	public boolean no = false;
	public boolean ok = false;
	public boolean cancel = false;
	
	protected void create() {
//{{INIT_CONTROLS
		getContentPane().setLayout(new BorderLayout(0, 0));
		setVisible(false);
		setSize(402, 190);
		setLocation();
		panel2 = new Panel();
		panel2.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		panel2.setBounds(0, 147, 402, 43);
		getContentPane().add("South", panel2);
		buttonYes = new JButton();
		buttonYes.setText("Yes");
		buttonYes.setBounds(111, 10, 35, 23);
		panel2.add(buttonYes);
		buttonNo = new JButton();
		buttonNo.setText("No");
		buttonNo.setBounds(156, 10, 30, 23);
		panel2.add(buttonNo);
		buttonOK = new JButton();
		buttonOK.setText("OK");
		buttonOK.setBounds(196, 10, 31, 23);
		panel2.add(buttonOK);
		buttonCancel = new JButton();
		buttonCancel.setText("Cancel");
		buttonCancel.setBounds(237, 10, 53, 23);
		panel2.add(buttonCancel);
		panel1 = new Panel();
		// With a null layout, the list and icon keep the fixed bounds given by setBounds whatever
		// the message length.
		panel1.setLayout(null);
		panel1.setBounds(0, 0, 402, 147);
		getContentPane().add("Center", panel1);
		wrappingLabel1 = new JList();
		// A null background makes the list take its parent panel's background.
		wrappingLabel1.setBackground(null);
		wrappingLabel1.setBounds(70, 40, 305, 100);
		// Installs a renderer that never draws rows as selected.
		wrappingLabel1.setCellRenderer(createTitleListRenderer());
		panel1.add(wrappingLabel1);
		imageViewer1 = new JLabel();
		imageViewer1.setIcon(IconLoader.getImageIcon("Images/exclamation.gif"));
		imageViewer1.setBounds(25, 30, 35, 45);
		panel1.add(imageViewer1);
		setTitle("MessageBox");
		//}}

//{{REGISTER_LISTENERS
		setResizable(false);
		
		MessageBoxActionListener alistener = new MessageBoxActionListener(this);
		buttonNo.addActionListener(alistener);
		buttonYes.addActionListener(alistener);
		buttonOK.addActionListener(alistener);
		buttonCancel.addActionListener(alistener);
		setOKButtonSearchString(buttonOK.getText());
		setCancelButtonSearchString(buttonCancel.getText());
		registerEnterKey(true);
		registerEscapeKey(true);
//}}

	}

	/**
	 * Every constructor ends in create. The titled constructors call these and then replace the
	 * default "MessageBox" title.
	 */
	public RMAMessageBox(Frame parent , boolean modal ) {
		super(parent , modal );
		create();
	}

	public RMAMessageBox(Dialog parent , boolean modal ) {
		super(parent , modal );
		create();
	}

	public RMAMessageBox(Frame parent, String title, boolean modal) {
		this(parent, modal);
		// Set after create, so it overrides the title that create sets.
		setTitle(title);
	}

	public RMAMessageBox(Dialog parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	
	private void setMessageText(String label) {
        // StringTokenizer merges consecutive delimiters, so blank lines are dropped. For example,
        // "a\n\nb" gives two rows.
        StringTokenizer tokenizer = new StringTokenizer(label, "\n", false);
        // countTokens sizes the array before any token is consumed.
        String[] lines = new String[tokenizer.countTokens()];
        for(int cnt=0; cnt<lines.length; cnt++) {
            lines[cnt] = (String)tokenizer.nextElement();
        }
        wrappingLabel1.setModel(new RMAListModel(false, lines));
	}
	
	public void setYesNoCancel(String label) {
		
		// Any failure, such as the NullPointerException from a null label, is swallowed, and the
		// buttons are still set.
		try {
			setMessageText(label);
		}
		catch(Exception e) {
        }
        buttonYes.setVisible(true);
        buttonNo.setVisible(true);
        buttonOK.setVisible(false);
        buttonCancel.setVisible(true);
	}

	public void setYesNo(String label) {
		try {
			setMessageText(label);
		}
		catch(Exception e) {
        }
        buttonYes.setVisible(true);
        buttonNo.setVisible(true);
        buttonOK.setVisible(false);
        buttonCancel.setVisible(false);
	}

	public void setOKCancel(String label) {
		try {
			setMessageText(label);
		}
		catch(Exception e) {
        }
        buttonYes.setVisible(false);
        buttonNo.setVisible(false);
        buttonOK.setVisible(true);
        buttonCancel.setVisible(true);
	}

	public void setOK(String label) {
		try {
			setMessageText(label);
		}
		catch(Exception e) {
        }
        buttonYes.setVisible(false);
        buttonNo.setVisible(false);
        buttonOK.setVisible(true);
        buttonCancel.setVisible(false);
	}

	void buttonNo_Action(ActionEvent event) {
		// Hiding a modal box is what lets the caller's blocking setVisible(true) return and read
		// the flag.
		no = true;
        setVisible(false);
	}

	void buttonYes_Action(ActionEvent event) {
		yes = true;
        setVisible(false);
	}

	void buttonOK_Action(ActionEvent event) {
		ok = true;
        setVisible(false);
	}

	void buttonCancel_Action(ActionEvent event) {
		cancel = true;
        setVisible(false);
	}
	
	public void setVisible(boolean state) {
		if(state) {
			// Every show re-centres the box on its parent, or on the screen when the parent is not
			// showing, and overrides any earlier location. For example, a parent at x 100 with width
			// 600 and a box 402 wide puts the box at x 199.
			setLocationRelativeTo(getParent());
		}
		super.setVisible(state);
	}
	
	protected ListCellRenderer createTitleListRenderer() {
        return new DefaultListCellRenderer() {
            // Always passes false for selected and focused, so clicking a message line never
            // highlights it.
            public Component getListCellRendererComponent(JList list, Object value,
                                                          int index, boolean isSelected,
                                                          boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value, index,
                                                          false, false);
            }
        };
    }
	
	/**
	 * Standalone demo with a titled modal box over a small frame.
	 */
	static public void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setLocation(200, 200);
		frame.setSize(200, 200);
		frame.setVisible(true);
		RMAMessageBox d = new RMAMessageBox(frame, "Test Title", true);
		d.setMessageText("This is a \nTest of a Message\nWith new Line Characters");
		d.setLocation(200, 200);
		d.pack();
		// This placement is redundant, because setVisible recentres the box again.
		d.setLocationRelativeTo(frame);
		d.setVisible(true);
	}
}
