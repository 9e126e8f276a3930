/*
 * An event describing a rectangular block of table cells, from a start to a stop cell given as row
 * and column. It also carries one of the reason codes below, such as paste, fill or row insertion.
 */
package rma.awt.event;

import java.util.EventObject;

public class TableUpdateEvent extends EventObject 
{
    private int[]                _startCell;    
    private int[]                _stopCell;
    private int                  _changeReason; 	
	
	/**
	 * Reason codes 1 to 9 for the changeReason argument and getChangeReason.
	 */
	public static int PASTE        = 1;
	public static int CUT          = 2;
	public static int COPY         = 3;
	public static int LINEAR_FILL  = 4;
	public static int REPEAT_FILL  = 5;
	public static int CLEAR        = 6;
	public static int INSERT_ROW   = 7;
	public static int DELETE_ROW   = 8;
	public static int APPEND_ROW   = 9;

public TableUpdateEvent(Object source, int startRow, int startCol, 
						int stopRow, int stopCol, int changeReason )
 {
	 super(source);

	 _startCell     = new int[2];
	 _stopCell      = new int[2];
	 _changeReason  = 0;

	 _startCell[0]  = startRow;
	 _startCell[1]  = startCol;	 
	 _stopCell[0]   = stopRow;
	 _stopCell [1]  = stopCol;
	 _changeReason  = changeReason; 
 }	

/**
 * Returns the stored two-element array itself, as {row, column}. Writing to it changes what the
 * event reports.
 */
public int[] getStartPosition( ) 
{
  return _startCell;

}

public int[] getStopPosition( ) 
{
  return _stopCell;
}

public int getChangeReason()
{
  return _changeReason;
}


}
