/*
 * Builds a Swing playback panel with a row of eight buttons, a position slider and three text
 * labels, and passes button clicks and slider moves on to registered VCRControlsListener objects.
 * All eight buttons share one VCRActionListener, and the slider has one VCRChangeListener. Both
 * are built with this panel. The static accessors at the end give package code the pause button,
 * the slider and the two fire methods. Listeners are notified in registration order. The min, max
 * and optional position setters detach the slider's change listener around each update, so changes
 * made by code are not reported as user moves.
 */
package rma.awt;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import rma.util.DebugLog;

/**
 * The panel also implements VCRControlsListener, but its own controlSelected and sliderMoved
 * bodies are empty, and the constructor never adds the panel to its own listener list.
 */
public class RMAVCRControls extends JPanel implements VCRControlsListener {

    /**
     * Every gridx below is an offset from this base column, so changing it shifts the whole
     * layout.
     */
    static private final int LEFTMOST = 0;

    /**
     * PLAY and FASTFORWARD equal the action command strings "4" and "5" given to the play and
     * fast-forward buttons, and fireControlSelected compares incoming codes against them.
     */
    static final private int PLAY = 4;
    static final private int FASTFORWARD = 5;

    // List of listeners for VCR events
    private Vector  _listenerList    = new Vector();

    private int _min = 0;

    private int _max = 0;

    // change listener for slider
    private ChangeListener sliderChangeListener;

    // flag to turn on/off tic marks on slider
    private boolean _showTicMarks = false;

    // buttons
    private JButton rewindButton;
    private JToggleButton pauseButton;
    private JButton stopButton;
    private JButton playButton;
    private JButton fastForwardButton;
    private JButton skipForwardButton;
    private JButton stepForwardButton;
    private JButton stepBackButton;

    // slider
    private JSlider slider;
    private JLabel startLabel;
    private JLabel endLabel;
    /**
     * Built in the constructor but placed in the layout only while setNoData(true) is in effect.
     */
    private JLabel noDataLabel;
    /**
     * Sits in row 0 across three columns, above the start and end labels.
     */
    private JLabel currentLocation;

