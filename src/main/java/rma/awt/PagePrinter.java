/*
 * Lets a print job print an AbstractTextEditorPanel: each page request goes to the panel's
 * forwardPrintPage with its graphics, format and page index, and that method's result is returned
 * unchanged.
 */
package rma.awt;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Prints the pages of an AbstractTextEditorPanel's text.
 */
class PagePrinter implements Printable
{
	private AbstractTextEditorPanel _panel;

	PagePrinter(AbstractTextEditorPanel panel)
	{
		_panel = panel;
	}

	public int print(Graphics g, PageFormat pf, int page) throws PrinterException
	{
		return AbstractTextEditorPanel.forwardPrintPage(_panel, g, pf, page);
	}
}
