/*
 * Scroll bar UI that uses ScrollArrowButton for both arrow buttons. It overlays the Metal thumb
 * with two gradients: white fading out over the first half, and border gray fading in over the
 * second half.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

import unnamed.MxLookAndFeel;
import unnamed.ScrollArrowButton;

/**
 * ScrollBar UI.
 */
public final class MXScrollBarUI extends MetalScrollBarUI {
	public static ComponentUI createUI(JComponent c) {
		return new MXScrollBarUI();
	}

	/**
	 * The button is stored in the inherited field as well as returned, so inherited Metal code
	 * that reads decreaseButton works with this instance.
	 */
	protected final JButton createDecreaseButton(int orientation) {
		this.decreaseButton = new ScrollArrowButton(orientation, this.scrollBarWidth, this.isFreeStanding);
		return this.decreaseButton;
	}

	protected final JButton createIncreaseButton(int orientation) {
		this.increaseButton = new ScrollArrowButton(orientation, this.scrollBarWidth, this.isFreeStanding);
		return this.increaseButton;
	}

	protected final void paintThumb(Graphics g, JComponent c, Rectangle r) {
		super.paintThumb(g, c, r);
		Rectangle rc1, rc2;
		// Orientation 1 is vertical, so the thumb is split into left and right halves. For a width
		// of 15, the first half starts at x+1 with width 7, and the second starts at x+7 with
		// width 8.
		if (this.scrollbar.getOrientation() == 1) {
			rc1 = new Rectangle(r.x + 1, r.y, r.width / 2, r.height);
			rc2 = new Rectangle(r.x + r.width / 2, r.y, r.width / 2 + 1, r.height);
		} else {
			rc1 = new Rectangle(r.x, r.y + 1, r.width, r.height / 2);
			rc2 = new Rectangle(r.x, r.y + r.height / 2, r.width, r.height / 2 + 1);
		}

		// The direction flag is true only for horizontal bars (orientation 0), and both gradients
		// use the same flag.
		boolean horiz = (this.scrollbar.getOrientation() == 0);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc1, horiz);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc2, horiz);
	}
}
