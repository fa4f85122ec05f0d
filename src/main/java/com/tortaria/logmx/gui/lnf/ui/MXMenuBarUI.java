/*
 * Paints the menu bar as the superclass does, then lays two gradients over it: white fading out on
 * the top half, and gray growing to border gray on the bottom half.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

import unnamed.MxLookAndFeel;

/**
 * Menu bar UI: the same two gradients as the tool bars.
 */
public final class MXMenuBarUI extends BasicMenuBarUI {
	public static ComponentUI createUI(JComponent c) {
		return new MXMenuBarUI();
	}

	public final void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		Rectangle rc = new Rectangle(0, 0, c.getWidth(), c.getHeight() / 2);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc, true);
		// Integer halving leaves one row unpainted at odd heights: a height of 25 gives two
		// 12-pixel bands.
		rc = new Rectangle(0, c.getHeight() / 2, c.getWidth(), c.getHeight() / 2);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc, true);
	}
}