    /** Default Constructor
     */
    public RMAVCRControls() {

        // Outer grid rows, top to bottom: location label (0), start and end labels (1), slider
        // (2), button panel (3).
        setLayout(new GridBagLayout());
        Insets preferredInsets = new Insets(0,0,0,0);
        // One shared inset gives every cell a 2-pixel gap above it and none on the other sides.
        Insets inset2 = new Insets(2,0,0,0);

        // Create a panel to hold all the buttons
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        // These constraints place the inner button panel in row 3 of the outer grid. The buttons
        // then use the inner panel's own grid, so their gridy of 2 is a row inside buttonPanel,
        // not in this panel.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = LEFTMOST;
        constraints.gridy = 3;
        constraints.gridwidth = 3;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        add(buttonPanel,constraints);

        // ********************* REWIND BUTTON *************************
        ImageIcon upIcon, downIcon;
        upIcon = IconLoader.getImageIcon("Images/skipBackUp.gif");
        // A missing image is only reported on the console; the button is still created, with a
        // null icon.
        if (upIcon == null) System.out.println("Failed to load skipBackUp.gif");
        rewindButton = new JButton(upIcon);
        downIcon=IconLoader.getImageIcon("Images/skipBackDown.gif");
        rewindButton.setPressedIcon(downIcon);
        rewindButton.setBorder(null);
        rewindButton.setMargin(preferredInsets);
        // Each button's action command is a digit string. These are "0", "7", "1", "3", "4", "8",
        // "5" and "9" from left to right, and they are how the one shared action listener can tell
        // the buttons apart.
        rewindButton.setActionCommand("0");
        rewindButton.setToolTipText("Skip to begining");
        constraints = new GridBagConstraints();
        constraints.gridx = LEFTMOST;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(rewindButton, constraints);

        // ********************* STEP BACK BUTTON*************************
        upIcon = IconLoader.getImageIcon("Images/stepBackUp.gif");
        if (upIcon == null) System.out.println("Failed to load stepBackUp.gif");
        stepBackButton = new JButton(upIcon);
        downIcon=IconLoader.getImageIcon("Images/stepBackDown.gif");
        stepBackButton.setPressedIcon(downIcon);
        stepBackButton.setBorder(null);
        stepBackButton.setMargin(preferredInsets);
        stepBackButton.setActionCommand("7");
        stepBackButton.setToolTipText("Step Back");
        constraints = new GridBagConstraints();
        constraints.gridx =  LEFTMOST + 1;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(stepBackButton, constraints);

        // ********************* PAUSE BUTTON *************************
        upIcon = IconLoader.getImageIcon("Images/pauseUp.gif");
        if (upIcon == null) System.out.println("Failed to load pauseUp.gif");
        // Pause is the only toggle button. It uses a selected icon rather than a pressed icon, so
        // the down image stays shown for as long as the button is selected.
        pauseButton = new JToggleButton(upIcon);
        downIcon = IconLoader.getImageIcon("Images/pauseDown.gif");
        pauseButton.setSelectedIcon(downIcon);
        pauseButton.setBorder(null);
        pauseButton.setMargin(preferredInsets);
        pauseButton.setActionCommand("1");
        pauseButton.setToolTipText("Pause");
        constraints = new GridBagConstraints();
        constraints.gridx =  LEFTMOST + 2;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(pauseButton, constraints);

        // ********************* STOP BUTTON *************************
        upIcon = IconLoader.getImageIcon("Images/stopUp.gif");
        if (upIcon == null) System.out.println("Failed to load stopUp.gif");
        stopButton = new JButton(upIcon);
        downIcon = IconLoader.getImageIcon("Images/stopDown.gif");
        stopButton.setPressedIcon(downIcon);
        stopButton.setBorder(null);
        stopButton.setMargin(preferredInsets);
        stopButton.setActionCommand("3");
        stopButton.setToolTipText("Stop");
        constraints = new GridBagConstraints();
        constraints.gridx =  LEFTMOST + 3;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(stopButton, constraints);

        // ********************* PLAY BUTTON *************************
        upIcon = IconLoader.getImageIcon("Images/forwardbuttonup.gif");
        if (upIcon == null) System.out.println(
                "Failed to load forwardbuttonup.gif");
        // The image names say forward, but this button's tooltip is Play and its command "4"
        // equals PLAY.
        playButton = new JButton(upIcon);
        downIcon = IconLoader.getImageIcon("Images/forwardbuttondown.gif");
        playButton.setPressedIcon(downIcon);
        playButton.setBorder(null);
        playButton.setMargin(preferredInsets);
        playButton.setActionCommand("4");
        playButton.setToolTipText("Play");
        constraints = new GridBagConstraints();
        constraints.gridx =  LEFTMOST + 4;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(playButton, constraints);

        // ********************* STEP FORWARD BUTTON*************************
        upIcon = IconLoader.getImageIcon("Images/stepForwardUp.gif");
        if (upIcon == null) System.out.println("Failed to load stepForwardUp.gif");
        stepForwardButton = new JButton(upIcon);
        downIcon=IconLoader.getImageIcon("Images/stepForwardDown.gif");
        stepForwardButton.setPressedIcon(downIcon);
        stepForwardButton.setBorder(null);
        stepForwardButton.setMargin(preferredInsets);
        stepForwardButton.setActionCommand("8");
        stepForwardButton.setToolTipText("Step Forward");
        constraints = new GridBagConstraints();
        constraints.gridx =  LEFTMOST + 5;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(stepForwardButton, constraints);

        // ********************* FAST FORWARD BUTTON *************************
        upIcon = IconLoader.getImageIcon("Images/fastForwardUp.gif");
        if (upIcon == null) System.out.println("Failed to load fastForwardUp.gif");
        fastForwardButton = new JButton(upIcon);
        downIcon=IconLoader.getImageIcon("Images/fastForwardDown.gif");
        fastForwardButton.setPressedIcon(downIcon);
        fastForwardButton.setBorder(null);
        fastForwardButton.setMargin(preferredInsets);
        fastForwardButton.setActionCommand("5");
        fastForwardButton.setToolTipText("Fast Forward");
        constraints = new GridBagConstraints();
        constraints.gridx =  LEFTMOST + 6;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(fastForwardButton, constraints);

        // ********************* SKIP FORWARD BUTTON *************************
        upIcon = IconLoader.getImageIcon("Images/skipForwardUp.gif");
        if (upIcon == null) System.out.println("Failed to load skipForwardUp.gif");
        skipForwardButton = new JButton(upIcon);
        downIcon=IconLoader.getImageIcon("Images/skipForwardDown.gif");
        skipForwardButton.setPressedIcon(downIcon);
        skipForwardButton.setBorder(null);
        skipForwardButton.setMargin(preferredInsets);
        skipForwardButton.setActionCommand("9");
        skipForwardButton.setToolTipText("Skip to End");
        constraints = new GridBagConstraints();
        // Eight buttons fill columns LEFTMOST through LEFTMOST + 7 of the inner grid, each given
        // equal horizontal weight.
        constraints.gridx =  LEFTMOST + 7;
        constraints.gridy = 2;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        buttonPanel.add(skipForwardButton, constraints);

        // ********************* CURRENT LOCATION LABEL *************************
        currentLocation = new JLabel();
        currentLocation.setHorizontalAlignment(SwingConstants.CENTER);
        constraints = new GridBagConstraints();
        constraints.gridx = LEFTMOST;
        constraints.gridy = 0;
        constraints.gridwidth = 3;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        add(currentLocation, constraints);

        // ********************* START LABEL *************************
        startLabel = new JLabel();
        Font font = startLabel.getFont();
        // The derived font is two points smaller than the label's default font, and the start, end
        // and no-data labels all share it.
        Font font2 = new Font(
            font.getName(),
            font.getStyle(),
            font.getSize() - 2
        );
        startLabel.setFont(font2);
        constraints = new GridBagConstraints();
        constraints.gridx = LEFTMOST;
        constraints.gridy = 1;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        add(startLabel, constraints);

        // ********************* END LABEL *************************
        endLabel = new JLabel();
        endLabel.setFont(font2);
        // Right alignment, plus the NORTHEAST anchor below, puts the end text at the right edge
        // while the start text sits at the left.
        endLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        constraints = new GridBagConstraints();
        constraints.gridx = LEFTMOST + 1;
        constraints.gridy = 1;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 1.0;
        add(endLabel, constraints);

        // ********************* NO DATA LABEL *************************
        noDataLabel = new JLabel(" (No Data)");
        // Only the label is set up here; setNoData decides whether it is added to the layout.
        noDataLabel.setFont(font2);

        // ********************* SLIDER *************************
        slider = new JSlider() {
            // The tooltip is built from the slider's live state each time Swing asks for it. With
            // value 25 and maximum 100 it reads "25 of 100" when DebugLog is enabled, and "25"
            // otherwise.
            public String getToolTipText() {
                if (DebugLog.enabled)
                    return "" + getValue() + " of " + getMaximum();
                else
                    return "" + getValue();
            }
        };
        // Setting any non-null tooltip text, even an empty one, registers the slider with Swing's
        // tooltip manager; without this the overridden getToolTipText would never be asked.
        slider.setToolTipText("");
        slider.setMinimum(0);
        // Starts with the range 0 to 1 until setMinValue and setMaxValue give the real bounds.
        slider.setMaximum(1);
        slider.setPaintTrack(true);
        constraints = new GridBagConstraints();
        constraints.gridx = LEFTMOST;
        constraints.gridy = 2;
        constraints.gridwidth = 3;
        constraints.insets = inset2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        // The slider is the only component given vertical weight, so it takes any extra height the
        // outer panel gets.
        constraints.weighty = 1.0;
        add(slider, constraints);

        // hook up action listeners
        VCRActionListener buttonListener = new VCRActionListener(this);
        // One listener instance handles all eight buttons.
        rewindButton.addActionListener(buttonListener);
        pauseButton.addActionListener(buttonListener);
        stopButton.addActionListener(buttonListener);
        playButton.addActionListener(buttonListener);
        fastForwardButton.addActionListener(buttonListener);
        skipForwardButton.addActionListener(buttonListener);
        stepBackButton.addActionListener(buttonListener);
        stepForwardButton.addActionListener(buttonListener);

        // change listener for the slider
        sliderChangeListener = new VCRChangeListener(this);
        // The setters below detach and reattach this exact stored instance; if a different one
        // were attached here, removeChangeListener would find nothing to remove.
        slider.addChangeListener(sliderChangeListener);
    }

