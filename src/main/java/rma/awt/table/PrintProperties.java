/*
 * Plain mutable holder of print settings with public fields and defaults: portrait, whole table,
 * grid lines, headers on every page, borders and colour on.
 */
package rma.awt.table;

import java.awt.print.PageFormat;

/**
 * The choices made in the print setup panels for printing a table.
 */
public class PrintProperties
{
    /**
     * Orientation values are PageFormat's own constants, so orientation can be passed to a
     * PageFormat unchanged.
     */
    public static final int PORTRAIT = PageFormat.PORTRAIT;
    public static final int LANDSCAPE = PageFormat.LANDSCAPE;
    public static final int ENTIRE_TABLE = 0;
    public static final int SELECTED_CELLS = 1;

    public int orientation = PORTRAIT;
    public int selection = ENTIRE_TABLE;
    public boolean allColumnsOnPage = false;
    public boolean printAscii = false;
    public boolean printGridLines = true;
    public boolean useHeaderBackground = false;
    public boolean headersEveryPage = true;
    public boolean hasFixedColumns = false;
    public boolean repeatFixedColumns = false;
    public boolean repeatTitle = false;
    public boolean showBorders = true;
    public boolean monochrome = false;
    public boolean printColor = true;
    /**
     * Texts start empty rather than null.
     */
    public String headerText = "";
    public String footerText = "";
    public String title = "";
}
