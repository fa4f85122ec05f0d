/*
 * Marks the dialog canceled and hides it when its window is closing or closed, so closing the
 * window counts as a cancel.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	private ConfigDialog owner;

	WindowCloseHandler(final ConfigDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosed(final WindowEvent arg0) {
		owner.canceled = true;
		owner.setVisible(false);
	}

	@Override
	public final void windowClosing(final WindowEvent e) {
		owner.canceled = true;
		owner.setVisible(false);
	}
}
