/*
 * Paints a pie chart on a Swing panel from settings and values held by a PieChartPanel controller,
 * which supplies slice ids, visibility, arc angles, fonts, thresholds and totals. The view builds
 * one PieSliceView per slice id at construction and keeps a selected index that setSelectedSlice
 * and the arrow key handlers move. paintComponent hands the panel bounds to draw, which fills the
 * background and derives a center and radius. It then paints fixed layers in order: slices with
 * labels and titles, per-slice marks, per-slice values, boundary lines, threshold rings, the
 * radial sum circle and finally the selection, so each later layer lies over the earlier ones.
 */
package rma.swing.charts.pie;

import hec.map.ColorContourRecord;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import rma.swing.charts.color.ColorContourType;
import rma.swing.charts.data.RmaDataId;
import rma.swing.charts.data.ThresholdLineStyle;
import rma.swing.charts.thresholds.Threshold;
import rma.swing.charts.util.AngleOption;
import rma.util.BandedColorContour;
import rma.util.ColorContour;
import rma.util.FillPatternFactory;

public class PieChartView extends JPanel {

	/**
	 * One view per slice id, in the order the controller returned them when the view was built;
	 * buildSlices runs only from the constructor, and positions in this list are what
	 * _selectedIndex refers to.
	 */
	private List<PieSliceView> _slices;

	private PieChartPanel _controller;

	/**
	 * Position in _slices of the selected slice, or -1 when nothing is selected.
	 */
	private int _selectedIndex = -1;

	/**
	 * Pixels taken off the largest fitting radius to leave room around the pie; the larger value
	 * applies when any slice label is shown.
	 */
	private final static int RADIUS_INSET = 70;
	private final static int NO_LABELS_RADIUS_INSET = 50;

	// constructor
	PieChartView(PieChartPanel controller) {
		_slices = new ArrayList<PieSliceView>();
		_controller = controller;
		buildSlices();

		// set default backgroundColor
		setBackground(Color.WHITE);
	}

	private void buildSlices() {
		for (RmaDataId sliceId : _controller.getSliceIds()) {
			_slices.add(new PieSliceView(sliceId));
		}
	}

	/**
	 * Linear search by id; returns null when no slice has that id.
	 */
	public PieSliceView getSlice(RmaDataId sliceId) {
		PieSliceView retSlice = null;
		for (PieSliceView slice : _slices) {
			if (slice.getId().equals(sliceId)) {
				retSlice = slice;
				break;
			}
		}
		return retSlice;
	}

	/**
	 * Selects the slice with the given id only if the controller reports it visible, deselecting
	 * all others, and acts as a toggle: when the resulting index equals the previous one,
	 * everything is cleared. For example, with slice 2 selected, passing slice 2's id again leaves
	 * the index at 2 and so clears the selection; an id matching no visible slice also leaves the
	 * index unchanged and clears it.
	 */
	public void setSelectedSlice(RmaDataId sliceId) {
		int oldIndex = _selectedIndex;
		for (PieSliceView slice : _slices) {
			if (slice.getId().equals(sliceId) && _controller.isSliceVisible(slice.getId())) {
				slice.setSelected(true);
				_selectedIndex = _slices.indexOf(slice);
			} else {
				slice.setSelected(false);
			}
		}

		if (oldIndex == _selectedIndex) {
			clearSelectedSlice();
		}
	}

	public void clearSelectedSlice() {
		for (PieSliceView slice : _slices) {
			slice.setSelected(false);
		}
		_selectedIndex = -1;
	}

	/**
	 * Moves the selection one position forward, stopping at the last slice; from no selection (-1)
	 * it lands on index 0.
	 */
	public void handleKeyUp() {
		if (_slices.isEmpty())
			return;
		if (_selectedIndex >= 0 && _selectedIndex < _slices.size())
			_slices.get(_selectedIndex).setSelected(false);
		_selectedIndex++;
		if (_selectedIndex >= _slices.size())
			_selectedIndex = _slices.size() - 1;
		_slices.get(_selectedIndex).setSelected(true);
	}

	/**
	 * Moves the selection one position back, stopping at index 0; from no selection the index goes
	 * from -1 to -2 and is clamped to 0, so the first slice is selected.
	 */
	public void handleKeyDown() {
		if (_slices.isEmpty())
			return;
		if (_selectedIndex >= 0 && _selectedIndex < _slices.size())
			_slices.get(_selectedIndex).setSelected(false);
		_selectedIndex--;
		if (_selectedIndex < 0)
			_selectedIndex = 0;
		_slices.get(_selectedIndex).setSelected(true);
	}

