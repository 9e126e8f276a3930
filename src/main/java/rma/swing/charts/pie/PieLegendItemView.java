/*
 * Draws one legend entry for a pie slice and remembers where it was drawn for hit testing.
 * contains tests points against the box from the latest drawItem call and returns false before the
 * first one. For visible slices it borrows the chart view's PieSliceView to paint a small copy of
 * the slice inside the box.
 */
package rma.swing.charts.pie;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import rma.swing.charts.data.RmaDataId;

public class PieLegendItemView {

	private final RmaDataId _id;

	private RoundRectangle2D _displayBox;

	private boolean _selected = false;

	private static final int BOX_INSET = 4;
	private static final int ARCW = 8;
	private static final int ARCH = 8;

	public PieLegendItemView(RmaDataId id) {
		_id = id;
		_displayBox = null;
	}

	public RmaDataId getId() {
		return _id;
	}

	public void setSelected(boolean selected) {
		_selected = selected;
	}

	public boolean isSelected() {
		return _selected;
	}

	public boolean contains(Point2D point) {
		// NYI - should check slice mask
		return _displayBox != null && _displayBox.contains(point);
	}

	protected void drawItem(Graphics2D g2d, double x, double y, double width,
	                        double height, double startAngle, double arcAngle,
	                        PieChartPanel controller) {
		String labelStr = getId().getName();
		boolean visible = controller.isSliceVisible(getId());
		_displayBox = new RoundRectangle2D.Double(x, y, width, height, ARCW, ARCH);
		// Hidden slices get a gray box, keep the plain id name as text and draw no icon or
		// selection outline.
		g2d.setColor(
		    visible ? Color.WHITE : Color.DARK_GRAY.brighter().brighter());
		g2d.fill(_displayBox);

		if (visible) {
			if (_selected) {
				g2d.setColor(Color.BLACK);
				g2d.draw(_displayBox);
			}
			labelStr = controller.getSliceLabelFormat(getId());
			// draw pie chunk
			double arcX = x + BOX_INSET;
			double arcY = y + BOX_INSET;
			// The icon is a square of side height minus 8, inset 4 pixels; a 24-pixel box gives a
			// circle of radius 8 centered at (x + 12, y + 12).
			double arc = height - BOX_INSET * 2;
			double maxRadius = arc / 2;
			Point2D center = new Point2D.Double(arcX + maxRadius,
			                                    arcY + maxRadius);

			// get slice
			PieSliceView sliceView =
			    controller.getChartView().getSlice(getId());

			sliceView.drawSliceMask(g2d, center, maxRadius, startAngle, arcAngle, controller);
			sliceView.drawSliceColor(g2d, center, maxRadius, startAngle, arcAngle,
			                         controller);
		}

		g2d.setFont(controller.getSliceLabelFont(getId()));

		Rectangle2D rc2d = g2d.getFontMetrics().getStringBounds(labelStr, g2d);

		// Text starts one box-height from x, past the square icon area, with its baseline one text
		// height below the top.
		int textX = (int)Math.round(x + height);
		int textY = (int)Math.round(y + rc2d.getHeight());

		g2d.setColor(controller.getSliceLabelColor(getId()));
		g2d.drawString(labelStr, textX, textY);
	}
}
