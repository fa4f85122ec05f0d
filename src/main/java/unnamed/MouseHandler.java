package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseHandler extends MouseAdapter {
	private PanelListener callback = null;

	MouseHandler(EntriesTable table, PanelListener callback) {
		this.callback = callback;
	}

	public final void mouseClicked(MouseEvent e) {
		// Reacts to a double-click with the left button
		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
			callback.cancel();
		}
	}

	/**
	 * Handles an event passed on later (MouseEventRunnable) as a click on the table.
	 */
	final void handleMouseEvent(MouseEvent e) {
		mouseClicked(e);
	}
}