    /**
     * An event has occurred which must be reported to all listeners
     */
    private void fireControlSelected(int control) {
        // when playing from the end of the range, start again from the beginning
        if ((control == PLAY || control == FASTFORWARD)
            && slider.getValue() == slider.getMaximum() )
        {
            // With minimum 0, maximum 100 and value 100, pressing play or fast forward first moves
            // the slider to 0, and only then are listeners told of the control. The reset goes
            // through setValue with the change listener still attached, so the slider's listener
            // hears the jump before controlSelected is sent. If minimum equals maximum, the value
            // does not change and no change event fires.
            slider.setValue(slider.getMinimum());
        }

        // fire events
        for (int i = 0; i < _listenerList.size(); i++) {
            ((VCRControlsListener)_listenerList.elementAt(i)).controlSelected(control);
        }
    }

    /**
     * An event has occurred which must be reported to all listeners
     */
    private void fireSliderMoved(int from, int to) {
        // fire events
        for (int i = 0; i < _listenerList.size(); i++) {
            ((VCRControlsListener)_listenerList.elementAt(i)).sliderMoved(to);
        }
    }

    /**
     * Adds the specified listener.  If it is already registered, it is not added.
     */
    public void addVCRControlsListener(VCRControlsListener l) {
        // A null listener is ignored, and a listener already present (by equals) is not added
        // again, so each one is notified at most once per event.
        if (l != null && !_listenerList.contains(l))
            _listenerList.addElement(l);
    }

