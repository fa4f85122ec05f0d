package unnamed;

/**
 * Applies the levels chosen in the level list to the current tab.
 */
final class LevelSelectionListener
{
	final MainWindow mainWindow;

	LevelSelectionListener(MainWindow window)
	{
		this.mainWindow = window;
	}

	/** The entries of the current tab are filtered again in a thread of their own */
	final void levelsChanged(LevelTable table)
	{
		if (mainWindow.currentTab == null)
			return;
		new RefreshThread(this, "LogMX_RefreshThread", table.getSelectedFlags()).start();
	}
}
