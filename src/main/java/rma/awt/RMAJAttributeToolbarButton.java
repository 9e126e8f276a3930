package rma.awt;

import hec.app.Application;
import hec.event.AttributeChangeListener;
import hec.map.ModeDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSet;
import hec.map.ModelGlyph;
import rma.util.GeneralUtil;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

//-------------------------------------------------------------------------------
/**
  * A toolbar button that can have its MapGlyph be shown or hidden.
  * <P>
  * When a button is "selected" it means that it's associated MapGlyph object
  * should be (be made) visible.
  */

public class RMAJAttributeToolbarButton extends RMAJToolbarButton
	implements ActionListener, AttributeChangeListener
	{
	ModelDrawingAttributeSet _modelDas;
	JPopupMenu _popup;
	private static final String DRAW_PROP_LABEL = "Drawing Properties";
	
	private String _modeName;
	private MouseAdapter _mouseAdapter;

	/**
	* 	Construct a button with the states described in btnInfo for the given mode.
	*
	*	@param btnInfo Stuff describing this toolbar button.
	* 	@param modeName Name of the mode this button belongs to
	*/
	public RMAJAttributeToolbarButton(GlyphButtonInfo btnInfo, String modeName )
		{
		super (btnInfo);
		_modeName = modeName;

		String attribSetName = btnInfo.getAttributeSetName();
		
		// With no attribute set name there is no model set and no mouse adapter. removeListeners
		// still works because AWT ignores a null listener.
		if (attribSetName == null)
			return;

		ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(_modeName);
		if (modeDas == null) return;

		// _modelDas is set only when the named set exists. Otherwise the popup is built from the
		// map glyphs.
		if (modeDas.isExistingAttributeSet(attribSetName))
			{
			_modelDas = modeDas.getModelAttributeSet( attribSetName );
			_modelDas.addAttributeChangedListener( this );
			}

		_mouseAdapter = new AttributePopupMouseListener(this);
		addMouseListener( _mouseAdapter );
		}

	/**
	 *  Somebody has to manually remove listeners on this button.<BR>
	 *  This button doesn't until it is garbage collected because it
	 *  is managed by the enclosing Panel.  However, the _modelDas
	 *  this button has been associated which has a very long life
	 *  is a listener of this button.  The _modelDas must remove
	 *  this listener otherwise they won't go away.
	 */
	 public void removeListeners()
	 	{
		if( _modelDas != null )
			_modelDas.removeAttributeChangeListener(this);

		// A button is a mouse listener of itself.
		// This must be manually removed.
		removeMouseListener( _mouseAdapter );

	 	}

	//----------------------------------------------------------------------------
	private void showPopupMenu( Point p )
		{
		String attribState = _btnInfo.getGlyphElement();

		if (!attribState.equalsIgnoreCase( "shown"))
			return;		//	nothing to show, if we don't know that this should be shown.

		Class cls = _btnInfo.getMapGlyphClass();
	    ModelGlyph modelGlyph =
	    	Application.getFrame().getMapPanel().findGlyphOfClass(cls);

		// A fresh popup is built on every request so the check marks reflect current attribute
		// states.
		_popup = null;

		_popup = new JPopupMenu();
		
		if ( _modelDas != null )
			{
			addPopupAttributeItems( _modelDas, _popup );
			}
		else if (modelGlyph != null)
			{
			// We need a label for this...
			Vector glyphs = modelGlyph.glyphVector();
			int n;
			// n is assigned inside the test. With no glyphs nothing is added, and the empty popup
			// is not shown.
			if( glyphs == null || (n = glyphs.size()) <= 0 )
				{
				// DO not alter the attribute set here because one
				// was never set for this button in the constructor
				if( _modelDas != null )
					addPopupAttributeItems( _modelDas, _popup );
				}
			else
				{
				_modelDas = null;
				for ( int i = 0; i < n; i++ )
					{
					ModelGlyph glyph = (ModelGlyph)glyphs.get(i);
					if ( glyph == null ) continue;

					ModelDrawingAttributeSet attrSet = glyph.getAttributeSet();
					if ( attrSet == null ) continue;
					
					JMenu menu = new JMenu( attrSet.getName() );
					_popup.add( menu );
					addMenuAttributeItems( attrSet, menu );
					
					}				                       
				}
			}

		if( _popup.getComponentCount() > 0 )
			_popup.show( this, (int)p.getX(), (int)p.getY() );

		}
		
	private void addMenuAttributeItems( ModelDrawingAttributeSet das, JMenu menu )
		{
		Enumeration keys = das.getAttributes().keys();

		String name = das.getName();	                


		// Populate the popup...
		while ( keys.hasMoreElements() )
			{
			String key = keys.nextElement().toString();
			
			boolean bShown = das.isAttributeShown( key );
			JMenuItem menuItem =
				new JCheckBoxMenuItem(key, bShown);
			// The item name carries the set name. actionPerformed uses it to look up the set when
			// _modelDas is null.
			menuItem.setName( name );
			menuItem.addActionListener(this);
			menu.add( menuItem );
			}

		// The properties item's action command holds the dialog class name; a separator is added
		// only if checkbox items precede it.
		if ( das.getDrawPropDialogClassname() != null )
			{
			if ( menu.getMenuComponentCount() > 0 )
				menu.addSeparator();

			JMenuItem dialog = new JMenuItem( DRAW_PROP_LABEL );
			dialog.setName( name );
			dialog.setActionCommand( das.getDrawPropDialogClassname() );
			dialog.addActionListener( this );
			menu.add( dialog );
			}
		}
		
	private void addPopupAttributeItems( ModelDrawingAttributeSet
		das, JPopupMenu popup ) {
		
		Enumeration keys = das.getAttributes().keys();

		// Populate the popup...
		while ( keys.hasMoreElements() ) {
			String key = keys.nextElement().toString();
			
			boolean bShown = das.isAttributeShown( key );
			JMenuItem menuItem = new JCheckBoxMenuItem( key, bShown );
			menuItem.addActionListener( this );
			popup.add( menuItem );
			}

		if ( _modelDas.getDrawPropDialogClassname() != null )
			{
			if ( popup.getComponentCount() > 0 )
				popup.addSeparator();

			JMenuItem dialog = new JMenuItem( DRAW_PROP_LABEL );
			dialog.setActionCommand( das.getDrawPropDialogClassname() );
			dialog.addActionListener( this );
			popup.add( dialog );
			}
		}

	/**
	 * Resolves the target set from _modelDas, or else by the clicked item's name within this
	 * button's mode.
	 */
	public void actionPerformed( ActionEvent event ) {
		Object source = event.getSource();
		ModelDrawingAttributeSet das = null;
		
		// If there isn't a Model ModelDrawingAttributeSet then get one from our
		// mode.
		if ( _modelDas != null )
			das = _modelDas;
		else {
			if ( source instanceof JMenuItem ) {
				JMenuItem menuItem = ( JMenuItem )source;
				ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(_modeName);
				if ( modeDas == null ) return;
				das = modeDas.getModelAttributeSet( menuItem.getName() );
			}
		}
		if ( das == null ) return;

		// JCheckBoxMenuItem is a JMenuItem subclass, so this test must come before the plain
		// JMenuItem branch.
		if ( source instanceof JCheckBoxMenuItem ) {
			JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem)source;
			// The item text is the attribute key it was built from.
			String attribute =  menuItem.getText();
			boolean bShow = menuItem.isSelected();

			das.setAttribute( attribute, bShow );
			Application.getFrame().getMapPanel().paintMap();
		}
		else if ( source instanceof JMenuItem ) {
			JMenuItem dialog = (JMenuItem)source;
			String label = dialog.getText();
			label.equals( DRAW_PROP_LABEL );
			das.displayDrawPropDialogClass( (Frame) Application.getFrame(), false);
		}
	}

	/**
	 * Close the draw properties dialog if the button is attached
	 * to a ModelDrawingAttributeSet
	 *
	 */
	public void closeDrawPropDialog() {
		if ( _modelDas == null ) return;
		_modelDas.closeDrawPropDialog();
	}

	//--------------------------------------------------------------------------
	//	Methods required to implement AttributeChangeListener
	//--------------------------------------------------------------------------
	
	/**
	*	how this button auto-hides and auto-shows itself.
	*/
	public void attributeChanged( String attributesName, String attribute, boolean bState )
		{
		//	If the attribute which changed is not one that is associated with this button then
		//		do nothing.
		if (!attributesName.equals(getGlyphButtonInfo().getAttributeSetName()))
			return;
		// Clicking only when the states differ keeps the button in step with the attribute without
		// toggling it again once they match.
		if ( attribute.equals( _btnInfo.getGlyphElement() ) )
			{
				if( bState != isSelected() )
					doClick();
			}
		}
	//-------------------------------------------------------------------------------
	//  Provide special help if you're holding down all three of the ALT, CTRL, and SHIFT keys
	//
	public String getToolTipText( MouseEvent event )
		{
		// The debug text appears only while Alt, Ctrl and Shift are all held.
		if  (event.isAltDown () && event.isControlDown() && event.isShiftDown() == true)
			 {										//		get in touch witth ourselves
			return GeneralUtil.toHtmlString (paramString ());
			}
		else 										//	do things the usual lazy way
			return super.getToolTipText (event);		//		get help the lazy way from RMAJToolbarButton
		}
	//------------------------------------------------------------------------
	public String paramString ()
		{
		return "AttributeSet:" + _modelDas + "\nModeName=" + _modeName +
			"\nButtonInfo:" + _btnInfo.paramString ();
		}

	//------------------------------------------------------------------------
	static void showPopupFor (RMAJAttributeToolbarButton button, Point location)
		{
		// Static entry point for the popup mouse listener, which gets the button passed in.
		button.showPopupMenu (location);
		}
	}
