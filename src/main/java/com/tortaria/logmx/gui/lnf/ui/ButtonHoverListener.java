/*
 * Flags an enabled button as hovered by setting the string client property "XtTextArea.hot" to
 * "true" on mouse entry and "false" on exit, then repaints so painting code can pick up the
 * change; IconButton instances and disabled buttons are skipped.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import unnamed.IconButton;

final class ButtonHoverListener extends MouseAdapter {
	public final void mouseEntered(final MouseEvent e) {
		// The cast is unchecked, so the listener may only be registered on AbstractButton
		// instances.
		final AbstractButton source = (AbstractButton) e.getSource();
		if (source instanceof IconButton) {
			return;
		}
		if (!source.isEnabled()) {
			return;
		}
		source.putClientProperty("XtTextArea.hot", "true");
		source.repaint();
	}

	public final void mouseExited(final MouseEvent e) {
		final AbstractButton source = (AbstractButton) e.getSource();
		if (source instanceof IconButton) {
			return;
		}
		if (!source.isEnabled()) {
			return;
		}
		source.putClientProperty("XtTextArea.hot", "false");
		source.repaint();
	}
}
