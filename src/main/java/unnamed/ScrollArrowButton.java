package unnamed;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.plaf.metal.MetalScrollButton;

/**
 * Scroll bar arrow button: the Metal arrow with the look and feel's two gradients over it.
 */
public final class ScrollArrowButton extends MetalScrollButton {
	public ScrollArrowButton(final int direction, final int width, final boolean freeStanding) {
		super(direction, width, freeStanding);
	}

	public final void paint(final Graphics g) {
		super.paint(g);
		Rectangle rc = new Rectangle(0, 0, getWidth(), getHeight() / 2);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.WHITE, MxLookAndFeel.WHITE_TRANSPARENT, rc, true);
		rc = new Rectangle(0, getHeight() / 2, getWidth(), getHeight() / 2);
		MxLookAndFeel.paintGradient(g, MxLookAndFeel.BORDER_GRAY_TRANSPARENT, MxLookAndFeel.BORDER_GRAY, rc, true);
	}
}
