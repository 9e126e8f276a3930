/*
 * Dialog that shows one or more settings panels, alone or as tabs, above Print and Cancel buttons.
 * Construction fills each panel from its data. Print saves every panel and, if all report success,
 * notifies the registered OK listeners and closes. Cancel marks the dialog canceled and closes
 * without notifying, and isCanceled reports which way it closed.
 */
package rma.awt.table;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JTabbedPane;
import javax.swing.event.EventListenerList;

import rma.awt.ButtonCmdListener;
import rma.awt.ButtonCmdPanel;
import rma.awt.DefaultJPanel;
import rma.awt.RMAJDialog;
import rma.util.GeneralUtil;

public class PrintPropertiesDlg extends RMAJDialog
	implements ButtonCmdListener
{
	/**
	 * Stays null unless createComponents gets a non-empty array; while it is null, Print does
	 * nothing.
	 */
	private DefaultJPanel[] _panels = null;
	private boolean _canceled = false;

	EventListenerList listenerList = new EventListenerList();

	/** Whether the components have been offset by the dialog insets */
	boolean fComponentsAdjusted = false;

  public PrintPropertiesDlg(Frame parent, boolean modal
		, DefaultJPanel[] panels)
  {
		super(parent, modal);
		createComponents(panels);
  }

	public PrintPropertiesDlg(Frame parent, boolean modal, String title
		, DefaultJPanel[] panels)
	{
		this(parent, modal, panels);
		setTitle(title);
	}

	public PrintPropertiesDlg(Dialog parent, boolean modal
		, DefaultJPanel[] panels)
  {
		super(parent, modal);
		createComponents(panels);
  }

	public PrintPropertiesDlg(Dialog parent, boolean modal, String title
		, DefaultJPanel[] panels)
	{
		this(parent, modal, panels);
		setTitle(title);
	}

	private void createComponents(DefaultJPanel panels[])
	{
		getContentPane().setLayout(new GridBagLayout());
		// Temporary size, replaced below by the preferred size once all components are added.
		setSize(410, 395);
		if (panels != null && panels.length > 0)
		{
			// A single panel fills the content pane with no tab; several go into a tabbed pane,
			// each titled by its panel's name.
			if (panels.length == 1)
				getContentPane().add(panels[0], new GridBagConstraints(0, 0, 1
					,1, 1.0, 1.0, GridBagConstraints.NORTHWEST
					,GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			else
			{
				JTabbedPane tabs = new JTabbedPane();
				getContentPane().add(tabs, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        			,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
				for (int i = 0; i < panels.length; i++)
					tabs.addTab(panels[i].getName(), panels[i]);
			}

			_panels = panels;

			// Panels are filled here, so their data must be set before the dialog is constructed.
			for (int i = 0; i < panels.length; i++)
				panels[i].fillPanel();
		}

		else
		{
			// With no panels the dialog still gets its buttons, but _panels stays null, so Print
			// does nothing.
			GeneralUtil.postWarning(this, "There are no panels to display");
			System.out.println("There are no panels to display");
		}

		ButtonCmdPanel buttonPanel = new ButtonCmdPanel(ButtonCmdPanel.PRINT_BUTTON | ButtonCmdPanel.CANCEL_BUTTON);
		getContentPane().add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
      		,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 5), 0, 0));
		buttonPanel.setApplyEnabled(true);
		buttonPanel.addCmdPanelListener(this);

		setTitle("Print Properties Setup");
		addWindowListener(new DialogCloseListener(this));

		Dimension size = getPreferredSize();
		setSize(size.width, size.height);
		setDefaultSize(size.width, size.height);
	}

	public void addNotify()
	{
		// The size is read before super.addNotify, which creates the native peer that getInsets
		// needs; the dialog then grows by the insets once, guarded by the flag. Example: 400x380
		// with a 30 top inset and 8 on the other sides becomes 416x418.
		Dimension size = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
			return;

		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

		Component[] components = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point pos = components[i].getLocation();
			pos.translate(insets.left, insets.top);
			components[i].setLocation(pos);
		}

		fComponentsAdjusted = true;
	}

	/**
	 * Builds no components, so _panels stays null and Print does nothing.
	 */
	public PrintPropertiesDlg(String title)
	{
		setTitle(title);
	}

	public static void main(String[] args)
	{
	}

	public void setVisible(boolean state)
  {   if ( state == true)
      setLocation();
    else
    {
      // remove all listeners
      Object list[] = listenerList.getListenerList();
      // Hiding removes every registered listener, walking the class/listener pairs from the end so
      // removals do not shift pairs still to be visited.
      for ( int i = list.length-2; i >= 0; i-=2 )
        listenerList.remove((Class)list[i],(ActionListener)list[i+1] );
    }
    super.setVisible(state);
  }

	/**
	 * Disposes, then takes the cancel path, whose setVisible(false) also clears the listeners.
	 */
	void PrintPropertiesDlg_WindowClosing(WindowEvent e)
	{
		this.dispose();
		buttonCancelActionPerformed();
	}

	public void buttonCmdActionPerformed(ActionEvent e)
  {
		if ( e.getID() == ButtonCmdPanel.PRINT_BUTTON )
      buttonPrintActionPerformed();
    else if ( e.getID() == ButtonCmdPanel.CANCEL_BUTTON )
      buttonCancelActionPerformed();
  }

	private void buttonApplyActionPerformed()
	{
		if (_panels == null)
			return;

		boolean valid = true;
		for (int i = 0; i < _panels.length; i++)
			valid &= _panels[i].savePanel();

		if (!valid)
			return;

		fireActionPerformed();
  }

  private void buttonPrintActionPerformed()
  {
    if (_panels == null)
      return;

    // The &= evaluates every savePanel call, so all panels save even after one of them fails.
    boolean valid = true;
    for (int i = 0; i < _panels.length; i++)
      valid &= _panels[i].savePanel();

    if (!valid)
      return;

    _canceled = false;
    // Listeners are notified before setVisible(false), because hiding the dialog clears them.
    fireActionPerformed();
    setVisible(false);
    dispose();
  }

	private void buttonCancelActionPerformed()
	{
		_canceled = true;
    setVisible(false);
		dispose();
	}

	public boolean isCanceled()
	{	return _canceled;}

	public synchronized void addOKListener(ActionListener l)
  {
    listenerList.add(ActionListener.class,l);
  }
  public synchronized void removeOKListener(ActionListener l)
  {
    listenerList.remove(ActionListener.class,l);
  }

	protected void fireActionPerformed()
  {
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first
    String cmd = null;
		ActionEvent e = new ActionEvent(this, 0,
      "Button OK/Apply Pressed");
		// Every listener receives the same event, with id 0 and this dialog as its source.
		for ( int i = listeners.length-2 ; i >= 0; i-=2 )
    {
      if ( listeners[i] == ActionListener.class)
      {
        ((ActionListener)listeners[i+1]).actionPerformed(e);
      }
    }
  }

}
