package rma.awt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * LatLongJPanel.java
 * This panel displays the latitude or longitude value in units of degrees, minutes and seconds.
 * The latitude or longitude value is set in the setValue method as a packed value of
 * degrees * 1000000 + minutes * 1000 + seconds. Constructor specifies whether this is a
 * Latitude or Longitude. getValue returns the value in the same packed form.
 */
public class LatLongJPanel extends JPanel {
	public static final int LATITUDE = 0;
	public static final int LONGITUDE = 1;
	/**
	 * The order matches the toggle field: index 0 (N or E) is the positive direction and index 1
	 * (S or W) the negative one.
	 */
	public static String []LAT_LIST = {"N","S"};
	public static String []LONG_LIST = {"E", "W"};
	int _latLong;
	RmaJComboBox directionCombo;
	RMAToggleField directionField;
	RMAIntegerField degreesField;
	RMAIntegerField minutesField;
	RMADecimalField secondsField;
	
	/**
	 * Pass in type of LatLongPanel, either LATITUDE or LONGITUDE
	 * @param latLong
	 */
	public LatLongJPanel (int latLong) {
		super();
		// Only LATITUDE (0) and LONGITUDE (1) are accepted; anything else fails before any field
		// is built.
		if (! (latLong == LATITUDE || latLong == LONGITUDE) )
			throw new IllegalArgumentException("latLong type is invalid");
		_latLong = latLong;
		Insets  insets = new Insets(0,0, 0 ,0);
		setLayout(new GridBagLayout());

		//  Direction Field
		if (latLong == LATITUDE)
			directionField = new RMAToggleField ('N','S',' ');
		else
			directionField = new RMAToggleField ('E','W',' ');
		directionField.setAllowOtherCase(true);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0d;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(directionField, constraints);
		// Degrees
		degreesField = new RMAIntegerField();
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.weightx = 1.0d;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		this.add(degreesField, constraints);
		// Degrees Label
		JLabel label = new JLabel("d");
		constraints = new GridBagConstraints();
		constraints.gridx = 2;
		constraints.gridy = 0;
		constraints.weightx = 1.0d;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		this.add(label, constraints);
		// Minutes
		minutesField = new RMAIntegerField();
		// Minutes and seconds are both held under 1000, so the packed value can still be split
		// back into its three parts.
		minutesField.setMinValue(0);
		minutesField.setMaxValue(60);
		constraints = new GridBagConstraints();
		constraints.gridx = 3;
		constraints.gridy = 0;
		constraints.weightx = 1.0d;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		this.add(minutesField, constraints);
		// Minutes Label
    	label = new JLabel("'");
		constraints = new GridBagConstraints();
		constraints.gridx = 4;
		constraints.gridy = 0;
		constraints.weightx = 1.0d;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		this.add(label, constraints);
		// Seconds
		secondsField = new RMADecimalField();
		secondsField.setMinValue(0.0);
		secondsField.setMaxValue(60.0);
    	constraints = new GridBagConstraints();
    	constraints.gridx = 5;
    	constraints.gridy = 0;
    	constraints.weightx = 1.0d;
		constraints.insets = insets;
    	constraints.anchor = GridBagConstraints.NORTHWEST;
    	constraints.fill = GridBagConstraints.NONE;
    	this.add(secondsField, constraints);
    	// Seconds Label
    	label = new JLabel("\"");
		constraints = new GridBagConstraints();
		constraints.gridx = 6;
		constraints.gridy = 0;
		constraints.weightx = 1.0d;
		// This is the only cell with a vertical weight, so the single row takes all extra height,
		// and the NORTHWEST anchors keep the fields at the top.
		constraints.weighty = 1.0d;
		constraints.insets = insets;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		this.add(label, constraints);
		// Resize Integer fields
    	int width = degreesField.getFontMetrics(degreesField.getFont()).stringWidth("8888");
		Dimension d = degreesField.getPreferredSize();
		d.width = width;
		degreesField.setPreferredSize(d);
		// Minutes is same size as Degrees
		minutesField.setPreferredSize(d);
		
		// Resize Seconds Field
		width = secondsField.getFontMetrics(secondsField.getFont()).stringWidth("888.88");
		d = secondsField.getPreferredSize();
		// Seconds gets 1.5 times the width of "888.88"; if that text measures 40 px, the field is
		// 60 px. Setting the minimum and maximum as well keeps the layout from resizing it.
		d.width = (int)(width*1.5d);
    	secondsField.setPreferredSize(d);
    	secondsField.setMinimumSize(d);
    	secondsField.setMaximumSize(d);
	}
	/**
	 * set the value packed as degrees * 1000000 + minutes * 1000 + seconds
	 * @param latLong
	 */
	public void setValue (double latLong) {
		// The sign goes to the direction field: a negative value selects S or W, and the rest is
		// unpacked from the magnitude. For example, -45030012.5 gives S/W, 45 degrees, 30 minutes
		// and 12.5 seconds.
		if (latLong < 0)  {
			directionField.setToggleKeyIndex(1);
			latLong *= -1;
		}
		else
			directionField.setToggleKeyIndex(0);
		// The sign has already been removed, so the int casts round down: 45030012.5 / 1000000
		// gives 45.
		int degrees = (int)(latLong/1000000d);
		degreesField.setValue(degrees);

		latLong = latLong - degrees*1000000;
		int minutes = (int)(latLong/1000d);
		minutesField.setValue(minutes);

		latLong = latLong - minutes*1000d;
		secondsField.setValue(latLong);
	}
	/**
	 * Make all fields non-editable
	 */
	public void enableEdit(){
		directionField.setEditable(false);
		degreesField.setEditable(false);
		minutesField.setEditable(false);
		secondsField.setEditable(false);
	}
	/**
	 * set the degrees value
	 * @param degrees
	 */
	public void setDegrees (int degrees) {
		// Degrees carries the sign and sets the direction. setMinutes and setSeconds drop any sign
		// and leave the direction unchanged.
		if (degrees < 0) {
			directionField.setToggleKeyIndex(1);
			degrees *= -1;
		}else
			directionField.setToggleKeyIndex(0);
		degreesField.setValue(degrees);
	}
	/**
	 * set the minutes value
	 * @param minutes
	 */
	public void setMinutes (int minutes) {
		if (minutes < 0)
			minutes *= -1;
		minutesField.setValue(minutes);
	}
	/**
	 * set the seconds value
	 * @param seconds
	 */
	public void setSeconds (double seconds) {
		if (seconds < 0)
			seconds *= -1;
		secondsField.setValue(seconds);
	}
	/**
	 * get the total value packed as degrees * 1000000 + minutes * 1000 + seconds.
	 * @return
	 */
	public double getValue () {
		// This is the inverse of setValue: 45 degrees, 30 minutes and 12.5 seconds pack to
		// 45030012.5, and the S or W direction makes it negative.
		double value = secondsField.getValue() + minutesField.getValue()*1000 + degreesField.getValue()*1000000;
		if (directionField.getToggleKeyIndex() == 1)
			value *= -1;

		return value;
	}
	/**
	 * Only degrees comes back signed by the direction; minutes and seconds come back as the fields
	 * hold them.
	 */
	public int getDegrees() {
		int sign = 1;
		if(directionField.getToggleKeyIndex() ==1)
			sign = -1;
		return degreesField.getValue()*sign;
	}
	public int getMinutes() {
		return  minutesField.getValue();
	}
	public double getSeconds (){
		return  secondsField.getValue();
	}
}
