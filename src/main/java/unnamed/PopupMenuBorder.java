package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * One-pixel outline in the theme's primary color around popup menus, with a 1-pixel margin.
 */
public final class PopupMenuBorder extends AbstractBorder implements UIResource {
	public final void paintBorder(final Component c, final Graphics g, final int x, final int y, final int w, final int h) {
		g.setColor(LogMxMetalTheme.primary1Color);
		g.drawRect(x, y, w - 1, h - 1);
	}

	public final Insets getBorderInsets(final Component c, final Insets insets) {
		insets.top = insets.left = insets.bottom = insets.right = 2;
		return insets;
	}
}