	// JPanel overrides
	@Override
	public void paintComponent(Graphics g) {
		// Draws through a copy so the rendering hints set below do not stay on the Graphics that
		// Swing passes in.
		Graphics2D g2d = (Graphics2D)g.create();

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							 RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
							 RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
							 RenderingHints.VALUE_FRACTIONALMETRICS_ON);

		// The whole panel size, with origin 0,0, is the drawing area.
		draw(g2d, new Rectangle(getSize()));
	}

	// draw pie chart into specified rectangle rather than all containing panel
	protected void draw(Graphics2D g2d, Rectangle area) {
		// draw background
		g2d.setColor(getBackground());
		g2d.fill(area);

		// Integer division puts the center on whole pixels: a 601 by 400 area gives (300, 200).
		// The radius is the shorter half-extent minus the inset, so that area gives 200 - 70 = 130
		// when any slice label is shown and 150 otherwise.
		Point2D center =
		    new Point2D.Double(area.width / 2, area.height / 2);
		double maxRadius = Math.min(center.getX(), center.getY());

		// need room for labels
		maxRadius = maxRadius -
		            (areSliceLabelsVisible() ? RADIUS_INSET : NO_LABELS_RADIUS_INSET);

		// Each layer below recomputes the slice angles on its own, so the order of these calls
		// only decides what is painted over what.
		this.drawSlicesAndLabels(g2d, center, maxRadius, area);
		this.drawSliceThresholds(g2d, center, maxRadius);
		this.drawSliceValues(g2d, center, maxRadius);
		this.drawBoundaries(g2d, center, maxRadius);
		this.drawThresholdsAndLabels(g2d, center, maxRadius);
		this.drawRadialSum(g2d, center, maxRadius, area);
		this.drawSelection(g2d, center, maxRadius);
	}

	/**
	 * True as soon as one slice has its label turned on, which selects the larger radius inset.
	 */
	protected boolean areSliceLabelsVisible() {
		boolean output = false;
		for (PieSliceView slice : _slices) {
			if (_controller.isSliceShowLabel(slice.getId())) {
				output = true;
				break;
			}
		}
		return output;
	}


	protected void drawSlicesAndLabels(Graphics g, Point2D center,
	                                   double maxRadius, Rectangle area) {
		// Works on a copy disposed in the finally block, so the title, subtitle and footer fonts
		// and colors do not carry into later layers.
		Graphics2D g2d = (Graphics2D)g.create();
		try {
			// Angles are handled in degrees; a start angle given in radians is converted first.
			// Each visible slice starts where the previous visible one ended, and hidden slices
			// take up no arc.
			double startAngle = _controller.getStartAngle();
			if (_controller.getStartAngleMeasure() == AngleOption.RADIANS)
				startAngle = Math.toDegrees(startAngle);
			double currentAngle = startAngle;

			// draw slice color and labels
			for (PieSliceView sliceView : _slices) {
				if (_controller.isSliceVisible(sliceView.getId())) {
					double arcAngle = _controller.getArcAngle(sliceView.getId());
					sliceView.drawSlice(g2d, center, maxRadius,
					                    currentAngle, arcAngle, _controller);
					sliceView.drawSliceLabel(g2d, center, maxRadius,
					                         currentAngle, arcAngle, _controller);
					currentAngle += arcAngle;
				}
			}

			// draw text fields (title, subtitle, footer)
			double titleLabelY = 0;
			// The subtitle is positioned relative to titleLabelY, which stays 0 when the title is
			// hidden.
			if (_controller.isTitleVisible()) {
				g2d.setColor(_controller.getTitleColor());
				g2d.setFont(_controller.getTitleFont());
				FontMetrics metrics = g2d.getFontMetrics();
				Rectangle2D rc2d = metrics.getStringBounds(
				                       _controller.getTitleFormat(), g2d);

				double labelX = center.getX() - rc2d.getWidth() / 2;
				// The title baseline sits its text height plus the maximum descent below the top
				// edge.
				titleLabelY = rc2d.getHeight() + metrics.getMaxDescent();
				g2d.drawString(_controller.getTitleFormat(),
				               (int)Math.round(labelX), (int)Math.round(titleLabelY));
			}

			if (_controller.isSubtitleVisible()) {
				g2d.setColor(_controller.getSubtitleColor());
				g2d.setFont(_controller.getSubtitleFont());
				FontMetrics metrics = g2d.getFontMetrics();
				Rectangle2D rc2d = metrics.getStringBounds(
				                       _controller.getSubtitleFormat(), g2d);

				double labelX = center.getX() - rc2d.getWidth() / 2;
				// The subtitle baseline is half its own height plus twice its maximum descent
				// below the title baseline.
				double labelY =
				    titleLabelY + rc2d.getHeight() / 2 + metrics.getMaxDescent() * 2;
				g2d.drawString(_controller.getSubtitleFormat(),
				               (int)Math.round(labelX), (int)Math.round(labelY));
			}

			if (_controller.isFooterVisible()) {
				g2d.setColor(_controller.getFooterColor());
				g2d.setFont(_controller.getFooterFont());
				FontMetrics metrics = g2d.getFontMetrics();
				Rectangle2D rc2d = metrics.getStringBounds(
				                       _controller.getFooterFormat(), g2d);
				double labelX = center.getX() - rc2d.getWidth() / 2;
				// The footer baseline is its text height plus maximum descent above the bottom,
				// measured from the panel's own height.
				double labelY = getHeight() - (rc2d.getHeight() + metrics.getMaxDescent());
				g2d.drawString(_controller.getFooterFormat(),
				               (int)Math.round(labelX), (int)Math.round(labelY));
			}
		} finally {
			g2d.dispose();
		}
	}

	/**
	 * Walks the visible slices with the same degree-based angle accumulation as
	 * drawSlicesAndLabels and lets each slice draw its own radial marks and labels.
	 */
	protected void drawSliceThresholds(Graphics2D g2d, Point2D center, double maxRadius) {
		double startAngle = _controller.getStartAngle();
		if (_controller.getStartAngleMeasure() == AngleOption.RADIANS)
			startAngle = Math.toDegrees(startAngle);

		for (PieSliceView sliceView : _slices) {
			if (_controller.isSliceVisible(sliceView.getId())) {
				double arcAngle = _controller.getArcAngle(sliceView.getId());
				sliceView.drawRadialMarksAndLabels(g2d, center, maxRadius, startAngle, arcAngle,
				                                   _controller);
				startAngle += arcAngle;
			}
		}
	}


	/**
	 * Same angle walk, delegating each visible slice's value marks and labels to the slice.
	 */
	protected void drawSliceValues(Graphics2D g2d, Point2D center, double maxRadius) {
		double startAngle = _controller.getStartAngle();
		if (_controller.getStartAngleMeasure() == AngleOption.RADIANS)
			startAngle = Math.toDegrees(startAngle);

		for (PieSliceView sliceView : _slices) {
			if (_controller.isSliceVisible(sliceView.getId())) {
				double arcAngle = _controller.getArcAngle(sliceView.getId());
				sliceView.drawValueMarksAndLabels(g2d, center, maxRadius, startAngle, arcAngle,
				                                  _controller);
				startAngle += arcAngle;
			}
		}
	}

	/**
	 * Draws a 2-pixel black radius line at the start angle of each visible slice. Screen y grows
	 * downward, so the sine term is subtracted: with center (300, 200) and radius 130, an angle of
	 * 90 degrees ends at (300, 70), straight up. The color and stroke set here are left on the
	 * Graphics.
	 */
	protected void drawBoundaries(Graphics2D g2d, Point2D center, double maxRadius) {
		double startAngle = _controller.getStartAngle();
		if (_controller.getStartAngleMeasure() == AngleOption.RADIANS)
			startAngle = Math.toDegrees(startAngle);

		for (PieSliceView sliceView : _slices) {
			if (_controller.isSliceVisible(sliceView.getId())) {
				double arcAngle = _controller.getArcAngle(sliceView.getId());
				float endX = (float)(center.getX() + maxRadius * Math.cos(Math.toRadians(startAngle)));
				float endY = (float)(center.getY() - maxRadius * Math.sin(Math.toRadians(startAngle)));
				g2d.setColor(Color.BLACK);
				g2d.setStroke(new BasicStroke(2.0f));
				g2d.drawLine((int)center.getX(), (int)center.getY(),
				             Math.round(endX), Math.round(endY));
				startAngle += arcAngle;
			}
		}
	}

	protected void drawThresholdsAndLabels(Graphics2D g2d, Point2D center, double maxRadius) {
		// draw thresholds
		if (_controller.isShowThresholds()) {
			for (Threshold radialMark : _controller.getThresholds()) {
				if (radialMark.isVisible()) {
					double mark = radialMark.getValue();
					// UNIT thresholds hold a value in data units and are turned into a fraction of
					// the total maximum; other types are used directly as a fraction of the
					// radius. For example, a UNIT value of 50 with a total maximum of 200 becomes
					// 0.5, giving a ring of radius 65 when maxRadius is 130.
					if (radialMark.getType() == Threshold.ThresholdType.UNIT) {
						double relativeMark = mark;
						double range = _controller.getTotalMaxValue();
						mark = relativeMark / range;
					}

					// mark graphics
					double markRadius = maxRadius * mark;
					Ellipse2D markCircle =
					    new Ellipse2D.Double(center.getX() - markRadius, center.getY() - markRadius,
					                         markRadius * 2, markRadius * 2);
					drawThreshold(g2d, radialMark, center, maxRadius, markCircle);

					// mark label
					if (_controller.isShowThresholdText()) {
						String markString =
						    radialMark.getLabelFormat(_controller.getTotalMaxValue(), _controller);
						g2d.setFont(radialMark.getLabelFont());
						Rectangle2D rc2d =
						    g2d.getFontMetrics().getStringBounds(markString, g2d);
						// The label is centered horizontally on the top of the ring, over a white
						// rounded box padded 2 pixels on each side so it reads over the fills.
						g2d.setColor(Color.WHITE);
						g2d.fillRoundRect((int)(center.getX() - rc2d.getWidth() / 2 - 2),
						                  (int)(center.getY() - markRadius - rc2d.getHeight() / 2 + 2),
						                  (int)rc2d.getWidth() + 4, (int)rc2d.getHeight() + 4, 4, 4
						                 );
						g2d.setColor(radialMark.getLabelColor());
						g2d.drawString(markString, (int)(center.getX() - rc2d.getWidth() / 2),
						               (int)(center.getY() - markRadius + rc2d.getHeight() / 2));
					}
				}
			}
		}
	}


	/**
	 * Shows the total as a circle whose radius is total divided by total maximum times maxRadius.
	 * With total 150, maximum 100 and maxRadius 130, valueRadius is 195; the drawn circle is
	 * capped at 130, while the uncapped 195 goes to the contour so its percent reflects the real
	 * ratio before the contour's own clamping.
	 */
	protected void drawRadialSum(Graphics2D g2d, Point2D center, double maxRadius, Rectangle2D rect) {
		if (_controller.isShowRadialSum()) {
			double relativeValue = _controller.getTotalValue();
			double range = _controller.getTotalMaxValue();
			double value = relativeValue / range;
			double valueRadius = maxRadius * value;
			double valueDrawRadius = valueRadius > maxRadius ? maxRadius : valueRadius;
			Ellipse2D valueCircle =
			    new Ellipse2D.Double(center.getX() - valueDrawRadius, center.getY() - valueDrawRadius,
			                         valueDrawRadius * 2, valueDrawRadius * 2);
			// A zero radius skips the fill, but the dashed outline and label are still drawn.
			if (valueDrawRadius > 0) {
				// fill the value area with the contour color or gradient
				establishRadialSumContour(g2d, center, valueRadius, maxRadius);
				g2d.fill(valueCircle);
			}
			// Dash pattern of 10 pixels on and 10 off.
			float[] dash1 = {10.0f};
			g2d.setStroke(
			    new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
			                    10.0f, dash1, 0.0f));
			g2d.setColor(Color.DARK_GRAY);
			g2d.draw(valueCircle);

			// value label
			if (_controller.isRadialSumTextVisible()) {
				double markValue = _controller.getTotalValue();
				// The label reads minimum / total / maximum, each rounded by the controller, and
				// sits centered on the top of the value circle.
				String markString = _controller.round(_controller.getTotalMinValue())
				                    + " / "
				                    + _controller.round(markValue)
				                    + " / " +
				                    _controller.round(_controller.getTotalMaxValue());
				g2d.setFont(_controller.getSubtitleFont());
				Rectangle2D rc2d = g2d.getFontMetrics().getStringBounds(markString, g2d);
				g2d.setColor(Color.WHITE);
				g2d.fillRoundRect((int)(center.getX() - rc2d.getWidth() / 2 - 2),
				                  (int)(center.getY() - valueDrawRadius - rc2d.getHeight() / 2 + 2),
				                  (int)rc2d.getWidth() + 4, (int)rc2d.getHeight() + 4, 4, 4
				                 );
				g2d.setColor(Color.DARK_GRAY);
				g2d.drawString(markString, (int)(center.getX() - rc2d.getWidth() / 2),
				               (int)(center.getY() - valueDrawRadius + rc2d.getHeight() / 2));
			}
		}
	}


	/**
	 * Every slice is passed to drawSelected regardless of _selectedIndex; what it paints is left
	 * to the slice.
	 */
	protected void drawSelection(Graphics2D g2d, Point2D center, double maxRadius) {
		// draw selection if needed
		for (PieSliceView slice : _slices) {
			slice.drawSelected(g2d, _controller);
		}
	}


	/**
	 * Paints one threshold ring: an optional fill inside (BELOW) or outside (ABOVE) the ring, then
	 * the rim, all only when the style's draw-line flag is set. The starting color is restored
	 * before returning, and the stroke after the rim.
	 */
	protected void drawThreshold(Graphics2D g2d, Threshold threshold, Point2D center,
	                             double maxRadius, Ellipse2D markCircle) {
		// get styles
		ThresholdLineStyle lineProperties = threshold.getLineProperties();
		Color lineColor = lineProperties.getLineColor();
		Color lineFColor = lineProperties.getFillColor();
		float[] linePattern = lineProperties.getLineStyle();
		// A dash array holding only 50 is treated as solid; a null dash array gives BasicStroke a
		// solid line.
		if (linePattern.length == 1 && linePattern[0] == 50.0f) {
			// solid line
			linePattern = null;
		}
		float lineThickness = lineProperties.getLineWeight();
		Color oldColor = g2d.getColor();
		if (lineProperties.isDrawLine()) {
			// draw fill below or above the threshold, then the rim
			// get fill pattern
			int fillType = lineProperties.getFillPattern();
			// Fill pattern 0 means a plain fill in the style's fill color at 75% opacity; any
			// other value is a pattern from FillPatternFactory drawn at 50% opacity.
			if (fillType == 0) {
				g2d.setColor(new Color(lineFColor.getRed() / 255.0f,
				                       lineFColor.getGreen() / 255.0f, lineFColor.getBlue() / 255.0f, 0.75f));
				if (lineProperties.getFillStyle() == ThresholdLineStyle.ThresholdFillStyle.BELOW) {
					g2d.fill(markCircle);
				} else if (lineProperties.getFillStyle() == ThresholdLineStyle.ThresholdFillStyle.ABOVE) {
					// above, draw ring
					Ellipse2D maxRing =
					    new Ellipse2D.Double(center.getX() - maxRadius, center.getY() - maxRadius,
					                         maxRadius * 2, maxRadius * 2);
					// The ABOVE fill is the annulus between the ring and the outer radius, made by
					// subtracting the ring's disc from the full disc.
					Area markRing = new Area(maxRing);
					markRing.subtract(new Area(markCircle));
					g2d.fill(markRing);
				}
			} else {
				// save old transparency and paint
				Composite oldAc = g2d.getComposite();
				AlphaComposite ac =
				    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
				Paint op = g2d.getPaint();
				Paint tp = FillPatternFactory.createFillPattern(fillType, lineFColor);
				g2d.setPaint(tp);
				g2d.setComposite(ac);
				// per style, fill below or above
				if (lineProperties.getFillStyle() ==
				    ThresholdLineStyle.ThresholdFillStyle.BELOW) {
					g2d.fill(markCircle);
				} else if (lineProperties.getFillStyle() ==
				           ThresholdLineStyle.ThresholdFillStyle.ABOVE) {
					// above, draw ring
					Ellipse2D maxRing =
					    new Ellipse2D.Double(center.getX() - maxRadius, center.getY() - maxRadius,
					                         maxRadius * 2, maxRadius * 2);
					Area markRing = new Area(maxRing);
					markRing.subtract(new Area(markCircle));
					g2d.fill(markRing);
				}
				// restore composite and paint
				g2d.setComposite(oldAc);
				g2d.setPaint(op);
			}
			// draw rim
			g2d.setColor(lineColor);
			Stroke oldStroke = g2d.getStroke();
			BasicStroke bs = new BasicStroke(lineThickness, BasicStroke.CAP_BUTT,
			                                 BasicStroke.JOIN_MITER, 10.0f, linePattern, 0.0f);
			g2d.setStroke(bs);
			g2d.draw(markCircle);
			g2d.setStroke(oldStroke);
		}
		g2d.setColor(oldColor);
	}


	/**
	 * Sets the fill for the radial sum circle. percentFull is the uncapped value radius as a
	 * percent of maxRadius, e.g. 97.5 / 130 gives 75. A banded contour takes its bounds from the
	 * controller in single-color mode and uses 0 and 100 in gradient mode; other contours use
	 * their own minimum and maximum, truncated to int.
	 */
	private void establishRadialSumContour(Graphics2D g2d, Point2D center, double valueRadius,
	                                       double maxRadius) {
		ColorContourRecord contourRecord = _controller.getRadialSumContour();
		ColorContour contour = contourRecord.getColorContour();
		// flag for using a single color rather than the full gradient
		boolean singleColor = _controller.isSingleColorSum();
		int percentFull = (int)Math.round(valueRadius / maxRadius * 100);
		// check for banded contour
		int maxValue, minValue;
		if (_controller.getRadialSumContourType() == ColorContourType.BANDED) {
			BandedColorContour bandedContour = (BandedColorContour)contour;
			maxValue = (singleColor)? _controller.getBandedContourMax(bandedContour): 100;
			minValue = (singleColor)? _controller.getBandedContourMin(bandedContour): 0;
		} else {
			maxValue = (int)contour.getMaxValue();
			minValue = (int)contour.getMinValue();
		}
		// Clamping to the bounds means a sum above the maximum, such as 150 percent, takes the top
		// color.
		if (percentFull > maxValue)
			percentFull = maxValue;
		else if (percentFull < minValue)
			percentFull = minValue;

		// Single-color mode picks one color at the clamped percent; otherwise a gradient spanning
		// the full radius is used, so the filled disc shows only its inner part up to the value
		// radius.
		if (singleColor)
			g2d.setColor(buildSingleColorFromContour(percentFull, contour, contourRecord));
		else
			g2d.setPaint(buildGradientFromContour(center, 100, maxRadius, contour, contourRecord));
	}

	/**
	 * Keeps the contour color's RGB at the given percent and replaces its alpha with the record's
	 * alpha, a float fraction.
	 */
	private Color buildSingleColorFromContour(int percentFull,
	        ColorContour contour, ColorContourRecord contourRecord) {
		Color radialColor = contour.getColor(percentFull);
		float red = radialColor.getRed() / 255.0f;
		float green = radialColor.getGreen() / 255.0f;
		float blue = radialColor.getBlue() / 255.0f;
		return new Color(red, green, blue, contourRecord.getAlpha());
	}

	/**
	 * Builds a radial gradient from the chart center to maxRadius with two color stops per
	 * percent. Stops fill the arrays from the end: with percentFull 100 there are 200 stops, index
	 * 199 takes the color at 100 percent at fraction 1.0, index 198 the color at 99.5 at 0.995,
	 * down to index 0 with the color at 0.5 at 0.005, so fractions rise strictly as
	 * RadialGradientPaint requires.
	 */
	private RadialGradientPaint buildGradientFromContour(Point2D center, int percentFull,
	        double maxRadius, ColorContour contour,
	        ColorContourRecord record) {
		// this method builds the entire gradient from the center of the chart outward.
		// twice the number of steps (fractions of a percent) are used to get better
		// resolution to show the gradient as it actually is
		int steps = percentFull;
		if (steps < 2)
			steps = 2;
		else if (steps > 100)
			steps = 100;
		double resolutionIncreaseForPrecision = 2;
		// steps is an int, so the compound multiply by the double factor narrows back to an int:
		// 100 becomes 200, and the clamped minimum of 2 becomes 4.
		steps *= resolutionIncreaseForPrecision;
		Color[] contourColorsForDistances = new Color[steps];
		float[] distancesForContourColors = new float[steps];
		double currentDistance = 1.0;
		double distanceStep = 1.0 / steps;
		for (int percentIdx = steps - 1; percentIdx >= 0; percentIdx--) {
			double percentIndexCorrected = percentIdx+1;
			Color color = contour.getColor(percentIndexCorrected / resolutionIncreaseForPrecision);
			// The record's alpha fraction is scaled to the 0 to 255 integer range for every stop.
			contourColorsForDistances[percentIdx] =
			    new Color(color.getRed(), color.getGreen(), color.getBlue(),
			              (int)(record.getAlpha() * 255.0f));
			distancesForContourColors[percentIdx] = (float)currentDistance;
			currentDistance -= distanceStep;
		}
		return new RadialGradientPaint(center, (float)maxRadius,
		                               distancesForContourColors, contourColorsForDistances);
	}
}