    /**
     * Removes the specified listener.  If it has not been previously added,
     * nothing happens.
     */
    public void removeVCRControlsListener(VCRControlsListener l) {
        // A null argument returns at once; an absent listener makes removeElement a no-op.
        if (l == null) return;
        _listenerList.removeElement(l);
    }

    /**
     * Overrides the JComponent method so that disabling the panel also disables the child
     * controls, instead of only marking the panel itself.
     */
    public void setEnabled(boolean b) {
        setEnabledRecursive(b, this.getComponents());
    }

    /**
     * Descends only into children that are JPanels, which is how the buttons inside the inner
     * button panel are reached. Other container types are switched themselves, but their contents
     * are not.
     */
    private void setEnabledRecursive(boolean b, Component[] components) {
        if (components == null) return;
        for (int i=0; i < components.length; ++i) {
            if (components[i] instanceof JPanel) {
                setEnabledRecursive(b, ((JPanel) components[i]).getComponents());
            }
            components[i].setEnabled(b);
        }
        // This runs at the end of every recursive call, so this panel's own enabled state is set
        // once per nesting level, not just once.
        super.setEnabled(b);
    }

    /**
     * set flag to turn on/off tic marks on slider
     */
    public void showTicMarks(boolean b) {
        _showTicMarks = b;
        // Labels, ticks and the track are all switched by the same flag, so passing false also
        // hides the track that the constructor turned on.
        slider.setPaintLabels(_showTicMarks);
        slider.setPaintTicks(_showTicMarks);
        slider.setPaintTrack(_showTicMarks);
    }

    /**
     * set slider min value
     */
    public void setMinValue(int min) {
        if (DebugLog.enabled)  System.out.println("VCRControls.setMinValue to " + min);
        // be sure to turn off change listener while resetting min value
        slider.removeChangeListener(sliderChangeListener);
        slider.setMinimum(min);
        slider.addChangeListener(sliderChangeListener);
    }

