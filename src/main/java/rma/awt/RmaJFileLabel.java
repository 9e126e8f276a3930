package rma.awt;

import javax.swing.JLabel;

import rma.util.GeneralUtil;

/**
 * Displays a <code>JLabel</code> with file paths truncated to just a file name
 */
public class RmaJFileLabel extends JLabel
{
	private String _fullText;
	private boolean _showFullText = false; // default to file path with no directory
	
	public RmaJFileLabel()
	{
		super();
	}

	/**
	 * @param text a string representing a file
	 */
	public RmaJFileLabel(String text)
	{
		this();
		setText(text);
	}

	/**
	 * Set the text of this component
	 */
	public void setText(String text)
	{
		// The raw value is kept, even when null, so setShowFullText can re-render it later.
		_fullText = text;
		if(text == null)
		{
			super.setText("");
			setToolTipText(null);
		}
		else
		{
			// The tool tip always carries the full path, whichever form is rendered.
			super.setText(_showFullText ? text : GeneralUtil.getFileFromPath(text));
			setToolTipText(_fullText);
		}
	}

	/**
	 * Returns the full path name, which is also shown in the tool-tip
	 * 
	 * @return the full path name
	 */
	public String getFullText()
	{
		return _fullText;
	}

	/**
	 * Determine is the full path name gets rendered
	 * 
	 * @return true if the full path is rendered, false when the
	 * 		truncated path is rendered
	 */
	public boolean isFullTextShown()
	{
		return _showFullText;
	}

	/**
	 * Render the full path name when set to true 
	 * (or truncated path name when set to false)
	 */
	public void setShowFullText(boolean showFullText)
	{
		_showFullText = showFullText;
		// This re-renders the stored text in the new mode. A null text stays empty.
		setText(_fullText);
	}


}
