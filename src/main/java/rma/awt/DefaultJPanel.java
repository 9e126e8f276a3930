/*
 * Gives subclasses an abstract panel whose fill, save and undo steps do nothing, with save always
 * reporting success, whose menu list is empty, and whose setEnabled spreads one state through
 * every nested component.
 */
package rma.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

/**
 * An abstract JPanel with default fill, save and undo implementations,
 * recursive enabling of child components and a helper for creating
 * GridBagConstraints.
 */
public abstract class DefaultJPanel extends AbstractJPanel
	{
	protected final static Insets INSETS0000 = new Insets(0, 0, 0, 0);

	protected final static Insets INSETS5555 = new Insets(5, 5, 5, 5);

	protected final static Insets INSETS5500 = new Insets(5, 5, 0, 0);

	protected final static Insets INSETS5550 = new Insets(5, 5, 5, 0);

	protected final static Insets INSETS5505 = new Insets(5, 5, 0, 5);

	/**
	 * Created on the first getPanelMenus call, then returned to every later caller as the same
	 * instance.
	 */
	private Vector _emptyVector;

	public DefaultJPanel()
		{
		}

	public void fillPanel()
		{

		}

	public boolean savePanel()
		{
		return (true);
		}

	public void undoEdits()
		{
		}

	public Vector getPanelMenus()
		{
		if(_emptyVector == null)
			{
			_emptyVector = new Vector(0);
			}
		return (_emptyVector);
		}

	public void setEnabled(boolean enabled)
		{
		super.setEnabled(enabled);
		// The superclass call sets this panel itself; the helper then walks its children.
		setEnabled(this, enabled);
		}

	protected void setEnabled(Container c, boolean enabled)
		{
		// The walk is depth first: a nested container's children are set before the container
		// itself, so for a panel holding a panel holding a field, the field is set, then the inner
		// panel.
		int n = c.getComponentCount();
		for(int i = 0; i < n; i++)
			{
			Component comp = c.getComponent(i);
			if(comp instanceof Container)
				{
				setEnabled((Container) comp, enabled);
				}
			comp.setEnabled(enabled);
			}
		}

	/**
	 * Convenience method for creating a GridBagConstraints object
	 */
	protected GridBagConstraints gc(int x, int y, int width, int height, double weightX, double weightY, int anchor, int fill, Insets insets, int ipadx, int ipady)
		{
		// The arguments pass through in the order of the GridBagConstraints constructor.
		return (new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill, insets, ipadx, ipady));
		}

	}
