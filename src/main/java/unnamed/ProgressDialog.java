package unnamed;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

// A dialog to inform the user that a long process is under progress
public final class ProgressDialog implements ProgressListener2
{
	LayoutDialog dialog = null;
	JLabel messageLabel = new JLabel(" ");
	JButton cancelButton = new JButton("Cancel");
	ProgressIndicator progress = new ProgressIndicator();

	/**
	 * Set by close() and never reset in this class.
	 */
	boolean cancelled = false;

	// Constructor
	public ProgressDialog(Window owner, String title, boolean modal)
	{
		// Enable Cancel button
		cancelButton.setEnabled(true);
		
		// Set up progress indicator
		progress.setRunning(true);
		
		// Handle Cancel button
		cancelButton.addActionListener(new CancelButtonListener(this));
		
		// Create dialog
		if(owner instanceof JDialog)
			dialog = new LayoutDialog(this, (JDialog)owner, title);
		else if(owner instanceof JFrame)
			dialog = new LayoutDialog(this, (JFrame)owner, title);
		// owner must be a JDialog or JFrame, otherwise dialog is still null here and this call
		// throws NullPointerException.
		dialog.setSize(300, 150);
		UiHelper.centerOver(dialog, owner);
		
		// Refresh progress during the process
		Thread progressMonitor = new ProgressMonitorThread(this, "LogMX_ProgressMonitor");
		// Started last so the dialog and its controls already exist when the monitor runs.
		progressMonitor.start();
	}

	// Close dialog
	public final void close()
	{
		// A repeated close() finds dialog null and only sets cancelled again.
		cancelled = true;
		if(dialog != null)
		{
			dialog.setVisible(false);
			dialog.dispose();
			dialog = null;
		}
	}
}
