package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Handles the close button of a window: the main window saves its settings and exits, a dialog
 * runs its closing action.
 */
final class WindowCloseListener extends WindowAdapter
{
	private MainWindow mainWindow = null;
	private Runnable closeAction = null;

	WindowCloseListener(MainWindow mainWindow)
	{
		this.mainWindow = mainWindow;
	}

	WindowCloseListener(java.awt.Window owner, Runnable closeAction)
	{
		this.closeAction = closeAction;
	}

	@Override
	public final void windowClosing(WindowEvent e)
	{
		if (mainWindow != null)
			mainWindow.saveAndExit();
		else
			closeAction.run();
	}
}
