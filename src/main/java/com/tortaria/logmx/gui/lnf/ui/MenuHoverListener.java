/*
 * Hover handling for top-level menus. Entering an enabled menu that is neither armed nor selected
 * sets its delay to 1, and leaving an enabled menu sets it back to 0. The parent is repainted each
 * time, and non-menu sources or nested menus are ignored.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;

/**
 * Listener for Hover Effect.
 */
final class MenuHoverListener extends MouseAdapter {
	public final void mouseEntered(final MouseEvent e) {
		final Object source = e.getSource();
		if (!(source instanceof JMenu)) {
			return;
		}
		final JMenu jMenu = (JMenu) source;
		if (!jMenu.isTopLevelMenu()) {
			return;
		}
		if (jMenu.getModel().isArmed()) {
			return;
		}
		if (!jMenu.getModel().isEnabled()) {
			return;
		}
		if (jMenu.getModel().isSelected()) {
			return;
		}
		// The parent container is repainted rather than only the menu, so the whole bar redraws
		// with the new state.
		jMenu.setDelay(1);
		jMenu.getParent().repaint();
	}

	public final void mouseExited(final MouseEvent e) {
		final Object source = e.getSource();
		if (!(source instanceof JMenu)) {
			return;
		}
		final JMenu jMenu = (JMenu) source;
		if (!jMenu.isTopLevelMenu()) {
			return;
		}
		if (!jMenu.getModel().isEnabled()) {
			return;
		}
		jMenu.setDelay(0);
		jMenu.getParent().repaint();
	}
}
