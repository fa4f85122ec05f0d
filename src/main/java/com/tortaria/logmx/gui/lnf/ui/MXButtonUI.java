package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import unnamed.MxLookAndFeel;

/**
 * Button UI: gradients over the background, left out while the pointer is over the button.
 */
public final class MXButtonUI extends MetalButtonUI {
	private static final MouseListener hoverListener = new ButtonHoverListener();

	public static ComponentUI createUI(JComponent c) {
		return new MXButtonUI();
	}

	protected final void installListeners(AbstractButton b) {
		super.installListeners(b);
		b.addMouseListener(hoverListener);
	}

	protected final void uninstallListeners(AbstractButton b) {
		b.removeMouseListener(hoverListener);
		super.uninstallListeners(b);
	}

	/**
	 * update() has filled the background already; the gradients go under the text and icon.
	 */
	public final void paint(Graphics g, JComponent c) {
		final AbstractButton b = (AbstractButton) c;
		if (c.isOpaque() && b.isContentAreaFilled() && !"true".equals(c.getClientProperty("XtTextArea.hot"))) {
			Rectangle rc = new Rectangle(0, 0, c.getWidth(), c.getHeight() / 2);
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc, true);
			rc = new Rectangle(0, c.getHeight() / 2, c.getWidth(), c.getHeight() / 2);
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc, true);
		}
		super.paint(g, c);
	}
}
