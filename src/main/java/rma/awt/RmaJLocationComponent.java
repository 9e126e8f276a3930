/*
 * Edits a signed angle-like value in three spin boxes: whole degrees, whole minutes (0–59) and
 * seconds with two decimals (0–59.99). A value can arrive as a double through setValue, which
 * builds the text form "<deg>D<min>M<sec>S" and passes it to setRMAText. It can also arrive as
 * that text directly. setRMAText parses the text into the boxes, and doubleValue and getRMAText
 * read the boxes back. A blank degree box means undefined everywhere. Modification is reported up
 * the container tree through RMAUtil, and setChangeColor makes this panel listen to all three
 * boxes' documents so edits recolor it.
 */
package rma.awt;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import rma.lang.Modifiable;
import rma.util.GeneralUtil;
import rma.util.RMAUtil;

public abstract class RmaJLocationComponent extends JPanel
	implements DocumentListener, Modifiable
{
    protected RmaIntegerJSpinBox jSpinBoxDeg;
    protected RmaIntegerJSpinBox jSpinBoxMin;
    protected RmaDoubleJSpinBox  jSpinBoxSec;

    /**
     * Degree bounds. Only the three-argument constructor sets them, so after the no-argument
     * constructor both are 0 and setValue accepts only 0.
     */
    protected int _minDeg;
    protected int _maxDeg;
    protected boolean _enabled = true;
    protected String componentName = null;
    private boolean _modified = false;
    /**
     * Non-null exactly while this panel is registered on the boxes' documents. setChangeColor uses
     * the change from null to non-null to register only once.
     */
    Color _changeColor = null;

    /**
     * Sentinel text. setRMAText accepts it to blank every box, and getRMAText returns it when the
     * degree box is blank.
     */
    public final static String UNDEFINED = "UNDEFINED";

    public RmaJLocationComponent(String valueString, int minDeg, int maxDeg)
    {
        // Runs the layout constructor first so the spin boxes exist before their bounds are set
        // and the initial text is parsed.
        this();
	_minDeg = minDeg;
	_maxDeg = maxDeg;
	jSpinBoxDeg.setMaximum(_maxDeg);
	jSpinBoxDeg.setMinimum(_minDeg);
        setRMAText(valueString);
    }

    public RmaJLocationComponent()
    {
	//Set layout
	this.setLayout(new GridBagLayout());

        //Add jSpinBoxDeg to this panel
	jSpinBoxDeg = new RmaIntegerJSpinBox();
	jSpinBoxDeg.setColumns(5);
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0,0,0,2);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	((GridBagLayout)getLayout()).setConstraints( jSpinBoxDeg,
						     gridBagConstraints );
	add( jSpinBoxDeg );

	//add jSpinBoxMin to this panel
        jSpinBoxMin = new RmaIntegerJSpinBox();
	jSpinBoxMin.setColumns( 3 );
	// Minutes are limited to 0–59. The degree box gets its range only in the three-argument
	// constructor.
	jSpinBoxMin.setMaximum(59);
	jSpinBoxMin.setMinimum(0);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0,0,0,2);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	((GridBagLayout)getLayout()).setConstraints( jSpinBoxMin,
						     gridBagConstraints );
	add( jSpinBoxMin );

	//add jSpinBoxSec to this panel
	jSpinBoxSec = new RmaDoubleJSpinBox();
	// Seconds keep two decimals and stop at 59.99, which matches the two-place rounding in
	// setValue.
	jSpinBoxSec.setPrecision(2);
	jSpinBoxSec.setColumns( 6 );
	jSpinBoxSec.setMaximum( 59.99 );
	jSpinBoxSec.setMinimum( 0.0 );
	gridBagConstraints = new GridBagConstraints();
	// Only the seconds box has a horizontal weight, so it receives any leftover width.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(0,0,0,0);
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	((GridBagLayout)getLayout()).setConstraints( jSpinBoxSec,
						     gridBagConstraints );
	add( jSpinBoxSec );


    }


    public double doubleValue()
    {
	if( jSpinBoxDeg.isUndefined() )
	{
	    // A blank degree box yields the negative of Float.MAX_VALUE, widened to double, as a
	    // marker distinct from the values setValue accepts.
	    return -(double)Float.MAX_VALUE;
	}

	double dblDeg = jSpinBoxDeg.getValue();
	double dblMin = 0.0;
	double dblSec = 0.0;

	// Blank minute or second boxes count as zero.
	if( jSpinBoxMin.isDefined() )
	    {dblMin = jSpinBoxMin.getValue();}

	if ( jSpinBoxSec.isDefined() )
	    {dblSec = jSpinBoxSec.getValue();}

	// Minutes and seconds are stored unsigned, so they are added or subtracted to follow the sign
	// of the degree text, which keeps "-0" for values between -1 and 0.
	if( !jSpinBoxDeg._valueField.getText().startsWith("-"))
	{
	    // For example, text "12" with 30 minutes and 36 seconds gives 12 + 0.5 + 0.01 = 12.51.
	    dblDeg += dblMin/60;
	    dblDeg += dblSec/3600;
	}else
	{
	    // For example, text "-0" with 30 minutes gives -0.5. Testing the integer value instead of
	    // the text would lose the sign, because -0 equals 0.
	    dblDeg -= dblMin/60;
	    dblDeg -= dblSec/3600;
	}
        return dblDeg;
    }

    public void setValue(double value)
    {
	StringBuffer stringBuffer = new StringBuffer(10);
        // Values outside [_minDeg, _maxDeg] blank all boxes rather than being clamped.
        if(value > _maxDeg || value < _minDeg)
	{
	    setRMAText(UNDEFINED);
	}else
	{
	    if(value < 0.0)
	    {
		stringBuffer.append("-");
	    }
	    // For example, -12.5 writes "-", then 12 degrees, 0.5 × 60 = 30 minutes and 0 seconds,
	    // giving "-12D30M0.0S".
	    value = Math.abs(value);
	    int intDeg = (int)value;
	    double dblMin = (value - intDeg) * 60.0;
	    int intMin = (int)dblMin;
	    double dblSec = (dblMin - intMin) * 60.0;

	    // After rounding to two places the seconds can reach 60.0 (from 59.996, for instance). The
	    // carry below moves that into minutes and, if needed, into degrees.
	    dblSec = GeneralUtil.round(dblSec,2);
	    if(dblSec >= 60.0)
	    {
		dblSec = 0.0;
		intMin++;
		if(intMin >= 60)
		{
		    intMin = 0;
		    intDeg++;
		    // A degree carry that reaches _maxDeg wraps to _minDeg.
		    if(intDeg >= _maxDeg)
		    {
			intDeg = _minDeg;
		    }
		}
	    }
	    stringBuffer.append(String.valueOf(intDeg));
	    stringBuffer.append("D");
	    stringBuffer.append(String.valueOf(intMin));
	    stringBuffer.append("M");
	    stringBuffer.append(String.valueOf(dblSec));
	    stringBuffer.append("S");
	    // The uppercase markers still parse, because setRMAText lowercases its input before
	    // searching.
	    setRMAText(stringBuffer.toString());
	}
    }

    public void setRMAText(String valueString)
    {
        // Only the exact sentinel clears the boxes. Any other text must contain d, m and s in that
        // order, because the substrings below are cut at their positions.
        if(valueString.equals(UNDEFINED))
        {
	    this.jSpinBoxDeg.clear();
            this.jSpinBoxMin.clear();
            this.jSpinBoxSec.clear();
        }else
        {
            valueString = valueString.trim().toLowerCase();
            int valueDeg = 0;
            int valueMin = 0;
            double valueSec = 0;
            String rawValueDeg,rawValueMin,rawValueSec;
            int indexDeg = valueString.indexOf("d");           //gives the index of the character d in the string
            int indexMin = valueString.indexOf("m");           //gives the index of the character m in the string
            int indexSec = valueString.indexOf("s");           //gives the index of the character s in the string

	    rawValueDeg = valueString.substring(0,indexDeg);
	    rawValueMin = valueString.substring(indexDeg + 1,indexMin);
	    rawValueSec = valueString.substring(indexMin + 1,indexSec);

            // If a part fails to parse, the error goes to standard output and that part and the
            // ones after it stay 0. The boxes are still set below.
            try
            {
                valueDeg = Integer.parseInt(rawValueDeg);
		valueMin = Integer.parseInt(rawValueMin);
		valueSec = Double.parseDouble(rawValueSec);
            }catch(Exception e)
            {
                System.out.println("Error parsing "+valueString);
                System.out.println(e);
                e.printStackTrace();
            }
            this.jSpinBoxDeg.setValue(valueDeg);
            // Restores the sign for values between -1 and 0, so that doubleValue subtracts the
            // minutes and seconds.
            if(valueDeg == 0 && rawValueDeg.startsWith("-"))
                this.jSpinBoxDeg._valueField.setText("-0");	// parseInt drops the sign of "-0"
            this.jSpinBoxMin.setValue(valueMin);
            this.jSpinBoxSec.setValue(valueSec);
        }
    }

    public String getRMAText()
    {
	if( jSpinBoxDeg.isUndefined() )
	{
	    return UNDEFINED;
	}

	// Minutes and seconds are read without the blank checks that doubleValue makes.
	int valueDeg = jSpinBoxDeg.getValue();
	int valueMin = jSpinBoxMin.getValue();
        double valueSec = jSpinBoxSec.getValue();
        String stringValueDeg = Integer.toString(valueDeg);
	String stringValueMin = Integer.toString(valueMin);
	String stringValueSec = Double.toString(valueSec);

        //Make sure there are two digits for stringValueMin and stringValueSec
        while(stringValueMin.length() <= 1)
        {
            // For example, 5 minutes becomes "05".
            stringValueMin = "0" + stringValueMin;
        }
        while(stringValueSec.length() <= 1)
        {
            stringValueSec = "0" + stringValueSec;
        }

	// For example, 12, "05" and 7.5 give "12d05m7.5s", which setRMAText can parse back.
	StringBuffer tempString = new StringBuffer(stringValueDeg);
	tempString.append("d" + stringValueMin);
	tempString.append("m" + stringValueSec);
	tempString.append("s");

        return tempString.toString();
    }
    public String getComponentName()
    {
	return componentName;
    }
    public void setComponentName( String name )
    {
	componentName = name;
    }

    public void setEnabled(boolean enable)
    {
	// super.setEnabled is not called, so the panel's own Swing enabled state is untouched.
	// getEnabled reports this flag instead.
	_enabled = enable;
        jSpinBoxDeg.setEnabled(enable);
	jSpinBoxMin.setEnabled(enable);
	jSpinBoxSec.setEnabled(enable);
    }
    public boolean getEnabled()
    {
	return _enabled;
    }

    public boolean isModified()
    {
        return _modified;
    }

    public void setModified( boolean modified )
    {
        // true marks the enclosing containers through RMAUtil, and false passes the cleared state
        // down to the children.
        _modified = modified;
        if(modified){
            RMAUtil.setParentModified(this);
        }else{
            RMAUtil.setChildrenUnmodified(this);
        }
    }

    public void setChangeColor(Color color)
    {
        if(color == null)
        {
            // A null color detaches this panel from all three documents.
            jSpinBoxDeg.getDocument().removeDocumentListener(this);
            jSpinBoxMin.getDocument().removeDocumentListener(this);
            jSpinBoxSec.getDocument().removeDocumentListener(this);
            _changeColor = null;
        }
        else
        {
            // Listeners are added only when going from no color to a color, so repeated calls do
            // not register this panel twice.
            if(_changeColor == null)
            {
                jSpinBoxDeg.getDocument().addDocumentListener(this);
                jSpinBoxMin.getDocument().addDocumentListener(this);
                jSpinBoxSec.getDocument().addDocumentListener(this);
            }
            _changeColor = color;
            // Each box also receives the color for its own change marking.
            jSpinBoxDeg.setChangeColor(this._changeColor);
            jSpinBoxMin.setChangeColor(this._changeColor);
            jSpinBoxSec.setChangeColor(this._changeColor);
        }
    }

    //Interface DocumentListener
    public void changedUpdate(DocumentEvent e)
    {
        /* At the moment, do nothing. */
    }

    /**
     * Runs only while a change color is set, since that is the only time this listener is
     * registered.
     */
    public void insertUpdate(DocumentEvent e)
    {
        /* Change the color of the foreground. */
        setForeground(_changeColor);
    }

    public void removeUpdate(DocumentEvent e)
    {
        /* Change the color of the foreground. */
        setForeground(_changeColor);
    }
    public void setSpinnerIcons(ImageIcon up, ImageIcon down)
    {
        this.jSpinBoxDeg.setSpinnerIcons(up,down);
        this.jSpinBoxMin.setSpinnerIcons(up,down);
        this.jSpinBoxSec.setSpinnerIcons(up,down);
    }
}
