package rma.awt;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 *
 * <p>A JEditorPane extension that allows searching.</p>
 *
 */
public class SearchableJEditorPane extends JEditorPane 
{
    /**
     * The searcher is created by the first displayFindDialog call and never replaced, so later
     * calls reuse the same instance bound to this pane.
     */
    private TextSearcher _searcher;

    /**
     *
     * @param type The mime type of the given text
     * @param text The text to initialize with
     * @see javax.swing.JEditorPane#JEditorPane(String, String)
     */
    public SearchableJEditorPane(String type, String text) {
        super(type, text);
    }

    /**
     * 
     * @see javax.swing.JEditorPane#JEditorPane()
     */
    public SearchableJEditorPane() {
        super();
    }

    /**
     *
     * @param url The URL of the page to display
     * @throws IOException
     * @see javax.swing.JEditorPane#JEditorPane(String)
     */
    public SearchableJEditorPane(String url) throws IOException {
        // Throws IOException when the page cannot be loaded, as JEditorPane does.
        super(url);
    }

    /**
     *
     * @param initialPage The URL of the page to display
     * @throws IOException
     * @see javax.swing.JEditorPane#JEditorPane(URL)
     */
    public SearchableJEditorPane(URL initialPage) throws IOException {
        super(initialPage);
    }

    /** Display the find dialog, creating the searcher on first use.
     * 
     * <p>It can be called from a menu item in code like:
     *
     * <pre>
     * final JMenuItem displayFindDialogMenuItem = new JMenuItem( "Find", KeyEvent.VK_T  );
     * displayFindDialogMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
     * displayFindDialogMenuItem.addActionListener(new ActionListener() {
     *     public void actionPerformed( ActionEvent e ) { 
     *         myEditor.displayFindDialog();
     *     }
     * });
     * </pre>
     *
     *
     */
    public void displayFindDialog() {
        if (_searcher == null)
            _searcher = new TextSearcher(this);

        _searcher.displayFindDialog();
    }

    /** Called to perform the search.  Does nothing until the find dialog
     * has been displayed.
     */
    public void search() {
        if (_searcher == null)
            return;

        _searcher.search();
    }

    /** Called to search next. */
    public void searchNext() {
        // A no-op until displayFindDialog has created the searcher.
        if (_searcher == null)
            return;

        _searcher.searchNext();
    }
    
    /** Called to search previous. */
    public void searchPrevious() {
        // Same rule as searchNext: nothing happens before the first displayFindDialog call.
        if (_searcher == null)
            return;

        _searcher.searchPrevious();
    }
}
