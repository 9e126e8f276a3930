/*
 * Paints text wrapped at spaces to the component's width, one line per font height, and reports a
 * preferred size tall enough for the wrapped lines. paintComponent fills the background when the
 * label is opaque and breaks the text into lines that fit. A word too wide to fit by itself is cut
 * by characters. Each line goes to drawAlignedString, which shifts it for LEFT, CENTER or RIGHT
 * alignment. getPreferredSize counts its lines in a separate tokenizer loop, so the height it
 * reports and the lines actually painted are worked out independently.
 */
package rma.awt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.Segment;

/**
 * <p>Title: RmaJWrappingLabel</p>
 * <p>Description: A word-wrapping swing label</p>
 */

public class RmaJWrappingLabel extends JComponent implements SwingConstants {

  /**
   * Starts empty so that setText's equals check has a non-null string on its first call.
   */
  protected String text = "";
  protected int align; // Text alignment on the virtual page

  public RmaJWrappingLabel() {
    this("");
  }
  public RmaJWrappingLabel(String text) {
    this(text, LEFT);
  }
  public RmaJWrappingLabel(String text, int align) {
    setText(text);
    setTextAlignment(align);
    setForeground(UIManager.getColor("Label.foreground"));
  }
  public int getTextAlignment() {
    return align;
  }
  public void setTextAlignment(int align) {
    // Repaints only when the alignment actually changes.
    if(this.align != align) {
      this.align = align;
      repaint();
    }
  }
  public String getText() {
    return text;
  }
  public void setText(String text) {
    // Repaints only when the text differs from the current text.
    if(!this.text.equals(text)) {
      this.text = text;
      repaint();
    }
  }

  public Dimension getPreferredSize() {
    // Until the component has a graphics context, the text is measured as one line.
    if(getGraphics() == null) {
      FontMetrics fm = getFontMetrics(getFont());
      return new Dimension(fm.stringWidth(text), fm.getHeight() + 4);
    }
    else {
      Dimension    d;
      int          st;

      d = new Dimension();
      d.width = getWidth();

      int width = getWidth();

      if(this.getFont() == null) {
        this.setFont(UIManager.getFont("TextField.font"));
      }
      Toolkit tk = this.getToolkit();
      FontMetrics fm = tk.getFontMetrics(this.getFont());

      int h = fm.getMaxAscent();
      for(st = 0; st < text.length() && text.charAt(st) == ' '; st++) { // Skip blanks
        if(st >= text.length()) {
          break;
        }
      }
      int strWidth = fm.stringWidth(getText());
      // One line - use standard
      if(strWidth <= getWidth()) {
        d.height = fm.getHeight() + 4;
        return d;
      }
      // Spaces come back as tokens too, so they count towards line width. For example, with width
      // 100, "aaa" at 60 pixels plus a 5-pixel space makes 65; adding "bb" at 50 would give 115,
      // which is over 100, so a second line starts and the height becomes 2 font heights plus 4.
      StringTokenizer tokenizer = new StringTokenizer(getText(), " ", true);
      String line = "";
      String lword = null;
      int lines = 1;
      while(tokenizer.hasMoreElements()) {
        String chk = (String)tokenizer.nextElement();
        if(fm.stringWidth(line) + fm.stringWidth(chk) > d.width) {
          lines++;
          line = chk;
        }
        else {
          line = line + chk;
        }
      }
      d.height = lines * fm.getHeight() + 4;
      d.width = getWidth();
      return d;
    } // if (getGraphics() == null)
  }

  public Dimension getMinimumSize() {
    // The minimum equals the preferred size, so layouts will not squeeze the label below its
    // wrapped height.
    return getPreferredSize();
  }

  public void paintComponent(Graphics g) {
    // When we're opaque, always paint our background.

    if(this.isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if(text == null) {
      return;
    }

    int          st, end, x, y;
    Dimension d;

    int width = 0;
    int xpad = 0;
    int ascent = 0;

    int startPos = 0;
    int endPos = 0;
    Segment txtBuffer = null;

    // Get the FontMetrics of this component.
    Toolkit tk = this.getToolkit();
    FontMetrics fm = tk.getFontMetrics(this.getFont());
    ascent = fm.getMaxAscent();

    d = getSize();
    width = getWidth(); // We want to align left for this
    int height = getHeight();
    startPos = 0;

    x = 0;
    y = 0;
    // Stops before any line that would not fit completely in the height, so extra text is dropped
    // rather than cut mid-line; startPos becomes -1 once the rest of the text fits on one line.
    while( (y + fm.getHeight()) <= height && startPos != -1) {
      // Skip over blanks
      while(startPos < text.length() && text.charAt(startPos) == ' ') {
        startPos++;
        if(startPos >= text.length()) {
          break;
        }
      }

      // Take as many whole words as fit in the width of the component
      endPos = -1;
      String lword = null;
      // Each pass extends the candidate to the next space. For "one two three" where "one two"
      // fits but the whole string does not, lword ends as "one two" with endPos 7, and the next
      // line skips the space and draws "three".
      for(end = startPos; end >= startPos; end++) {
        end = text.indexOf(' ', end);
        String part;
        if(end == -1) {
          part = text.substring(startPos);
        }
        else {
          part = text.substring(startPos, end);
        }
        if(fm.stringWidth(part) >= width) {
          break;
        }
        lword = part;
        endPos = end;
        if(end == -1) { // Whole thing fits!
          break;
        }
      }

      if(lword == null) { // First word doesn't fit: cut it by characters
        // Characters are added while the total stays below the width; for example, a 50-pixel
        // width with 12-pixel characters takes 4 of them (48 pixels).
        int lineWidth = 0;
        for(st = startPos; st < text.length(); st++) {
          int charWidth = fm.charWidth(text.charAt(st));
          if(lineWidth + charWidth >= width) {
            break;
          }
          lineWidth += charWidth;
        }
        drawAlignedString(g, fm, ascent, text.substring(startPos, st), x, y, width);
        startPos = st;
      }
      else {
        drawAlignedString(g, fm, ascent, lword, x, y, width);
        startPos = endPos;
      }
      y += fm.getHeight();
    }
    txtBuffer = null;
    return;
  }

  /* Draw a string of text aligned within the given width.  */
  protected void drawAlignedString(Graphics g, FontMetrics fm,
                                   int ascent, String str, int x, int y, int width) {

    int justifyX;
    int justifyY;

    // Default to top left justification
    justifyX = x;
    // The baseline sits one maximum ascent below y, so the tallest glyphs start at y.
    justifyY = y + ascent;

    // Calculate left/right justification
    if(align != LEFT) {
      int strWidth = fm.stringWidth(str);
      if(align == CENTER) {
        // For example, a 200-pixel width and an 80-pixel string start 60 pixels in.
        justifyX = justifyX + (width - strWidth) / 2;
      }
      else if(align == RIGHT) {
        // With the same numbers, right alignment starts 120 pixels in.
        justifyX = justifyX + (width) - strWidth;
      }
    }

    // Draw the string
    g.setColor(getForeground());
    g.drawString(str, justifyX, justifyY);
  }
}
