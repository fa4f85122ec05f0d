/*
 * Password field UI that paints the standard background and then a light gray gradient fading to
 * transparent over the top half of the field.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;

import unnamed.MxLookAndFeel;

/**
 * PasswordField UI.
 */
public final class MXPasswordFieldUI extends BasicPasswordFieldUI {
	private JComponent component;

	public MXPasswordFieldUI() {
	}

	private MXPasswordFieldUI(JComponent jc) {
		component = jc;
	}

	/**
	 * Each field gets its own UI instance, because that instance keeps the component whose size
	 * paintBackground reads.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new MXPasswordFieldUI(c);
	}

	protected final void paintBackground(Graphics g) {
		super.paintBackground(g);

		// The height is halved with integer division, so a 25-pixel field gets a 12-pixel gradient
		// band.
		Rectangle rc = new Rectangle(0, 0, this.component.getWidth(), this.component.getHeight() / 2);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.LIGHT_GRAY, MxLookAndFeel.LIGHT_GRAY_TRANSPARENT, rc, true);
	}
}
