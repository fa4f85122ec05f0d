package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Follows the divider between the tabs and the message bar: once the user moves it, the tables
 * panel is neither maximized nor minimized any more.
 */
final class UpperDividerListener implements PropertyChangeListener
{
	private MainWindow window;

	UpperDividerListener(MainWindow window)
	{
		this.window = window;
	}

	public final void propertyChange(PropertyChangeEvent e)
	{
		window.tabBar.updatePanelsState();
	}
}
