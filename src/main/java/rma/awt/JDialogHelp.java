/*
 * Shows an HTML page loaded from a URL in a read-only, scrollable editor inside a dialog with a
 * File > Exit menu. The dialog is centred on its parent each time it is shown. The three-argument
 * constructor builds on the two-argument one: it adds the menu bar to the north panel and the HTML
 * panel to the centre. An activated link sets a wait cursor and passes its URL to a task queued on
 * the event thread.
 */
package rma.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class JDialogHelp extends JDialog {
	boolean fComponentsAdjusted = false; // Used by addNotify
	public JDialogHelp(Frame frame, boolean modal) {
		super(frame, modal);
		setTitle("JDialogHelp");
		getContentPane().setLayout(new BorderLayout(0, 0));
		setVisible(false);
		setSize(430, 270);
		jMenuBar = new JMenuBar();
		jMenuFile = new JMenu();
		jMenuFile.setText("File");
		jMenuBar.add(jMenuFile);
		jMenuItemExit = new JMenuItem();
		jMenuItemExit.setText("Exit");
		jMenuFile.add(jMenuItemExit);
		jPanelTop = new JPanel();
		jPanelTop.setLayout(new BorderLayout(0, 0));
		jPanelTop.setBounds(0, 0, 20, 40);
		jPanelTop.setFont(new Font("Dialog", Font.PLAIN, 12));
		jPanelTop.setForeground(new Color(0));
		jPanelTop.setBackground(new Color(-3355444));
		getContentPane().add("North", jPanelTop);
		
		addWindowListener(new WindowCloseAdapter(this));
	}

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		// The size is read before the peer exists; once the peer exists, the insets are known, the
		// window grows by them, and every content child moves right and down by the left and top
		// insets.
		super.addNotify();
		// The flag limits the adjustment to the first peer creation; a later addNotify, such as
		// after dispose, would otherwise grow the window and shift the children again.
		if (fComponentsAdjusted) {
			return;
		}		
		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
		Component[] components = getContentPane().getComponents();
		
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		
		fComponentsAdjusted = true;
	}

	JMenuBar jMenuBar;
	JMenu jMenuFile;
	JMenuItem jMenuItemExit;
	JPanel jPanelTop;

	/**
	@param uri is the URL of the HTML page to show
	@param title is a title for the dialog
	*/
	public JDialogHelp(Frame frame, String title, String uri) {
		// Delegating with false makes every help dialog built this way non-modal.
		this(frame,false);
		// The menu bar goes into the north panel as an ordinary child rather than being installed
		// as the dialog's menu bar.
		jPanelTop.add(jMenuBar);
		jMenuItemExit.addActionListener(new ExitActionListener(this));
		setTitle(title);
		HtmlPanel htmlPanel = new HtmlPanel(this, uri);
		getContentPane().add(htmlPanel, BorderLayout.CENTER);
	}
	
	/**
	   Override the setVisible method to center this dialog on its parent
	*/
	public void setVisible(boolean visible) {
		if (visible) {
			// Centers on the parent, or on the screen when the parent is not showing. A parent 800
			// wide at x=100 and a dialog 430 wide give x = 100 + 185 = 285.
			setLocationRelativeTo(getParent());
		}
		super.setVisible(visible);
	}
	void closeWindow(WindowEvent e) {
		dispose();
	}

	public static class HtmlPanel extends JPanel implements HyperlinkListener
	{
		JEditorPane html;

		private final JDialogHelp dialog;

		public HtmlPanel(JDialogHelp owner, String url)
		{
			dialog = owner;
			setBorder( new EtchedBorder(EtchedBorder.RAISED));
			setLayout( new BorderLayout());
			getAccessibleContext().setAccessibleName("HTML panel");
			getAccessibleContext().setAccessibleDescription("A panel for viewing HTML documents, and following their links");

			// If the URL is malformed or the page cannot be read, the error is printed and the
			// panel stays empty with no scroller; html stays null, but no link events arrive,
			// because no listener was added.
			try {
				html = new JEditorPane( new URL( url ) );
				html.setEditable(false);
				html.addHyperlinkListener( this );

				JScrollPane scroller = new JScrollPane();
				scroller.setBorder( new EtchedBorder(EtchedBorder.LOWERED));
				JViewport vp = scroller.getViewport();


				vp.add( html );
				vp.setBackingStoreEnabled(true);
				add(scroller,BorderLayout.CENTER);
			} catch(MalformedURLException e) {
				System.out.println("Malformed URL: " + e);
			} catch(IOException e) {
				System.out.println("IOException: " + e);
			}
		}

		public void hyperlinkUpdate( HyperlinkEvent e )
		{
			// Only clicks (ACTIVATED) are handled; events for entering or leaving a link are
			// ignored.
			if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
			{
				linkActivated(e.getURL());
			}
		}

		protected void linkActivated( URL url )
		{
			// The current cursor is saved and handed to the task; invokeLater defers the task
			// until the current event returns.
			Cursor c = html.getCursor();
			html.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SwingUtilities.invokeLater(new LinkActivationTask(this, url, c));
		}
	}
}
