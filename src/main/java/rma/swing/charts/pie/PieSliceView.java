package rma.swing.charts.pie;

import hec.map.ColorContourRecord;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import rma.swing.charts.color.ColorContourType;
import rma.swing.charts.data.RmaDataId;
import rma.swing.charts.data.ThresholdLineStyle;
import rma.swing.charts.thresholds.Threshold;
import rma.util.BandedColorContour;
import rma.util.ColorContour;
import rma.util.FillPatternFactory;

/**
 * View component for rendering a slice of a pie chart.
 */
public class PieSliceView
{
/**
 * Constructor that sets the identifier for the view
 * @param id The identifier for this slice view 
 */
	public PieSliceView(RmaDataId id)
	{
		_id = id;
		// The arc stays null until the first mask is drawn, so hit tests and selection drawing
		// skip the slice until then.
		_displaySlice = null;
	}//end of PieSliceView constructor
	
/**
 * Returns the identifier for this slice view
 * @return The identifier for this slice view 
 */
	public RmaDataId getId() {
		return _id;
	}//end of getId method
	
/**
 * Returns flag indicating if the slice contains the given point
 * @param point The point to test for
 * @return Flag indicating if the slice contains the given point
 */
	public boolean contains(Point2D point) {
		 // This is false until a mask has been drawn and after the slice has been drawn hidden or empty.
		 return _displaySlice != null && _displaySlice.contains(point);
	}//end of contains method
	
/**
 * Sets the selected flag for this slice to the given flag (used to change the view when selected)
 * @param selected Flag indicating if this slice view is selected
 */
	public void setSelected(boolean selected)
	{
		_selected = selected;
	}//end of setSelected method
	
/**
 * Returns flag indicating if this slice is in the selected state (used to change the appearance)
 * @return Flag indicating if this slice view is selected
 */
	public boolean isSelected()
	{
		return _selected;
	}//end of isSelected method
	
/**
 * Draws a mask representing the filled part of this slice.  The shape of the filled part is
 * remembered so that the color can later be drawn over it and so that it can be hit tested.
 * @param g2d The graphics context used to draw the mask
 * @param center The center of the pie chart (not of this slice)
 * @param maxRadius The maximum radius of the pie chart (not if this slice)
 * @param startAngle The starting angle of the slice
 * @param arcAngle The angle measure of the slice
 * @param controller The controller for the chart of which this slice is a part
 */
	public void drawSliceMask(Graphics2D g2d, Point2D center, double maxRadius, double startAngle, 
		double arcAngle, PieChartPanel controller)
	{
		// A copy of the context is used so font, colour and composite changes do not leak to the
		// caller. It is disposed in finally.
		Graphics2D graphics = (Graphics2D)g2d.create();
		try {
			if (controller.isSliceVisible(getId()))
			{
				double value = controller.getSliceValue(getId())-controller.getSliceMinValue(getId());
				double maxValue = controller.getSliceMaxValue(getId())-controller.getSliceMinValue(getId());
				// The fill radius is rounded to whole pixels and clamped to the pie. For example,
				// a value of 30 on a range of 0..60 with maxRadius 100 gives 50. When max equals
				// min the ratio is NaN or infinite: NaN rounds to 0 and draws nothing, and
				// infinity clamps to maxRadius.
				double fillRadius = (float)Math.round(maxRadius * (value/maxValue));
				fillRadius = (fillRadius > maxRadius ? maxRadius : fillRadius);
				if (fillRadius > 0.0)
				{	
					double x = center.getX() - fillRadius;
					double y = center.getY() - fillRadius;
					// Only this method stores _displaySlice. Colouring, hit testing, value marks
					// and selection all reuse this arc, so the mask must be drawn first.
					_displaySlice = new Arc2D.Double(x,y,fillRadius*2,fillRadius*2,startAngle,arcAngle,
						Arc2D.PIE);
					graphics.setColor(Color.BLACK);		
					// Src replaces the pixels underneath, leaving an opaque black mask for the
					// later SrcAtop colour pass.
					graphics.setComposite(AlphaComposite.Src);
					graphics.fill(_displaySlice);
				}//end of if (fillRadius > 0.0)
				else
				{
					// Nothing is filled, so the arc from an earlier draw is dropped.
					_displaySlice = null;
				}//end of else
			}//end of if (controller.isSliceVisible(getId()))
		} finally {
			graphics.dispose();
		}//end of try-finally
	}//end of drawSliceMask method

/**
 * Draws this slice.  First we draw the mask, and then we draw the color over the mask.
 * @param g2d The graphics context used to draw the mask
 * @param center The center of the pie chart (not of this slice)
 * @param maxRadius The maximum radius of the pie chart (not if this slice)
 * @param startAngle The starting angle of the slice
 * @param arcAngle The angle measure of the slice
 * @param controller The controller for the chart of which this slice is a part
 */
	public void drawSlice(Graphics2D g2d, Point2D center, double maxRadius, double startAngle,
		double arcAngle, PieChartPanel controller)
	{
		// Order matters: drawSliceColor only fills when the mask has already stored _displaySlice.
		drawSliceMask(g2d,center,maxRadius,startAngle,arcAngle,controller);
		drawSliceColor(g2d,center,maxRadius,startAngle,arcAngle,controller);
	}//end of drawSlice method
	
/**
 * Draws the slice label just outside the outer edge of the slice
 * @param g2d The graphics context used to draw the slices
 * @param center The center of the pie chart
 * @param maxRadius The maximum radius of the pie chart
 * @param startAngle The starting angle of the slice
 * @param arcAngle The angle measure of the slice
 * @param controller The controller for the chart of which this slice is a part
 */
	public void drawSliceLabel(Graphics2D g2d, Point2D center, double maxRadius, 
		double startAngle, double arcAngle, PieChartPanel controller)
	{
		Graphics2D graphics = (Graphics2D)g2d.create();
		try {
			graphics.setComposite(AlphaComposite.Src);
			if (controller.isSliceShowLabel(getId()))
			{
				Font chartFont = controller.getSliceLabelFont(getId());
				graphics.setFont(chartFont);
				FontMetrics fm = graphics.getFontMetrics();
				String labelStr = controller.getSliceLabelFormat(getId());
				Rectangle2D rc2d = fm.getStringBounds(labelStr,graphics);
				// The mid-angle is normalised to [0, 360) for the adjust helpers. For example,
				// start 350 plus half of 40 gives 370, which becomes 10, and -30 becomes 330.
				double halfAngle = startAngle+arcAngle/2.0;
				halfAngle %= 360.0;
				if (halfAngle < 0.0) halfAngle+=360.0;
				// Angles run counter-clockwise as in Arc2D, while screen y grows downward. That is
				// why y subtracts the sine. The label sits RADIUS_LABEL_OFFSET pixels beyond the
				// rim.
				double x = center.getX() + (float)((maxRadius+RADIUS_LABEL_OFFSET)*Math.cos(Math.toRadians(halfAngle)));
				double y = center.getY() - (float)((maxRadius+RADIUS_LABEL_OFFSET)*Math.sin(Math.toRadians(halfAngle)));
				x = adjustXForHalfAngle(x,halfAngle,rc2d);
				y = adjustYForHalfAngle(y,halfAngle,rc2d);
				graphics.setColor(controller.getSliceLabelColor(getId()));
				graphics.drawString(labelStr,Math.round(x),Math.round(y));
			}//end of if (controller.isSliceShowLabel(getId()))
		} finally {
			graphics.dispose();
		}//end of try-finally
	}//end of drawSliceLabel method
	
/**
 * Draws the color for this slice, the color based on the percent of capacity full.
 * @param g2d The graphics context used to draw the slices
 * @param center The center of the pie chart (not of this slice)
 * @param maxRadius The maximum radius of the pie chart (not if this slice)
 * @param startAngle The starting angle of the slice
 * @param arcAngle The angle measure of the slice
 * @param controller The controller for the chart of which this slice is a part
 */
	public void drawSliceColor(Graphics2D g2d, Point2D center, double maxRadius,
		double startAngle, double arcAngle, PieChartPanel controller)
	{
		Graphics2D graphics = (Graphics2D)g2d.create();
		try {
			if (controller.isSliceVisible(getId()))
			{
				double value = controller.getSliceValue(getId())-controller.getSliceMinValue(getId());
				double maxValue = controller.getSliceMaxValue(getId())-controller.getSliceMinValue(getId());
				// This radius is not clamped. establishContour clamps the percentage it derives
				// instead.
				double fillRadius = maxRadius * (value/maxValue);
				if (fillRadius > 0.0 && _displaySlice != null)
				{
					establishContour(graphics,center,fillRadius,maxRadius,controller);
					graphics.setComposite(AlphaComposite.SrcAtop);
					graphics.fill(_displaySlice);
				}//end of if (fillRadius > 0.0)
			} 
			else 
			{	
				// Clearing the arc for a hidden slice makes contains() return false and stops
				// selection and value drawing for it.
				_displaySlice = null;
			}//end of if (controller.isSliceVisible(getId()))
		} finally {
			graphics.dispose();
		}//end of try-finally block
	}//end of drawSliceColor method
	
/**
 * Draws all of the radial marks and labels for this view component
 * @param g2d The graphics context to draw the radial marks and labels 
 * @param center The center coordinates of the slice
 * @param maxRadius The maximum radius of the slice
 * @param startAngle The starting angle of the slice
 * @param arcAngle The angle measure of the slice
 * @param controller The controller for the chart
 */
	public void drawRadialMarksAndLabels(Graphics2D g2d, Point2D center, double maxRadius,
		double startAngle, double arcAngle, PieChartPanel controller)
	{
		if (controller.isSliceShowThresholds(getId()))
		{

			double centerX = center.getX();
			double centerY = center.getY();
			// All marks are drawn in this first loop and all labels in the second, so no later
			// mark can paint over an earlier label.
			for (Threshold radialMark : controller.getSliceThresholds(getId()))
			{
				if (radialMark.isVisible())
				{
					double mark = radialMark.getValue();
					// A UNIT threshold is a value on the slice's max-minus-min range and is turned
					// into a fraction of the radius. For example, 50 on a range of 200 gives 0.25,
					// which is 25 px at maxRadius 100. Other types are used directly as a
					// fraction.
					if (radialMark.getType() == Threshold.ThresholdType.UNIT)
					{
						double relMax = controller.getSliceMaxValue(getId())-controller.getSliceMinValue(getId());
						mark = mark/relMax; 
					}//end of if (radialMark.getType() == Threshold.ThresholdType.UNIT)
					double markRadius = maxRadius * mark;
					Arc2D markArc = new Arc2D.Double(centerX-markRadius,centerY-markRadius,markRadius*2,
						markRadius*2,startAngle,arcAngle,Arc2D.PIE);
					drawThreshold(g2d,radialMark,center,maxRadius,startAngle,arcAngle,markArc);
					
				}//end of if (radialMark.isVisible())
			}//end of for (Threshold radialMark : controller.getSliceThresholds(getId()))
			for (Threshold radialMark : controller.getSliceThresholds(getId()))
			{
				if (radialMark.isVisible())
				{
					double mark = radialMark.getValue();
					if (radialMark.getType() == Threshold.ThresholdType.UNIT)
					{
						double relMax = controller.getSliceMaxValue(getId())-controller.getSliceMinValue(getId());
						mark = mark/relMax; 
					}//end of if (radialMark.getType() == Threshold.ThresholdType.UNIT)
					double markRadius = maxRadius * mark;
					// The label format receives the absolute maximum, not the relative range.
					String markString = radialMark.getLabelFormat(controller.getSliceMaxValue(getId()),
						controller);
					double halfAngle = startAngle+arcAngle/2.0;
					halfAngle %= 360.0;
					if (halfAngle < 0.0) halfAngle+=360.0;
					double labelX = center.getX() + (markRadius*Math.cos(Math.toRadians(halfAngle)));
					double labelY = center.getY() - (markRadius*Math.sin(Math.toRadians(halfAngle)));
					g2d.setFont(radialMark.getLabelFont());
					Rectangle2D rc2d = g2d.getFontMetrics().getStringBounds(markString,g2d);
					labelX = adjustXForHalfAngle(labelX,halfAngle,rc2d);
					labelY = adjustYForHalfAngle(labelY,halfAngle,rc2d);
					RoundRectangle2D labelBox = new RoundRectangle2D.Double(labelX-LABEL_BOX_INSET,
						labelY-LABEL_BOX_INSET,rc2d.getWidth()+(LABEL_BOX_INSET*2),
						rc2d.getHeight()+(LABEL_BOX_INSET*2),LABEL_BOX_INSET,LABEL_BOX_INSET);
					g2d.setColor(Color.WHITE);
					g2d.fill(labelBox);
					g2d.setColor(radialMark.getLabelColor());
					g2d.drawString(markString,Math.round(labelX),Math.round(labelY));
				}//end of if (radialMark.isVisible())
			}//end of for (Threshold radialMark : controller.getSliceThresholds(getId()))
		}//end of if (controller.isSliceShowThresholds(getId()))
	}//end of drawRadialMarksAndLabels method
	
/**
 * Draws marks and labels representing the filled value for this slice 
 * @param g2d The graphics context to draw on
 * @param center The center of the outer circle
 * @param maxRadius The maximum radius of the pie chart
 * @param startAngle The starting angle of the slice
 * @param arcAngle The angle measure of the slice
 * @param controller The controller for the chart
 */
	public void drawValueMarksAndLabels(Graphics2D g2d, Point2D center, double maxRadius, 
		double startAngle, double arcAngle, PieChartPanel controller)
	{
		if (controller.isSliceVisible(getId()) && controller.isSliceShowValue(getId()) && _displaySlice != null)
		{
			// A single dash entry gives 10 px on and 10 px off.
			float[] dash1 = {10f};
			g2d.setStroke(new BasicStroke(2.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,
				10.0f,dash1,0.0f));
			g2d.setColor(Color.DARK_GRAY.brighter());
			g2d.draw(_displaySlice);
			double value = controller.getSliceValue(getId())-controller.getSliceMinValue(getId());
			double maxValue = controller.getSliceMaxValue(getId())-controller.getSliceMinValue(getId());
			double valueRadius = maxRadius * (value/maxValue);
			valueRadius = (valueRadius > maxRadius ? maxRadius : valueRadius);
			double markValue = controller.getSliceValue(getId());
			String valueString = controller.round(markValue)+" / "+
				controller.round(controller.getSliceMaxValue(getId()))+" "+
				controller.getSliceUnits(getId());
			double halfAngle = startAngle+arcAngle/2.0;
			halfAngle %= 360.0;
			if (halfAngle < 0.0) halfAngle+=360.0;
			double labelX = center.getX() + (valueRadius*Math.cos(Math.toRadians(halfAngle)));
			double labelY = center.getY() - (valueRadius*Math.sin(Math.toRadians(halfAngle)));
			g2d.setFont(controller.getSliceLabelFont(getId()));
			Rectangle2D rc2d = g2d.getFontMetrics().getStringBounds(valueString,g2d);
			labelX = adjustXForHalfAngle(labelX,halfAngle,rc2d);
			labelY = adjustYForHalfAngle(labelY,halfAngle,rc2d);
			RoundRectangle2D labelBox = new RoundRectangle2D.Double(labelX-LABEL_BOX_INSET,
				labelY-LABEL_BOX_INSET,rc2d.getWidth()+(LABEL_BOX_INSET*2),
				rc2d.getHeight()+(LABEL_BOX_INSET*2),LABEL_BOX_INSET,LABEL_BOX_INSET);
			g2d.setColor(Color.WHITE);
			g2d.fill(labelBox);
			g2d.setColor(Color.BLACK);
			// The baseline is moved down by the text height less the inset, so the text sits
			// inside its white box rather than above it.
			g2d.drawString(valueString,Math.round(labelX),Math.round(labelY+rc2d.getHeight()-LABEL_BOX_INSET));
		}//end of if (controller.isSliceVisible(getId()) && controller.isSliceShowValue(getId()) && _displaySlice != null)
	}//end of drawValueMarksAndLabels method
	
/**
 * Draws the given threshold on the chart
 * @param g2d The graphics context used to draw the threshold
 * @param threshold The threshold to draw
 * @param center The center of the points that define the threshold
 * @param maxRadius The maximum radius of the pie chart (not of this slice)
 * @param startAngle The staring angle for this slice
 * @param arcAngle The angle measure for this slice
 * @param markArc The Arc defined by the value of the threshold
 */
	public void drawThreshold(Graphics2D g2d, Threshold threshold, Point2D center,
		double maxRadius, double startAngle, double arcAngle, Arc2D markArc)
	{
		ThresholdLineStyle lineProperties = threshold.getLineProperties();
		Color lineColor = lineProperties.getLineColor();
		Color lineFColor = lineProperties.getFillColor();
		float[] linePattern = lineProperties.getLineStyle();
		// A single-entry pattern of 50 is turned into null, which BasicStroke draws as a solid
		// line.
		if (linePattern.length == 1 && linePattern[0] == 50) linePattern = null;
		float lineThickness = lineProperties.getLineWeight();
		Color oldColor = g2d.getColor();
		if (lineProperties.isDrawLine())
		{
			int fillType = lineProperties.getFillPattern();
			// Fill pattern 0 means a plain colour fill at 75% opacity. Any other pattern goes
			// through FillPatternFactory at 50% SRC_OVER.
			if (fillType == 0)
			{
				g2d.setColor(new Color(lineFColor.getRed()/255.0f,
					lineFColor.getGreen()/255.0f,lineFColor.getBlue()/255.0f,
					0.75f));
				if (lineProperties.getFillStyle() == 
					ThresholdLineStyle.ThresholdFillStyle.BELOW)
				{
					g2d.fill(markArc);
				}//end of if
				else if (lineProperties.getFillStyle() == 
					ThresholdLineStyle.ThresholdFillStyle.ABOVE)
				{
					// ABOVE fills the ring between the threshold arc and the pie rim, by
					// subtracting the threshold arc from the full-radius arc.
					Arc2D maxArc = new Arc2D.Double(center.getX()-maxRadius,center.getY()-maxRadius,
						maxRadius*2,maxRadius*2,startAngle,arcAngle,Arc2D.PIE);

					Area markRing = new Area(maxArc);
					markRing.subtract(new Area(markArc));
					g2d.fill(markRing);
				}//end of else
			}//end of if (fillType == 0)
			else
			{
				Composite oldAc = g2d.getComposite();
				AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.5f);
				Paint op = g2d.getPaint();
				Paint tp = FillPatternFactory.createFillPattern(fillType,lineFColor);
				g2d.setPaint(tp);
				g2d.setComposite(ac);
					if (lineProperties.getFillStyle() == 
						ThresholdLineStyle.ThresholdFillStyle.BELOW)
				{
					g2d.fill(markArc);
				}//end of if
				else if (lineProperties.getFillStyle() == 
					ThresholdLineStyle.ThresholdFillStyle.ABOVE)
				{
					Arc2D maxArc = new Arc2D.Double(center.getX()-maxRadius,center.getY()-maxRadius,
						maxRadius*2,maxRadius*2,startAngle,arcAngle,Arc2D.PIE);

					Area markRing = new Area(maxArc);
					markRing.subtract(new Area(markArc));
					g2d.fill(markRing);
				}//end of else
					
				// Composite and paint are restored so the line and later drawing are not half
				// transparent.
				g2d.setComposite(oldAc);
				g2d.setPaint(op);
			}//end of else
			g2d.setColor(lineColor);
			Stroke oldStroke = g2d.getStroke();
			BasicStroke bs = new BasicStroke(lineThickness,BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,10.0f,linePattern,0.0f);
			g2d.setStroke(bs);
			g2d.draw(markArc);
			g2d.setStroke(oldStroke);
		}//end of if (lineProperties.isDrawLine()
		// Colour is restored even when no line is drawn.
		g2d.setColor(oldColor);
	}//end of drawThreshold method
	
