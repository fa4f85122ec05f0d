/*
 * Text area UI that paints the standard background, then fills the top half of the visible editor
 * area with a shared light gray to transparent gradient paint. A client property can turn this
 * gradient off per component.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

import unnamed.MxLookAndFeel;
import unnamed.GradientFill;

public final class MXTextAreaUI extends BasicTextAreaUI {

	/**
	 * Starts false, so each new text area shows the gradient until the client property says
	 * otherwise.
	 */
	private boolean gradientDisabled = false;
	/**
	 * One static paint object is shared by every instance of this UI.
	 */
	private static final Paint gradientPaint = new GradientFill(MxLookAndFeel.LIGHT_GRAY,
			MxLookAndFeel.LIGHT_GRAY_TRANSPARENT, true);

	private MXTextAreaUI(JComponent c) {
	}

	public static ComponentUI createUI(JComponent c) {
		return new MXTextAreaUI(c);
	}

	protected final void propertyChange(final PropertyChangeEvent evt) {
		super.propertyChange(evt);
		final String propertyName = evt.getPropertyName();
		// Client property changes arrive here; only the exact string "true" disables the gradient,
		// and any other value, including null or Boolean.TRUE, turns it back on.
		if ("XtTextArea.noGradient".equals(propertyName)) {
			this.gradientDisabled = "true".equals(evt.getNewValue());
		}
	}

	protected final void paintBackground(final Graphics g) {
		super.paintBackground(g);
		if (this.gradientDisabled) {
			return;
		}
		final Rectangle visibleEditorRect = this.getVisibleEditorRect();
		// Half the visible height, rounded down: a visible area 101 pixels tall gets a 50-pixel
		// band.
		final int height = visibleEditorRect.height / 2;
		final Rectangle rectangle = new Rectangle(visibleEditorRect.x, visibleEditorRect.y, visibleEditorRect.width, height);
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(MXTextAreaUI.gradientPaint);
		g2d.fill(rectangle);
	}
}
