/*
 * Shows a small non-modal dialog with a message label over a progress bar, and serves as a
 * UserInterface for long-running work. A max of -1 makes the bar indeterminate. Progress and
 * message calls update the shared fields and then post the matching updater to the Swing event
 * queue. Showing the dialog puts a wait cursor on the parent and can start a caller-supplied
 * Runnable on its own thread. Hiding the dialog puts the parent's saved cursor back.
 */
package rma.awt;

import hec.model.UserInterface;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressIndicator extends RMAJDialog implements UserInterface{
	//
	//	Constructors
	//
	public ProgressIndicator (JFrame parent, long max, String name) {
		// The dialog is not modal, so setVisible(true) returns at once and the runnable thread can
		// start right after the dialog appears.
		super (parent,false);
		_parent = parent;
		_max = max;
		buildControls(name);
	}
	public ProgressIndicator (JDialog parent, long max, String name) {
		super (parent,false);
		_parent = parent;
		_max = max;
		buildControls(name);
	}

	//
	//	UI Stuf
	//
	JProgressBar	progressBar;
	JLabel 			msgLabel;
	/**
	 * The running total starts at 1, so a determinate bar first shows a value of 1.
	 */
	int				_currentValue = 1;
	String			_currentMsg = "";
	private Window			_parent;
	private Cursor			_parentCursor;
	private long			_max;
	private Runnable				_run;
	private Thread					_thread;
	protected void buildControls(String name){
		this.setSize(250, 60);
		this.setResizable(false);
		this.setTitle(name);

		// Message Label
		this.getContentPane().setLayout(new GridBagLayout());
		msgLabel = new JLabel();
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = 0;             // start at x = 0
		g.gridy = 0;             // start at y = 0
		g.gridwidth = 2;         // span two columns
		g.weightx = 1.0d;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.anchor = GridBagConstraints.NORTH;
		g.insets = GridBagInsets.insets(5,0,0,0);
		this.getContentPane().add(msgLabel, g);
		// Progress Bar
		progressBar = new JProgressBar();
		g = new GridBagConstraints();
		g.gridx = 0;             // start at x = 0
		g.gridy = 1;             // start at y = 1
		g.gridwidth = 2;         // span two columns
		g.weightx = 1.0d;
		g.weighty = 1.5d;
		g.fill = GridBagConstraints.BOTH;
		g.anchor = GridBagConstraints.SOUTH;
		g.insets = GridBagInsets.insets(5,0,0,0);
		getContentPane().add(progressBar,g);
		if (_max == -1)
			progressBar.setIndeterminate(true);
		else {
			progressBar.setMaximum((int)_max);
			progressBar.setValue(_currentValue);
			progressBar.setStringPainted(true);
		}
		// Each updater is built once and posted again on every setProgress or printMessage call.
		_progressUpdater = new ProgressUpdater(this);
		_msgUpdater = new MessageUpdater(this);
	}
	private Runnable _progressUpdater;
	private Runnable _msgUpdater;
	public void setProgress(int percent) {
		// For a determinate bar, the argument is clamped to 1 through max and added to the running
		// value: a value of 10 given 5 moves to 15.
		if (percent < 1)
			percent = 1;
		if (percent > _max)
			percent = (int)_max;
		_currentValue += percent;
		SwingUtilities.invokeLater(_progressUpdater);
		// The yield gives other threads, such as the event thread handling the posted update, a
		// chance to run.
		Thread.currentThread().yield();
	}
	public void setRunnable(Runnable run) {
		_run = run;
	}
	public void setVisible(boolean b) {
		if (b) {
			// The cursor is saved only when the dialog goes from hidden to shown. A repeated show
			// would otherwise save the wait cursor as the one to restore.
			if (!isVisible())
				_parentCursor = _parent.getCursor();
			_parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			setLocation();
			super.setVisible(true);
			// Each showing with a runnable set starts it on a new thread at priority 4, after
			// interrupting any thread started before.
			if (_run != null) {
				if (_thread != null) {
					_thread.interrupt();
					_thread = null;
				}
				_thread = new Thread(_run);
				_thread.setPriority(4);
				_thread.start();
			}
		}
		else {
			// The cursor is restored only if one was saved by an earlier show.
			if (_parentCursor != null)
				_parent.setCursor(_parentCursor);
			super.setVisible(false);
		}
	}
	//
	//	UserInterface impl.
	//
	public void done(Object dataSet) {
		setVisible(false);
	}
	public boolean isCanceled() {
		// No cancel control exists, so work polling this method always continues.
		return false;
	}
	/**
	 * Completion just hides the dialog through done.
	 */
	public void computeComplete(){
		done(null);
	}
	public void printErrorMessage(String msg) {
		printMessage(msg);
	}
	public void printWarningMessage(String msg) {
		printMessage(msg);
	}
	public void printStatus(String msg) {
		printMessage(msg);
	}
	public void printMessage(String msg){
		// Line breaks become spaces so the message stays on one line of the label.
		msg = msg.replace('\n', ' ');
		msgLabel.setText(msg);
		_currentMsg = msg;
		SwingUtilities.invokeLater(_msgUpdater);
		Thread.currentThread().yield();
	}

}
