package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Escape in the chooser's file list or name field cancels the dialog, which the chooser would
 * otherwise keep for itself.
 */
final class PathFieldKeyListener extends KeyAdapter {
	private FileChooserPanel panel;

	PathFieldKeyListener(FileChooserPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			this.panel.listener.setLocked(false);
		}
	}
}
