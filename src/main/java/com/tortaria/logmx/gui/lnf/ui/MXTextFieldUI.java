/*
 * Text field UI that paints the standard background and then a light gray gradient fading to
 * transparent over the top half of the field.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;

import unnamed.MxLookAndFeel;

/**
 * TextField UI.
 */
public final class MXTextFieldUI extends BasicTextFieldUI {
	private JComponent component;

	public MXTextFieldUI() {
	}

	private MXTextFieldUI(JComponent jc) {
		component = jc;
	}

	/**
	 * Each field gets its own UI instance, because that instance keeps the component whose size
	 * paintBackground reads.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new MXTextFieldUI(c);
	}

	protected final void paintBackground(Graphics g) {
		super.paintBackground(g);

		// A field 21 pixels tall gets a 10-pixel band, since the height is halved with integer
		// division.
		Rectangle rc = new Rectangle(0, 0, this.component.getWidth(), this.component.getHeight() / 2);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.LIGHT_GRAY, MxLookAndFeel.LIGHT_GRAY_TRANSPARENT, rc, true);
	}
}
