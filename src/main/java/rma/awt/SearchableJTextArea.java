package rma.awt;

import javax.swing.text.Document;

/**
 * 
 * <p>JTextArea extension that is searchable</p>
 *
 */
public class SearchableJTextArea extends RmaJTextArea 
{
    /**
     * Created by the first displayFindDialog call and never replaced; until then search,
     * searchNext and searchPrevious return without doing anything.
     */
    private TextSearcher _searcher;

    /**
     * 
     * @param text The text to be displayed, or null
     * @see javax.swing.JTextArea#JTextArea(String)
     *
     */
    public SearchableJTextArea(String text) {
        super(text);
    }

    /**
     * 
     * @see javax.swing.JTextArea#JTextArea()
     *
     */
    public SearchableJTextArea() {
        super();
    }

    /**
     * 
     * @param rows The number of rows >= 0
     * @param columns The number of columns >= 0
     * @see javax.swing.JTextArea#JTextArea(int, int)
     *
     */
    public SearchableJTextArea(int rows, int columns) {
        // Negative rows or columns make the JTextArea constructor throw IllegalArgumentException.
        super(rows, columns);
    }

    /**
     * 
     * @param text The text to be displayed, or null
     * @param rows The number of rows >= 0
     * @param columns The number of columns >= 0
     * @see javax.swing.JTextArea#JTextArea(String, int, int)
     */
    public SearchableJTextArea(String text, int rows, int columns) {
        // Same rule as above: JTextArea rejects negative sizes.
        super(text, rows, columns);
    }

    /**
     * 
     * @param doc The document model to use, or null to
     *   assign the default model.
     * @param text The text to be displayed, or null
     * @param rows The number of rows >= 0
     * @param columns The number of columns >= 0
     * @see javax.swing.JTextArea#JTextArea(Document, String, int, int)
     */
    public SearchableJTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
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
     *         myTextArea.displayFindDialog();
     *     }
     * });
     * </pre>
     *
     *
     */
    public void displayFindDialog() {
        // Passing this area ties the searcher to it for the area's lifetime.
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
        if (_searcher == null)
            return;

        _searcher.searchNext();
    }

    /** Called to search previous. */
    public void searchPrevious() {
        if (_searcher == null)
            return;

        _searcher.searchPrevious();
    }
}
