/*
 * Tool bar UI shared by every tool bar. It paints the Metal tool bar, then a white-to-transparent
 * gradient over the first half and a transparent-to-gray gradient over the second half. Horizontal
 * bars are split top and bottom, vertical bars left and right.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

import unnamed.MxLookAndFeel;

public final class MXToolBarUI extends MetalToolBarUI {
	private static final MXToolBarUI instance = new MXToolBarUI();

	public static ComponentUI createUI(JComponent c) {
		return instance;
	}

	public final void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		// Components that are not JToolBar keep orientation 0 and get the top and bottom split.
		int orientation = 0;
		Rectangle rc = null;
		if (c instanceof JToolBar) {
			orientation = ((JToolBar) c).getOrientation();
		}
		// Orientation 0 is horizontal; with a height of 31, both halves are 15 pixels tall,
		// starting at y 0 and y 15.
		if (orientation == 0) {
			rc = new Rectangle(0, 0, c.getWidth(), c.getHeight() / 2);
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc, true);

			rc = new Rectangle(0, c.getHeight() / 2, c.getWidth(), c.getHeight() / 2);
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc, true);
		} else {
			rc = new Rectangle(0, 0, c.getWidth() / 2, c.getHeight());
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc, false);

			rc = new Rectangle(c.getWidth() / 2, 0, c.getWidth() / 2, c.getHeight());
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc, false);
		}
	}
}
