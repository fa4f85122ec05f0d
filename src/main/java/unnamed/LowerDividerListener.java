package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Follows the divider between the left panel (emitters, levels) and the tabs: once the user
 * moves it, the tables panel is neither maximized nor minimized any more.
 */
final class LowerDividerListener implements PropertyChangeListener
{
	private MainWindow window;

	LowerDividerListener(MainWindow window)
	{
		this.window = window;
	}

	public final void propertyChange(PropertyChangeEvent e)
	{
		window.tabBar.updatePanelsState();
	}
}
