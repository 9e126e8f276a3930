/*
 * A combo box of named colours whose items are two-element arrays of a Color and its name, drawn
 * by RmaColorRenderer. An optional last item labelled Custom can be enabled, and enabling it also
 * installs a ColorItemListener. The package-level static accessors expose the private state and a
 * modal JColorChooser dialog. Programmatic selection detaches the listener around
 * setSelectedIndex, so the listener is not notified of those changes.
 */
package rma.awt;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

import rma.text.RmaColorNames;

public class RMAColorComboBox
  extends RmaJComboBox
{
  private Object[] _modelList;
  private Object[] _lineCustomColor;
  private DefaultComboBoxModel _comboModel;
  private ColorItemListener _itemListener;

  private static JColorChooser _colorChooser;


  public RMAColorComboBox()
  {
    // colors is indexed by the length of names, so it must be at least as long; item i pairs
    // colors[i] with names[i].
    _modelList = new Object[RmaColorNames.names.length];
    _lineCustomColor = new Object[]
      {
        Color.white, "Custom"
      };

    for (int i = 0; i < RmaColorNames.names.length; i++)
    {
      _modelList[i] = new Object[]
        {
          RmaColorNames.colors[i], RmaColorNames.names[i]
        };
    }

    _comboModel = new DefaultComboBoxModel( _modelList );
    super.setModel( _comboModel );

    setRenderer(new rma.awt.RmaColorRenderer());
    
    


  }

  // does nothing; the model is set in the constructor
  public void setModel()
  {}

  public void setAllowsCustomColor(boolean allowsCustomColor)
  {
    if (allowsCustomColor)
    {
      // 1. add listener
      // 2. add line for Custom and set the color
      if (this._comboModel.getIndexOf(_lineCustomColor) == -1)
      {
        addItem(_lineCustomColor);
        _itemListener = new ColorItemListener(this);
        addItemListener(_itemListener);
      }

    }
    else
    {
      // 1. remove line custom
      // 2. use combobox like before
      _comboModel.removeElement(_lineCustomColor);

      if (_itemListener != null)
      {
        removeItemListener(_itemListener);
        _itemListener = null;
      }
    }

  }



  public Color getSelectedColor()
  {
    Object result = getSelectedItem();

    // With nothing selected, the instanceof test fails and null is returned.
    if (result instanceof Object[])
    {
      return (Color) ((Object[]) result)[0];

    }
    else
    {
      return null;
    }
  }

  public String getSelectedColorName()
  {
    Object result = getSelectedItem();
    if (result instanceof Object[])
    {
      return (String) ((Object[]) result)[1];
    }
    else
    {
      return "Custom";
    }

  }

  public void setSelectedColorName(String selectedColorName)
  {

    for (int i = 0; i < _modelList.length; i++)
    {
      // Only _modelList is searched, so the Custom line never matches; an unknown name leaves the
      // selection unchanged.
      if (((Object[]) _modelList[i])[1].equals(selectedColorName))
      {
        if (_itemListener != null)
        {
          removeItemListener(_itemListener);
        }
        setSelectedIndex(i);
        if (_itemListener != null)
        {
          addItemListener(_itemListener);
        }

        return;
      }
    }

  }

  public void setSelectedColor(Color selectedColor)
  {
    for (int i = 0; i < _modelList.length; i++)
    {
      if (((Object[]) _modelList[i])[0].equals(selectedColor))
      {
        if (_itemListener != null)
        {
          removeItemListener(_itemListener);
        }
        setSelectedIndex(i);
        if (_itemListener != null)
        {
          addItemListener(_itemListener);
        }

        return;
      }
    }
    // The listener exists only while the Custom line is in the list. Without it, an unmatched
    // colour changes nothing; with it, the colour is written into the Custom array and that item
    // is selected.
    if (_itemListener != null)
    {
      // the Custom line is the last item
      _lineCustomColor[0] = selectedColor;
      if (_itemListener != null)
      {
        removeItemListener(_itemListener);
      }
      setSelectedIndex(this.getItemCount()-1);
      if (_itemListener != null)
      {
        addItemListener(_itemListener);
      }


    }

  }
  
  public String getToolTipText() {
    Object result = getSelectedItem();
    if (result instanceof Object[]) {
      return (String) ((Object[]) result)[1];
    }
    else if (result != null) {
      return "Custom";
    }
    else {
      return null;
    }
  }

  private void showColorDialog()
  {

    // The dialog is modal, so setVisible blocks until it closes. ColorButtonListener is passed as
    // the OK listener, and no Cancel listener is given.
    final JDialog dial = JColorChooser.createDialog(this, "Choose A Color", true, getColorChooser()
      , new ColorButtonListener(this), null);

    dial.setVisible(true);

  }

  private JColorChooser getColorChooser()
  {
    // One chooser is shared by all instances and created on first use. It is preset to this box's
    // selected colour on each call.
    if (_colorChooser == null)
    {
      _colorChooser = new JColorChooser();
    }


    _colorChooser.setColor( getSelectedColor() );

    return _colorChooser;

  }

  static ColorItemListener getItemListener(RMAColorComboBox colorComboBox)
  {
    return colorComboBox._itemListener;
  }

  static Object[] getLineCustomColor(RMAColorComboBox colorComboBox)
  {
    return colorComboBox._lineCustomColor;
  }

  static DefaultComboBoxModel getComboModel(RMAColorComboBox colorComboBox)
  {
    return colorComboBox._comboModel;
  }

  static JColorChooser getSharedColorChooser()
  {
    return _colorChooser;
  }

  static void openColorDialog(RMAColorComboBox colorComboBox)
  {
    colorComboBox.showColorDialog();
  }

}
