/*
 * Adds one shared static mouse listener to each menu this UI is installed on, and removes it
 * before the superclass's listeners go.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Menu UI: top-level menus show a hover outline (see MenuItemBorder).
 */
public final class MXMenuUI extends BasicMenuUI {
	private static final MouseListener hoverListener = new MenuHoverListener();

	public static ComponentUI createUI(JComponent c) {
		return new MXMenuUI();
	}

	protected final void installListeners() {
		super.installListeners();
		// Since the listener instance is shared, removing it from one menu leaves the other menus
		// unchanged.
		menuItem.addMouseListener(hoverListener);
	}

	protected final void uninstallListeners() {
		menuItem.removeMouseListener(hoverListener);
		super.uninstallListeners();
	}
}
