/*
 * An AWT window showing an exception's message and toString in a read-only scrolling text area
 * above an Ok button. GridBagLayout gives the text area all spare space and stretches the button
 * across the width. The window listener and the button's mouse listener are handed this frame, and
 * handleWindowClose and handleMouseClick both dispose it. main opens a sample frame from an
 * IOException.
 */
package rma.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;

public class 			RMAExceptionFrame extends Frame  {
	/**
	 * Set after the first addNotify so components are shifted by the insets only once.
	 */
	boolean				fComponentsAdjusted = false;
	TextArea			textAreaError;
	Button				buttonOk;

	public static void main (String[] args) {
	    RMAExceptionFrame frameErrFrame = new RMAExceptionFrame(
	    		new IOException("Stupid Error"));
	    frameErrFrame.setVisible(true);
	}

	public RMAExceptionFrame(Exception e) {
		// The titled constructor builds the components first, then the text is replaced with the
		// message and the exception string.
		this("An Error Occurred");
		textAreaError.setText("");
		textAreaError.append(e.getMessage());
		textAreaError.append("\n");
		textAreaError.append(e.toString());
	}

	public RMAExceptionFrame() {
		setLayout( new GridBagLayout() );
		setVisible(false);
	    // 430 by 270 of content plus the current insets.
	    setSize(insets().left + insets().right + 430, insets().top + insets().bottom + 270);
	    {
	        textAreaError = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
	        textAreaError.setEditable(false);
			// GridBagLayout replaces these bounds when the frame is laid out.
			textAreaError.setBounds(insets().left + 0, insets().top + 0, 430, 237);
			{
				GridBagConstraints gridConstraints = new GridBagConstraints();
				gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	            // Full weight and fill BOTH let the text area take all spare space.
	            gridConstraints.weightx = 4.0;
	            gridConstraints.weighty = 1.0;
	            gridConstraints.anchor = GridBagConstraints.EAST;
	            gridConstraints.fill = GridBagConstraints.BOTH;	
	
	            gridConstraints.insets = new Insets(0,0,0,0);
	            ((GridBagLayout) getLayout()).setConstraints(textAreaError, gridConstraints);
	        }
	        
	        add(textAreaError);
	    }
	
	    {
	        buttonOk = new Button();
	        buttonOk.setLabel("Ok");
	        buttonOk.setBounds(insets().left + 20, insets().top + 242, 390, 23);
	        buttonOk.setBackground(new Color(0x00c0c0c0));
	        
	        {
	        	GridBagConstraints gridConstraints = new GridBagConstraints();
	            gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
	
	
	            gridConstraints.anchor = GridBagConstraints.EAST;
	            gridConstraints.fill = GridBagConstraints.HORIZONTAL;
	
	            // 5 pixels above and below, 20 at each side.
	            gridConstraints.insets = new Insets(5,20,5,20);
	            ((GridBagLayout) getLayout()).setConstraints(buttonOk, gridConstraints);
	        }
	        
	        add(buttonOk);
	    }
	
	    setTitle("Untitled");
	
	    addWindowListener(new ExceptionFrameWindowListener(this));
	
	    // buttonOk	
	    buttonOk.addMouseListener(new ExceptionButtonMouseListener(this));
	}

	public RMAExceptionFrame(String title) {
		this();
		setTitle(title);
	}

	public void setVisible(boolean visible) {
		// Each time it is shown the frame moves to screen position 50,50.
		if (visible)
			move(50, 50);
	
	    super.setVisible(visible);
	}

    public void addNotify() {
        // The size is read before super.addNotify creates the peer, then grown by the insets, and
        // every component is moved right and down by the left and top insets.
        Dimension size = getSize();
        
        super.addNotify();
        
        if (fComponentsAdjusted)
        	return;
        	
        // Adjust components according to the insets
		setSize(insets().left + insets().right + size.width, insets().top + insets().bottom + size.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets().left, insets().top);
            components[i].setLocation(p);
		}
        fComponentsAdjusted = true;
    }

	void handleWindowClose(WindowEvent event) {
	      dispose();
	}

	void handleMouseClick(MouseEvent event) {
		dispose();
	}

}
