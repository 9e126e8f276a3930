// Stand-in for hec.map.ModelDrawingAttributeSet of the outside HEC map application: a named set of
// shown/hidden drawing attributes of one model, with its drawing properties dialog (here a plain
// empty dialog).
package hec.map;

import hec.event.AttributeChangeListener;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JDialog;

public class ModelDrawingAttributeSet
{
	private final String _name;
	private final String _drawPropDialogClassname;
	private final Hashtable<String, Boolean> _attributes = new Hashtable<String, Boolean>();
	private final List<AttributeChangeListener> _listeners = new ArrayList<AttributeChangeListener>();
	private JDialog _drawPropDialog;

	public ModelDrawingAttributeSet(String name, String drawPropDialogClassname, String[] attributes)
	{
		_name = name;
		_drawPropDialogClassname = drawPropDialogClassname;
		for (int i = 0; i < attributes.length; i++)
		{
			_attributes.put(attributes[i], Boolean.TRUE);
		}
	}

	public String getName()
	{
		return _name;
	}

	public Hashtable<String, Boolean> getAttributes()
	{
		return _attributes;
	}

	public boolean isAttributeShown(String attribute)
	{
		return Boolean.TRUE.equals(_attributes.get(attribute));
	}

	public void setAttribute(String attribute, boolean shown)
	{
		_attributes.put(attribute, shown);
		for (AttributeChangeListener l : new ArrayList<AttributeChangeListener>(_listeners))
		{
			l.attributeChanged(_name, attribute, shown);
		}
	}

	public void addAttributeChangedListener(AttributeChangeListener l)
	{
		_listeners.add(l);
	}

	public void removeAttributeChangeListener(AttributeChangeListener l)
	{
		_listeners.remove(l);
	}

	public String getDrawPropDialogClassname()
	{
		return _drawPropDialogClassname;
	}

	public void displayDrawPropDialogClass(Frame owner, boolean modal)
	{
		if (_drawPropDialog == null)
		{
			_drawPropDialog = new JDialog(owner, _name + " Drawing Properties", modal);
			_drawPropDialog.setSize(300, 200);
		}
		_drawPropDialog.setVisible(true);
	}

	public void closeDrawPropDialog()
	{
		if (_drawPropDialog != null) _drawPropDialog.dispose();
		_drawPropDialog = null;
	}
}
