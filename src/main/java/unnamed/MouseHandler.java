package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MouseHandler extends MouseAdapter {
	private PanelListener callback = null;

	MouseHandler(EntriesTable table, PanelListener callback) {
		this.callback = callback;
	}

	public final void mouseClicked(MouseEvent e) {
		// Handled once the table has finished with the click (MouseEventRunnable)
		SwingUtilities.invokeLater(new MouseEventRunnable(this, e));
	}

	final void handleMouseEvent(MouseEvent e) {
		// Reacts to a double-click with the left button
		if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
			callback.cancel();
		}
	}
}
