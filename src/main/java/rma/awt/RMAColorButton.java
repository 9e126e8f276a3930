package rma.awt;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.MemoryImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import rma.lang.Modifiable;
import rma.util.RMAUtil;

/**
 * A button whose icon is a solid swatch of the current colour. Clicking opens a colour chooser; a
 * changed colour marks the button modified.
 */
public   class RMAColorButton
 extends JButton
  implements ActionListener, Clearable, Validatable, Modifiable, ButtonPanelInterface {

 private boolean _modified;

 protected Color _color = Color.gray;

 
 
 
 private boolean _modifiable = true;

 private int _colorWidth = 12;
 private int _colorHeight = 12;

 

 
 public RMAColorButton(){
	 addActionListener(this);
   setColor(getBackground());
 }
 
 /**
  * With modifiable false no action listener is registered, so clicking never opens the chooser.
  */
 public RMAColorButton(boolean modifiable) {
     //if we wanted it to be modifiable, we must have a listener
     if ( modifiable )
        addActionListener( this );
      
      setColor( getBackground() );
      
 }// boolean modifiableConstructor

 

 public RMAColorButton(Color defaultColor) {
   addActionListener(this);
   setColor(defaultColor);
 }
 
 
 
 
 /**
  * Only icons built afterwards use the new size. Call setColor to rebuild the current icon.
  */
 public void setColorIconWidth( int width )
  { _colorWidth = width; }
 
 public int getColorIconWidth()
  { return _colorWidth; }
 



 
 public void setColorIconHeight( int height )
  { _colorHeight = height; }
 
 public int getColorIconHeight()
  { return _colorHeight; }
 
 



 public  Color getColor(){
   return _color;
 }

 public void  setColor( Color c ){
   _color = c;
   setIcon( getColorIcon(_color ) );
 }


 protected ImageIcon getColorIcon(Color c){
   
   int rgb = 0;
   
   // A null colour draws the swatch in the button's background colour.
   if (c == null) {
     rgb = getBackground().getRGB();
   }
   else {
     rgb = c.getRGB();
   }

   int width = _colorWidth;
   int height = _colorHeight;

   // One ARGB int per pixel, in row-major order with scan size equal to width. The default 12 x 12
   // size gives 144 entries.
   int bits[] = new int[ (width * height ) ];
   for (int index=0; index<bits.length; ++index)
     bits[index] = rgb;

   Image colorPixture = Toolkit.getDefaultToolkit().createImage( new MemoryImageSource(width,height,bits,0,width) );
   
   return new ImageIcon(colorPixture);


 }


 public void actionPerformed( ActionEvent e ){
   Color c = null;

   Window parentWindow = SwingUtilities.windowForComponent(this);
   if (parentWindow instanceof Dialog) {
     c = RMAUtil.colorChooser((Dialog)parentWindow,_color);
   }
   else {
     c = RMAUtil.colorChooser(( Frame )   parentWindow , _color);
   }

   // Cancel gives back the current colour, which changes nothing.
   if ( java.util.Objects.equals( c, _color ) )
     return;
   setColor( c );
   
   setModified( true );

 }


 public void clearPerformed() {
 }
 
 /**
  * Does not validate anything; always returns true.
  */
 public boolean isValid( boolean isNull){
     return true;
     
 }// isValid
 
  /*
   Enables or disables the button, but only while it is modifiable.
  */
 public void setIsEditable( boolean is ){

     // only if modifiable
     if ( _modifiable )
         this.setEnabled( is );

 }

 public void setModifiable( boolean is )
 {
     _modifiable = is;
 }


 
 
 // Modifiable

	public void setModified(boolean modified){
      // Only true is passed on to the parent. Setting false leaves the parent's flag as it was.
      _modified = modified;
      if ( modified )
		RMAUtil.setParentModified( this );
   }
   
	public boolean isModified() {
	return _modified;
	}



}// RMAColorButton
