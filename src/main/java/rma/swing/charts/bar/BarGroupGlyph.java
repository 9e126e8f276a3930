/*
 * Draws one BarGroupData as filled, outlined rectangles, one per bar, placed inside each
 * stream-order slot by the group's position among all groups. The constructor fixes the slot
 * fractions once; each draw rebuilds the rectangles and records them in _bars, which dataAtPoint
 * and objectPopupMenu hit-test, so hits reflect the last draw. Line property edits applied through
 * the dialog or popup are sent back to the data object as a change event holding the properties
 * from before the edit.
 */
package rma.swing.charts.bar;

import hec.geometry.LocalPt;
import hec.geometry.Scale;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dGlyphDrawProp;
import hec.gfx2d.G2dLine;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dPropertiesDlg;
import hec.gfx2d.Viewport;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rma.util.FillPatternFactory;

/**
 * A glyph that draws a group of bars.
 */
public class BarGroupGlyph extends G2dGlyph
{
    private final BarGroupData _data;
    private static final double SPACING = 5.0;
    /**
     * Pixel rectangles from the most recent draw; cleared at the start of each drawBars.
     */
    private final List<Rectangle2D> _bars = new ArrayList<>();
    private final double _leftFraction;
    private final double _rightFraction;

    public BarGroupGlyph(Viewport view, BarGroupData data, Scale scale)
    {
        super(view, data, scale);
        _data = data;
        _g2dObject = data;

        // Each slot is split into numGroups + 2 equal parts, leaving an empty part at each end.
        // With 3 groups and index 1 the total is 5, so the bar spans stream order + 0.4 to stream
        // order + 0.6.
        double fakeBarTotal = _data.getNumGroups() + 2;
        double adjustedGroupIndex = _data.getGroupIndex() + 1;
        double adjustedGroupIndexRight = adjustedGroupIndex + 1;
        _leftFraction = adjustedGroupIndex / fakeBarTotal;
        _rightFraction = adjustedGroupIndexRight / fakeBarTotal;
    }

    @Override
    protected G2dLine createG2dLine()
    {
        return new G2dLine()
        {
            @Override
            public G2dPropertiesDlg editLineProperties(Window w)
            {
                // Cloned before the dialog opens so the event carries the pre-edit values rather
                // than the same object edited in place.
                G2dLineProperties oldProps = _line.getProperties().clone();
                G2dPropertiesDlg dlg = super.editLineProperties(w);
                dlg.addOKListener(evt ->
                {
                    // Only Apply and OK forward the change; any other action id is ignored.
                    if(evt.getID() == G2dPropertiesDlg.APPLY_BUTTON_ACTION
                        || evt.getID() == G2dPropertiesDlg.OK_BUTTON_ACTION)
                    {
                        _data.setLineProperties(oldProps, _line
                            .getProperties());
                    }
                });
                return dlg;
            }
        };
    }

    @Override
    protected List getOKListeners()
    {
        // The snapshot is taken when the listener list is built, so the old value is the
        // properties as they stood at that moment.
        G2dLineProperties oldProps = _line.getProperties().clone();
        return Collections.singletonList(
            (ActionListener) evt ->
            {
                if(evt.getID() == G2dPropertiesDlg.APPLY_BUTTON_ACTION
                    || evt.getID() == G2dPropertiesDlg.OK_BUTTON_ACTION)
                {
                    _data.setLineProperties(oldProps,
                        _line.getProperties());
                }
            });
    }

    @Override
    public void draw(Graphics g)
    {
        // Draws on a copy so stroke and color changes do not leak into the caller's Graphics;
        // finally disposes it even if drawing throws.
        Graphics2D g2d = (Graphics2D) g.create();
        try
        {
            drawBars(g2d);
        }
        finally
        {
            g2d.dispose();
        }
    }

    private void drawBars(Graphics2D g2d)
    {
        G2dGlyphDrawProp glyphProp = getProperties();
        G2dLineProperties lineProp = (G2dLineProperties) glyphProp.lineProperties
            .get(0);
        _bars.clear();
        // With line drawing turned off nothing is drawn and _bars stays empty, so dataAtPoint
        // finds no hits.
        if(lineProp._drawLine)
        {
            for(BarData bar : _data.getBars())
            {
                double globalBarLeft = (bar.getStreamOrder() + _leftFraction);
                double globalBarRight = (bar.getStreamOrder() + _rightFraction);
                // Each side is inset by SPACING pixels and the width is floored at 10. A slot
                // mapped to pixels 100 to 130 gives 105 to 125, width 20; 100 to 115 gives width
                // 5, raised to 10.
                double localLeft = _scale.e2x(globalBarLeft) + SPACING;
                double localRight = _scale.e2x(globalBarRight) - SPACING;
                double localWidth = localRight - localLeft;
                if(localWidth < 10.0)
                {
                    localWidth = 10.0;
                }
                double barY = _scale.n2y(bar.getValue());
                double zeroY = _scale.n2y(0.0);
                // Height runs between the value's pixel y and the pixel y of zero, either way.
                Rectangle2D rc2d = new Rectangle2D.Double(localLeft,
                    Math.min(barY, zeroY), localWidth, Math.abs(zeroY - barY));
                _bars.add(rc2d);
                // Fill first, then outline, so the border stays on top of the fill.
                fillArea(g2d, rc2d, lineProp);
                // Miter limit 10 and dash phase 0; the dash pattern and end cap come from the line
                // properties.
                g2d.setStroke(new BasicStroke(lineProp.getLineWidth(),
                    lineProp._endStyle, BasicStroke.JOIN_MITER, 10.0f, lineProp
                    .getLinePattern(), 0.0f));
                g2d.setColor(lineProp.getLineColor());
                g2d.draw(rc2d);
            }
        }
    }

    @Override
    public boolean dataAtPoint(LocalPt point)
    {
        boolean retVal = false;
        for(Rectangle2D rc2d : _bars)
        {
            if(rc2d.contains(point.x, point.y))
            {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    @Override
    public boolean objectPopupMenu(LocalPt point, int modifiers)
    {
        boolean retVal = false;
        if(dataAtPoint(point))
        {
            // Builds a temporary line for the popup; being made by createG2dLine, its edit dialog
            // also forwards Apply and OK changes to the data.
            G2dLine tempLine = createG2dLine();
            tempLine.setGlyph(this);
            tempLine.setScale(_scale);
            tempLine.setName(getName());
            tempLine.setProperties((G2dLineProperties) getProperties().lineProperties
                .get(0));
            tempLine.showPopup(_viewport, point.x, point.y);
            retVal = true;
        }
        return retVal;
    }

    private void fillArea(Graphics g, Rectangle2D rc2d,
        G2dLineProperties lineProp)
    {
        // Uses its own copy because the half-opacity composite and pattern paint would otherwise
        // stay set for the outline drawn afterwards in drawBars.
        Graphics2D g2d = (Graphics2D) g.create();
        try
        {
            g2d.setColor(lineProp.getFillColor());
            int pattern = lineProp.getFillPattern();
            // pattern 0 is a plain solid fill
            if(pattern == 0)
            {
                g2d.fill(rc2d);
            }
            else
            {
                // Non-solid patterns are filled at half opacity with a paint from
                // FillPatternFactory built from the fill color, replacing the color set above.
                AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                    0.5f);
                Paint tp = FillPatternFactory.createFillPattern(pattern,
                    lineProp.getFillColor());
                g2d.setPaint(tp);
                g2d.setComposite(ac);
                g2d.fill(rc2d);
            }
        }
        finally
        {
            g2d.dispose();
        }
    }
}
