// Stand-in for hec.gfx2d.G2dPropertiesDlg of the HEC plotting library: a non-modal dialog that
// edits a G2dLineProperties in place and tells its OK listeners on Apply and OK.
package hec.gfx2d;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class G2dPropertiesDlg extends JDialog
{
  public static final int APPLY_BUTTON_ACTION = ActionEvent.RESERVED_ID_MAX + 1;
  public static final int OK_BUTTON_ACTION = ActionEvent.RESERVED_ID_MAX + 2;
  private final List<ActionListener> _okListeners = new ArrayList<>();
  private final G2dLineProperties _props;
  private final JButton _lineColor = new JButton(" ");
  private final JButton _fillColor = new JButton(" ");
  private final JSpinner _width;
  private final JSpinner _pattern;

  public G2dPropertiesDlg(Window owner, G2dLineProperties props)
  {
    super(owner, "Line Properties");
    _props = props;
    _lineColor.setBackground(props.getLineColor());
    _fillColor.setBackground(props.getFillColor());
    _lineColor.addActionListener(e -> pickColor(_lineColor));
    _fillColor.addActionListener(e -> pickColor(_fillColor));
    _width = new JSpinner(new SpinnerNumberModel(props.getLineWidth(), 0.0, 20.0, 0.5));
    _pattern = new JSpinner(new SpinnerNumberModel(props.getFillPattern(), 0, 8, 1));
    JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
    fields.add(new JLabel("Line color"));
    fields.add(_lineColor);
    fields.add(new JLabel("Line width"));
    fields.add(_width);
    fields.add(new JLabel("Fill color"));
    fields.add(_fillColor);
    fields.add(new JLabel("Fill pattern (0 = solid)"));
    fields.add(_pattern);
    JPanel buttons = new JPanel();
    JButton apply = new JButton("Apply");
    apply.addActionListener(e -> apply(APPLY_BUTTON_ACTION));
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> { apply(OK_BUTTON_ACTION); dispose(); });
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> dispose());
    buttons.add(apply);
    buttons.add(ok);
    buttons.add(cancel);
    add(fields, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(owner);
  }

  public void addOKListener(ActionListener l)
  {
    _okListeners.add(l);
  }

  private void pickColor(JButton b)
  {
    Color c = JColorChooser.showDialog(this, getTitle(), b.getBackground());
    if(c != null)
      b.setBackground(c);
  }

  private void apply(int id)
  {
    _props.setLineColor(_lineColor.getBackground());
    _props.setFillColor(_fillColor.getBackground());
    _props.setLineWidth(((Number)_width.getValue()).floatValue());
    _props.setFillPattern((Integer)_pattern.getValue());
    ActionEvent evt = new ActionEvent(this, id, id == OK_BUTTON_ACTION ? "OK" : "Apply");
    for(ActionListener l : new ArrayList<>(_okListeners))
      l.actionPerformed(evt);
  }
}