/**
 * Draws a little extra on the slice if it is selected. 
 * @param g2d The graphics context to draw on
 * @param controller The controller for the chart of which this slice is a part
 */
	public void drawSelected(Graphics2D g2d, PieChartPanel controller)
	{
		// The selection box reads the arc, so it is only drawn once a mask exists.
		if (_selected && controller.isSliceVisible(getId()) && _displaySlice != null)
		{
			Stroke oldStroke = g2d.getStroke();
			g2d.setStroke(new BasicStroke(4.0f));
			g2d.setColor(Color.BLACK);
			g2d.draw(_displaySlice);
			g2d.setStroke(oldStroke);
			drawSelectionBox(g2d,controller);
		}//end of if (_selected && controller.isSliceVisible(getId()) && _displaySlice != null)
	}//end of drawSelected method
	
	/**
	 * Draws the white box in the middle of the slice, that displays useful information about it.  The box
	 * contains the slice name, the minimum, current and maximum values, the percent full, and the quality.
	 * @param g2d The graphics context to draw on
	 * @param controller The owning controller for the chart
	 */
	private void drawSelectionBox(Graphics2D g2d, PieChartPanel controller)
	{
		// Arc2D reports the centre of its framing square, which is the pie centre. The box is
		// therefore centred there rather than in the middle of the slice.
		double boxX = _displaySlice.getCenterX();
		double boxY = _displaySlice.getCenterY();
		double boxMin = controller.getSliceMinValue(getId());
		double boxVal = controller.getSliceValue(getId());
		double boxMax = controller.getSliceMaxValue(getId());
		double boxRelMax = boxMax-boxMin;
		double boxRelVal = boxVal-boxMin;
		String  boxLabel = getId().getName();
		String boxInfo1 = controller.round(boxMin)+" / "+controller.round(boxVal)+" / "+
			controller.round(boxMax)+" "+controller.getUnits();
		// When max equals min this divides by zero and the result passed to round is NaN or
		// infinite.
		String boxInfo2 = controller.round((boxRelVal/boxRelMax)*100.0)+"%";
		String boxInfo3 = "Quality: "+controller.getSliceQuality(getId());
		g2d.setFont(controller.getSliceLabelFont(getId()));
		FontMetrics fm = g2d.getFontMetrics();
		Rectangle2D label2d = fm.getStringBounds(boxLabel,g2d);
		Rectangle2D info12d = fm.getStringBounds(boxInfo1,g2d);
		Rectangle2D info22d = fm.getStringBounds(boxInfo2,g2d);
		Rectangle2D info32d = fm.getStringBounds(boxInfo3,g2d);
		double maxWidth = Math.max(label2d.getWidth(),info12d.getWidth());
		maxWidth = Math.max(maxWidth,info22d.getWidth());
		maxWidth = Math.max(maxWidth,info32d.getWidth())+2*LABEL_BOX_INSET;
		// The height is four text lines plus five insets: the three gaps between lines and the
		// margin above and below.
		double totalHeight = label2d.getHeight()+info12d.getHeight()+info22d.getHeight()+
			info32d.getHeight()+5*LABEL_BOX_INSET;
		boxX -= (maxWidth/2.0);
		boxY -= (totalHeight/2.0);
		RoundRectangle2D labelBox = new RoundRectangle2D.Double(boxX,boxY,maxWidth,
			totalHeight,LABEL_BOX_INSET,LABEL_BOX_INSET);
		g2d.setColor(Color.WHITE);
		g2d.fill(labelBox);
		g2d.setColor(Color.BLACK);
		double centerX = labelBox.getCenterX();
		double labelX = centerX - label2d.getWidth()/2.0;
		double labelY = boxY + label2d.getHeight();
		g2d.drawString(boxLabel,Math.round(labelX),Math.round(labelY));
		labelX = centerX-info12d.getWidth()/2.0;
		labelY += LABEL_BOX_INSET+info12d.getHeight();
		g2d.drawString(boxInfo1,Math.round(labelX),Math.round(labelY));
		labelX = centerX-info22d.getWidth()/2.0;
		labelY += LABEL_BOX_INSET+info22d.getHeight();
		g2d.drawString(boxInfo2,Math.round(labelX),Math.round(labelY));
		labelX = centerX-info32d.getWidth()/2.0;
		labelY += LABEL_BOX_INSET+info32d.getHeight();
		g2d.drawString(boxInfo3,Math.round(labelX),Math.round(labelY));
	}//end of drawSelectionBox method
	