    /**
     * set slider max value
     */
    public void setMaxValue(int max) {
        if (DebugLog.enabled)  System.out.println("VCRControls.setMaxValue to " + max);
        // be sure to turn off change listener while resetting max value
        slider.removeChangeListener(sliderChangeListener);
        // If the current value is above the new maximum, the slider pulls it down to max; with the
        // listener detached, that change goes unreported.
        slider.setMaximum(max);
        // also set major tic spaceing based on max value
        double tick = (double) max / 10.0;
        if ( tick < 1.0 ) {
            slider.setMajorTickSpacing(1);
        } else if ( tick <= 10.0 ) {
            slider.setMajorTickSpacing((int)tick);
        } else {
            // This branch produces the same spacing as the one above.
            slider.setMajorTickSpacing((int)tick);
        }
        slider.addChangeListener(sliderChangeListener);
    }

    /**
     * get the current max value of the slider
     */
    public int getMaxValue() {
        return slider.getMaximum();
    }

    /**
     * set the text for the starting range
     */
    public void setStartLabel(String str) {
        startLabel.setText(str);
    }
    public void setEndLabel(String str) {
        endLabel.setText(str);
    }

    /**
     * set the current position of the slider
     */
    public void setCurrentPosition(int pos) {
        if (DebugLog.enabled)  System.out.println("VCRControls.setCurrentPosition to " + pos);
        // The change listener stays attached here, so a real change in value is reported just like
        // a user drag. JSlider clamps out-of-range positions to its current bounds.
        slider.setValue(pos);
    }
    public void setCurrentPosition(int pos, boolean fireTime) {
        // Passing false makes the move silent by detaching the listener for this one setValue;
        // passing true acts like the one-argument form.
        if ( ! fireTime )
            slider.removeChangeListener(sliderChangeListener);
        if (DebugLog.enabled)  System.out.println("VCRControls.setCurrentPosition (" + fireTime + ") to " + pos);
        slider.setValue(pos);
        // Reattaching under the same condition leaves exactly one listener attached whichever way
        // fireTime was set.
        if ( ! fireTime )
            slider.addChangeListener(sliderChangeListener);
    }

    /**
     * get the current position of the slider
     */
    public int getCurrentPosition() {
        return slider.getValue();
    }

    /**
     * @see VCRControlsListener.controlSelected
     */
    public void controlSelected(int control) {
    }

    /**
     * @see VCRControlsListener.sliderMoved
     */
    public void sliderMoved(int value) {
    }

    public void setNoData(boolean bNoData) {
        if (bNoData) {
            // The no-data label goes into row 0, column LEFTMOST + 1, anchored top right.
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = LEFTMOST + 1;
            constraints.gridy = 0;
            constraints.insets = new Insets(2,0,0,0);
            constraints.anchor = GridBagConstraints.NORTHEAST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.weightx = 1.0;
            // Calling this again with true does not create a duplicate, because Container.add
            // first removes the component from its current parent.
            add(noDataLabel, constraints);
        } else {
            // Removing a label that was never added does nothing.
            remove(noDataLabel);
        }
    }

    public void setCurrentLocation(String location) {
        if (DebugLog.enabled)  System.out.println("VCRControls.setCurrentLocation to " + location);
        currentLocation.setText(location);
    }

    /**
     * Affects only the slider, whereas setEnabled switches every component on the panel.
     */
    public void setSliderEnabled(boolean new_state) { slider.setEnabled(new_state); }

    /**
     * Toggles only the skip-to-end button, the one with action command "9".
     */
    public void setSkipToEndEnabled(boolean new_state) { skipForwardButton.setEnabled(new_state); }


    // accessors used by the event listeners to reach private members of this class
    static JToggleButton getPauseButton(RMAVCRControls panel) {
        // The static accessors are package-private, so code in the same package can reach the
        // pause button, the slider and the fire methods without making them public.
        return panel.pauseButton;
    }
    static void fireControlSelected(RMAVCRControls panel, int control) {
        // Sends the code through the private method, so the play-from-the-end reset still happens.
        panel.fireControlSelected(control);
    }
    static JSlider getSlider(RMAVCRControls panel) {
        return panel.slider;
    }
    static void fireSliderMoved(RMAVCRControls panel, int from, int to) {
        // Both positions are passed through, but listeners receive only the new position.
        panel.fireSliderMoved(from, to);
    }

}
