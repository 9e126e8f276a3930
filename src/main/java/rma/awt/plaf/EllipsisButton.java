package rma.awt.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * The "..." button that the date and description field delegates put at the right edge of their
 * field. The field's right margin grows by the button's width, so text never runs under it.
 */
class EllipsisButton extends JButton implements LayoutManager, UIResource
{
	EllipsisButton(JTextComponent field, ActionListener action)
	{
		super("...");
		setMargin(new Insets(0, 2, 0, 2));
		setFocusable(false);
		setCursor(Cursor.getDefaultCursor());
		addActionListener(action);
		Insets m = field.getMargin();
		if (m == null)
			m = new Insets(0, 0, 0, 0);
		field.setMargin(new InsetsUIResource(m.top, m.left, m.bottom, m.right + getPreferredSize().width));
		field.setLayout(this);
		field.add(this);
	}

	void uninstall(JTextComponent field)
	{
		field.remove(this);
		field.setLayout(null);
	}

	public void layoutContainer(Container c)
	{
		Insets i = c.getInsets();
		Dimension d = getPreferredSize();
		setBounds(c.getWidth() - i.right, i.top, d.width, Math.min(d.height, c.getHeight() - i.top - i.bottom));
	}

	public Dimension preferredLayoutSize(Container c)
	{
		return new Dimension(0, 0);
	}

	public Dimension minimumLayoutSize(Container c)
	{
		return new Dimension(0, 0);
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}
}