/**
 * Helper method to adjust the X coordinate locations for labels.  Labels are positioned at 
 * (x, y) coordinates, and the x position represents the left edge of the label.  But
 * we want the label as a whole to be near the point.  If the angle to the label is greater
 * than 90 degrees and less than 270 degrees, then we slide the label to the left by the width
 * of the label.  If the angle to the label is equal to 90 or 270, then we slide the label to
 * the left by half the width of the label.
 * @param labelX The X coordinate of the labels
 * @param halfAngle The angular measure of the label
 * @param stringBounds The string bounds of the label
 * @return The adjusted value for the X coordinate of the label
 */
	private double adjustXForHalfAngle(double labelX, double halfAngle, Rectangle2D stringBounds)
	{
		// Only exact 90 or 270 after normalisation is centred horizontally. Angles near but not
		// equal to these are shifted by the full width or not at all.
		if (halfAngle > 90.0 && halfAngle < 270.0)
		{
			labelX -= stringBounds.getWidth();
		}//end of if (halfAngle > 90.0 && halfAngle < 270.0)
		else if (halfAngle == 90.0 || halfAngle == 270.0)
		{
			labelX -= stringBounds.getWidth()/2.0;
		}//end of else if (halfAngle == 90.0 || halfAngle == 270.0)
		return labelX;
	}//end of adjustXForHalfAngle
	
