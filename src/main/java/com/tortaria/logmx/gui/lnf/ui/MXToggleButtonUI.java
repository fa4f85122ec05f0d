/*
 * Toggle button UI shared by every toggle button. It lays out the icon and text into static
 * rectangles and fills pressed or selected buttons with the theme's primary color. It then
 * overlays a white and gray two-part gradient on opaque buttons before painting the icon and the
 * laid-out text.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

import unnamed.LogMxMetalTheme;
import unnamed.MxLookAndFeel;

/**
 * Toggle Button UI.
 */
public final class MXToggleButtonUI extends MetalToggleButtonUI {
	/**
	 * createUI hands out this single instance, so the per-paint layout state lives in the static
	 * rectangles below and is overwritten on each paint call.
	 */
	private static final MXToggleButtonUI instance = new MXToggleButtonUI();
	private static Rectangle contentBounds = new Rectangle();
	private static Rectangle upperBounds = new Rectangle();
	private static Rectangle lowerBounds = new Rectangle();

	public static ComponentUI createUI(JComponent c) {
		return instance;
	}

	public final void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();

		Insets i = c.getInsets();
		contentBounds.x = i.left;
		contentBounds.y = i.top;
		contentBounds.width = b.getWidth() - (i.right + contentBounds.x);
		contentBounds.height = b.getHeight() - (i.bottom + contentBounds.y);
		// These are cleared before each layout, because layoutCompoundLabel writes its results
		// into them.
		upperBounds.x = upperBounds.y = upperBounds.width = upperBounds.height = 0;
		lowerBounds.x = lowerBounds.y = lowerBounds.width = lowerBounds.height = 0;

		g.setFont(c.getFont());
		// layoutCompoundLabel takes the icon rectangle before the text rectangle, so lowerBounds
		// receives the icon bounds and upperBounds the text bounds. The returned text may be
		// clipped to fit, and the icon-text gap is 0 when there is no text.
		final String text = SwingUtilities.layoutCompoundLabel(c, g.getFontMetrics(), b.getText(), b.getIcon(),
				b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(),
				b.getHorizontalTextPosition(), contentBounds, lowerBounds, upperBounds,
				b.getText() == null ? 0 : b.getIconTextGap());

		// && binds tighter than ||, so the button paints as pressed when it is both armed and
		// pressed, or whenever it is selected.
		if (model.isArmed() && model.isPressed() || model.isSelected()) {
			this.paintButtonPressed(g, b);
		}

		// Only opaque buttons get the gradients: white fading out over the top half, gray fading
		// in over the bottom half.
		if (c.isOpaque()) {
			Rectangle rc = new Rectangle(0, 0, c.getWidth(), c.getHeight() / 2);
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc, true);

			rc = new Rectangle(0, c.getHeight() / 2, c.getWidth(), c.getHeight() / 2);
			MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc, true);
		}
		if (b.getIcon() != null) {
			this.paintIcon(g, c, lowerBounds);
		}
		// The clipped text from layout is painted, not the raw button text, and null or empty
		// results are skipped.
		if (text != null && !text.isEmpty()) {
			this.paintText(g, b, upperBounds, text);
		}
	}

	/**
	 * Fills the whole button area, ignoring insets, and only when content area filling is on.
	 */
	protected final void paintButtonPressed(Graphics g, AbstractButton b) {
		if (b.isContentAreaFilled()) {
			final Dimension size = b.getSize();
			g.setColor(LogMxMetalTheme.primary2Color);
			g.fillRect(0, 0, size.width, size.height);
		}
	}
}
