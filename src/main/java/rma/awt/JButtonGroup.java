package rma.awt;

import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

/** this class is just like a regular ButtonGroup except:
 * <ul>
 * <li> it remembers the button that was last selected through it
 * <li> requires buttons to be added explicity (ie it does not try to
 * use the button model to dig up the buttons) */

public class JButtonGroup extends ButtonGroup {

    /**
     * Last button selected through this group. It is set by add and setSelected, which a click
     * also reaches, and cleared when that button is removed.
     */
    private AbstractButton selectedButton;

    public JButtonGroup() {
        super();
    }

    public JButtonGroup(AbstractButton[] buttons) {
        this();
        add(buttons);
    }

    public void add(AbstractButton button) {
        // Null and already-present buttons are ignored, so each button is held once.
        if ( button != null && !buttons.contains(button) ){
            super.add(button);
            // A button that is already selected when added may become the group selection in
            // super.add. If so, it is remembered here.
            if (this.getSelection() == button.getModel()) {
                selectedButton = button;
            }
        }
    }

    public void add(AbstractButton[] buttons) {
        if ( buttons == null ) return;
        for (int ii=0; ii < buttons.length; ii++) {
            add(buttons[ii]);
        }
    }

    public void remove(AbstractButton button) {
        if ( button != null ){
            if (selectedButton == button) {
                selectedButton = null;
            }
            super.remove(button);
        }
    }

    public void remove(AbstractButton[] buttons) {
        if ( buttons == null ) return;
        for (int ii=0; ii < buttons.length; ii++) {
            remove(buttons[ii]);
        }
    }

    public void setSelected(AbstractButton button, boolean b) {
        if ( button != null && buttons.contains(button) ) {
            // Goes through the model overload, which acts only for member buttons. The button is
            // recorded only if the group's selection now matches it.
            setSelected(button.getModel(), b);
            if (this.getSelection() == button.getModel()) {
                selectedButton = button;
            }
        }
    }

    /** if the buttongroup doesn't know about button model, nothing will
     * be selected. */
    public void setSelected(ButtonModel m, boolean b) {
        // Unknown models give null. The list never holds null because add rejects it, so the call
        // is ignored.
        AbstractButton button = getButton(m);
        if ( buttons.contains(button) ) {
            super.setSelected(m, b);
            if (getSelection() == m) {
                selectedButton = button;
            }
        }
    }

    /**
     * gets the button associated with a ButtonModel.
     */
    public AbstractButton getButton(ButtonModel m) {
        for ( AbstractButton b : buttons) {
            if (b.getModel() == m) {
                return b;
            }
        }
        return null;
    }

    /** gets the button associated with the ButtonModel returned via
     getSelection() */
    public AbstractButton getSelected() {
        // Updated only by this class's add and setSelected.
        return selectedButton;
    }

    public boolean isSelected(AbstractButton button) {
        return button == selectedButton;
    }

    public List getButtons() {
        // Read-only view that is backed by the live list and still reflects later adds and
        // removes.
        return Collections.unmodifiableList(buttons);
    }

    public boolean contains(AbstractButton button) {
        return buttons.contains(button);
    }
}