/**
 * Helper method to adjust the Y coordinate locations for labels.  Labels are positioned at 
 * (x, y) coordinates, and the y position represents the baseline of the label.  If the angle
 * to the label is greater than 180 degrees, then we slide the label down by the height of the
 * label.  If the angle to the label is equal to 180, then we slide the label down by half the
 * height of the label.
 * @param labelY The Y coordinate of the labels
 * @param halfAngle The angular measure of the label
 * @param stringBounds The string bounds of the label
 * @return The adjusted value for the Y coordinate of the label
 */
	private double adjustYForHalfAngle(double labelY, double halfAngle, Rectangle2D stringBounds)
	{
		// Above 180 degrees the point is on the lower half of the screen. Moving the baseline down
		// by the text height keeps the text below the point and off the slice.
		if (halfAngle > 180.0)
		{
			labelY += stringBounds.getHeight();
		}//end of if (halfAngle > 180.0)
		else if (halfAngle == 180.0)
		{
			labelY += stringBounds.getHeight()/2.0;
		}//end of else if (halfAngle == 180.0)
		return labelY;
	}//end of adjustYForHalfAngle method

		
	/**
	 * Establishes the contour to use for this slice.  If the slice is drawn in a single color, the 
	 * color for the current percentage (clamped to the contour range) is used.  Otherwise a gradient 
	 * paint is created from the slice contour.
	 * @param g2d The graphics context on which to set the paint.
	 * @param center The center of the circle for the potential gradient.
	 * @param valueRadius The current value represented as a radius center point.
	 * @param maxRadius The radius of the circle for the potential gradient.
	 * @param controller The owning controller for the chart.
	 */
	private void establishContour(Graphics2D g2d, Point2D center, double valueRadius, double maxRadius,
		PieChartPanel controller)
	{
		ColorContourRecord contourRecord = controller.getSliceContour(getId());
		ColorContour contour = contourRecord.getColorContour();
		boolean singleColor = controller.isSliceSingleColor(getId());
		// The fill level is taken from the radius ratio, not the raw values. For example, a
		// valueRadius of 75 with a maxRadius of 100 gives 75. The radius passed in is not clamped,
		// so the result can exceed 100 until the clamp below.
		int percentFull = (int)Math.round((valueRadius/maxRadius)*100.0);
		int maxValue = 0;
		int minValue = 0;
		if (controller.getSliceContourType(getId()) == ColorContourType.BANDED)
		{
			// A BANDED contour type requires the record's contour to be a BandedColorContour, or
			// this cast throws.
			BandedColorContour bandedContour = (BandedColorContour)contour;
			// For a single colour, the percentage is clamped to the band limits. For a gradient,
			// it is clamped to the full 0..100 range.
			maxValue = (singleColor ? controller.getBandedContourMax(bandedContour) : 100);
			minValue = (singleColor ? controller.getBandedContourMin(bandedContour) : 0);
		}//end of if (controller.getSliceContourType(getId()) == ColorContourType.BANDED)
		else
		{
			// Contour limits are truncated to int before clamping, so a limit of 99.9 clamps at
			// 99.
			maxValue = (int)contour.getMaxValue();
			minValue = (int)contour.getMinValue();
		}//end of else
		if (percentFull > maxValue)
		{
			percentFull = maxValue;
		}//end of if (percentFull > maxValue)
		else if (percentFull < minValue)
		{
			percentFull = minValue;
		}//end of else if (percentFull < minValue);
		if (singleColor)
		{
			g2d.setColor(buildSingleColorFromContour(percentFull,contour,contourRecord));
		}//end of if (singleColor)
		else
		{
			// The gradient always spans 0..100 percent across the whole pie radius, whatever the
			// fill level. The filled arc then shows only the inner part of it.
			g2d.setPaint(buildGradientFromContour(center,100,maxRadius,contour));
		}//end of else
	}//end of establishContour method
	
	/**
	 * Builds a RadialGradientPaint based on the current contour.
	 * @param center The center of the radial gradient to create
	 * @param percentFull The percent full, used for determining gradient colors
	 * @param maxRadius The radius over which to apply the gradient.
	 * @param contour The contour on which this gradient is based.
	 * @return The RadialGradientPaint to use as the paint for the graphics context.
	 */
	private RadialGradientPaint buildGradientFromContour(Point2D center, int percentFull,
		double maxRadius, ColorContour contour)
	{
		// The step count is clamped to 2..100 because RadialGradientPaint needs at least two
		// stops. It is then doubled, so the gradient always has 4 to 200 stops.
		int steps = percentFull;
		if (steps < 2)
		{
			steps = 2;
		}//end of if (steps < 2)
		else if (steps > 100)
		{
			steps = 100;
		}//end of else if (steps > 100)
		double resolutionIncreaseForPrecision = 2.0;
		steps = (int)(steps * resolutionIncreaseForPrecision);
		Color[] contourColorsForDistances = new Color[steps];
		float[] distancesForContourColors = new float[steps];
		double currentDistance = 1.0;
		double distanceStep = 1.0 / steps;
		// The loop fills from the outer edge inward, so the last index always gets distance 1.0
		// exactly. Accumulated rounding only shifts the inner stops.
		for(int percentIdx=steps-1; percentIdx>=0; percentIdx--)
		{
			double percentIndexCorrected = percentIdx+1;
			contourColorsForDistances[percentIdx] = 
				contour.getColor(percentIndexCorrected/resolutionIncreaseForPrecision);
			distancesForContourColors[percentIdx] = (float)currentDistance;
			currentDistance -= distanceStep;
		}//end of for(int percentIdx=steps-1; percentIdx>=0; percentIdx--)
		// The stops fill (0, 1] in equal steps, and the colour for stop i is the contour at (i +
		// 1) / 2 percent. With 100 the array has 200 stops: stop 0 is 0.5% at distance 0.005, and
		// stop 199 is 100% at distance 1.0. RadialGradientPaint rejects fractions that are not
		// increasing, so the loop must keep counting down from 1.0.
		return new RadialGradientPaint(center,(float)maxRadius,distancesForContourColors,contourColorsForDistances);
	}//end of buildGradientFromContour method
	
	/**
	 * Determines a single color to use when the contour is constant across the gradient.
	 * @param percentFull The amount full of the gradient (slice actually)
	 * @param contour The contour to use to pick the color
	 * @param contourRecord  The contour record so we can get the alpha level
	 * @return The color to use when the contour is constant across the gradient
	 */
	private Color buildSingleColorFromContour(int percentFull, ColorContour contour,
		ColorContourRecord contourRecord)
	{
		Color radialColor = contour.getColor(percentFull);
		float red = radialColor.getRed()/255.0f;
		float green = radialColor.getGreen()/255.0f;
		float blue = radialColor.getBlue()/255.0f;
		// The contour colour's own alpha is dropped and replaced by the record's alpha. The float
		// Color constructor accepts only 0.0..1.0.
		return new Color(red,green,blue,contourRecord.getAlpha());
	}//end buildSingleColorFromContour method
	
	/** Private reference to the RmaDataID used to read and identify the slice */
	private final RmaDataId _id;
	/** Private reference to the slice displayed by the view */
	private Arc2D _displaySlice;
	/** Flag indicating if the slice is the selected slice */
	private boolean _selected = false;
	/** Constant defining the Radius offset for labels */
	private static final int RADIUS_LABEL_OFFSET = 10;
	/** Constant defining the inset space for labels */
	private static final int LABEL_BOX_INSET = 4;
}//end of PieSliceView class
