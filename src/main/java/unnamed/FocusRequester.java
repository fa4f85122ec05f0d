package unnamed;

import javax.swing.JButton;

// Focus requester runnable
final class FocusRequester implements Runnable
{
	/**
	 * run() requests focus for this button whenever the Runnable is executed.
	 */
	private JButton button = null;

	// Constructor
	FocusRequester(SettingsDialog dlg, JButton c)
	{
		button = c;
	}

	// Run code
	@Override
	public final void run()
	{
		button.requestFocus();
	}
}
