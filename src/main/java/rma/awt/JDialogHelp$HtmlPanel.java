package rma.awt;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Shows the page at url in a read-only editor pane and follows activated links.
 */
public class JDialogHelp$HtmlPanel extends JPanel implements HyperlinkListener
{
    JEditorPane html;

    private final JDialogHelp dialog;

    public JDialogHelp$HtmlPanel(JDialogHelp owner, String url)
    {
	dialog = owner;
      setBorder( new EtchedBorder(EtchedBorder.RAISED));
      setLayout( new BorderLayout());
      getAccessibleContext().setAccessibleName("HTML panel");
      getAccessibleContext().setAccessibleDescription("A panel for viewing HTML documents, and following their links");

      // On a malformed URL or load failure, only a message is printed. html stays null and no
      // scroller is added, so the panel stays empty.
      try {
         URL uritest = new URL( url );
         html = new JEditorPane( uritest );
         // JEditorPane fires hyperlink events only when not editable.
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
	  // Hover (ENTERED/EXITED) events are ignored.
	  if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
      {
         linkActivated(e.getURL());
      }
   }

   protected void linkActivated( URL url )
   {
      // The current cursor is handed to the task so it can be restored. Deferring with invokeLater
      // lets the wait cursor appear before the link is handled.
      Cursor c = html.getCursor();
      Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
      html.setCursor(waitCursor);
      SwingUtilities.invokeLater(new LinkActivationTask(this, url, c));
   }
}
