package rma.awt;

import java.awt.Toolkit;

import javax.swing.text.Document;

/** This class is used to enter a Pathname part of DSS path name, the "A" part, "B"
 *	part, etc.
 */
public class RMADSSPathPartField extends RmaJTextField
{
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private rma.awt.text.DssPathnamePartDocument pathnamePartDocument;

    public RMADSSPathPartField() {
        // Set default model and size.
        super();
        setMaxLength( rma.awt.text.DssPathnamePartDocument.DSS_PATHNAME_PART_LENGTH );
    }

    public RMADSSPathPartField( String text, int columns ) {
        // Set default model and size.
        super( text, columns );
        setMaxLength( rma.awt.text.DssPathnamePartDocument.DSS_PATHNAME_PART_LENGTH );
    }
    
    /**
     * Runs from the superclass constructor, before this class's field initializers.
     * pathnamePartDocument has no initializer, so the value set here survives; giving it one would
     * reset it to null.
     */
    protected Document createDefaultModel() {
        pathnamePartDocument = new rma.awt.text.DssPathnamePartDocument();
        return pathnamePartDocument;
    }
    
    /**
     * Fails on empty text unless empty is allowed. It also fails when filtering the text through
     * checkValidChars changes it.
     */
    protected boolean validateData( boolean showError ) {
        // Override superclass; remove listener during popup error dialog.
        boolean dataError = false;
        String errorMsg = "";
        int dateContentLength = pathnamePartDocument.getLength();
        if ( (dateContentLength==0) && !isEmptyOk() ) {
            errorMsg = "Field must not be empty " ;
            dataError = true;
        }
        else {
            String aPart = getText();
            if ( !pathnamePartDocument.checkValidChars( aPart, 0, false ).
                   equals( aPart ) ) {
                errorMsg = "Invalid DSS Pathname Part " + aPart ;
                dataError = true;
            }
        }
        if ( dataError ) {
            if ( showError )  {
                removeFocusListener( this );
                errorMsg( errorMsg );
                addFocusListener( this );
            }
            return false;
        }
        else {
            return true;
        }
    }
}
