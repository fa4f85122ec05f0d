/*
 * Progress bar UI that keeps Metal's painting and then redraws one-pixel top and left border
 * lines. Along those lines it colors the filled or bouncing region in the primary dark shadow
 * color. Both paint methods work out the inner bar rectangle from the insets. They return early
 * when the border is not painted or the Graphics is not a Graphics2D.
 */
package com.tortaria.logmx.gui.lnf.ui;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalProgressBarUI;

public class MXProgressBarUI extends MetalProgressBarUI {
	public static ComponentUI createUI(JComponent c) {
		return new MXProgressBarUI();
	}

	/**
	 * For a determinate bar, amountFull is the filled length in pixels along the bar axis. A
	 * horizontal bar highlights that length on the top line, starting from its start edge. A
	 * vertical bar highlights it on the left line, starting from the bottom.
	 */
	public void paintDeterminate(Graphics g, JComponent c) {
		super.paintDeterminate(g, c);
		if (!(g instanceof Graphics2D)) {
			return;
		}
		if (!(this.progressBar.isBorderPainted())) {
			return;
		}
		Insets b = this.progressBar.getInsets(); // area for border
		int barRectWidth = this.progressBar.getWidth() - (b.left + b.right);
		int barRectHeight = this.progressBar.getHeight() - (b.top + b.bottom);

		// amount of progress to draw
		int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

		boolean ltr = c.getComponentOrientation().isLeftToRight();

		// These are the first and last pixel coordinates inside the insets, both inclusive; with a
		// left inset of 2 and an inner width of 100, xa is 2 and xb is 101.
		int xa = b.left;
		int ya = b.top;
		int xb = b.left + barRectWidth - 1;
		int yb = b.top + barRectHeight - 1;

		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(new BasicStroke(1.0f));

		// Any orientation other than HORIZONTAL is drawn as vertical.
		if (this.progressBar.getOrientation() == JProgressBar.HORIZONTAL) {
			// HORIZONTAL PROGRESS BAR
			// Border Top
			g2d.setColor(MetalLookAndFeel.getControlShadow());
			g2d.drawLine(xa, ya, xb, ya);

			// With no progress the top line stays in control shadow, and the left border below is
			// drawn in that same color.
			if (amountFull > 0) {
				g2d.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
				// In left-to-right mode the dark color is still set when the left border is drawn,
				// so that edge is dark whenever there is any progress.
				if (ltr) {
					g2d.drawLine(xa, ya, xa + amountFull - 1, ya);
				} else {
					// Right-to-left bars fill from the right edge, so the highlight runs leftward
					// from xb; with amountFull 30 and xb 101 it covers x 72 through 101.
					g2d.drawLine(xb, ya, xb - amountFull + 1, ya);
					// Until the bar is complete, the color goes back to control shadow, so in
					// right-to-left mode the left border turns dark only at 100 percent.
					if (this.progressBar.getPercentComplete() != 1.0D) {
						g2d.setColor(MetalLookAndFeel.getControlShadow());
					}
				}
			}
			// Border Left
			g2d.drawLine(xa, ya, xa, yb);

		} else {
			// VERTICAL PROGRESS BAR
			// Border Left
			g2d.setColor(MetalLookAndFeel.getControlShadow());
			g2d.drawLine(xa, ya, xa, yb);

			if (amountFull > 0) {
				g2d.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
				// Vertical fill grows upward from the bottom, so the highlight spans from yb up to
				// yb - amountFull + 1.
				g2d.drawLine(xa, yb, xa, yb - amountFull + 1);
			}

			g2d.setColor(MetalLookAndFeel.getControlShadow());
			// The top line is darkened only when the bar is full, since vertical fill reaches the
			// top edge only then.
			if (this.progressBar.getPercentComplete() == 1.0D) {
				g2d.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
			}
			// Border Top
			g2d.drawLine(xa, ya, xb, ya);
		}
	}

	/**
	 * For an indeterminate bar, both border lines are drawn in control shadow first. Only the
	 * stretch beside the current bouncing box is then overdrawn in the dark color.
	 */
	public void paintIndeterminate(Graphics g, JComponent c) {
		super.paintIndeterminate(g, c);
		if (!(this.progressBar.isBorderPainted())) {
			return;
		}
		if (!(g instanceof Graphics2D)) {
			return;
		}
		Insets b = this.progressBar.getInsets(); // area for border
		int barRectWidth = this.progressBar.getWidth() - (b.left + b.right);
		int barRectHeight = this.progressBar.getHeight() - (b.top + b.bottom);

		// current position of the bouncing box
		Rectangle box = getBox(null);

		int xa = b.left;
		int ya = b.top;
		int xb = b.left + barRectWidth - 1;
		int yb = b.top + barRectHeight - 1;

		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(new BasicStroke(1.0f));

		// Orientation 0 is JProgressBar.HORIZONTAL, the same test paintDeterminate makes with the
		// named constant.
		if (this.progressBar.getOrientation() == 0) {
			// HORIZONTAL PROGRESS BAR
			// Border Top
			g2d.setColor(MetalLookAndFeel.getControlShadow());
			g2d.drawLine(xa, ya, xb, ya);
			// Border Left
			g2d.drawLine(xa, ya, xa, yb);

			g2d.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());

			// The highlight covers the box's columns, from box.x to its last pixel, on the top
			// border row.
			g2d.drawLine(box.x, ya, box.x + box.width - 1, ya);

		} else {
			// VERTICAL PROGRESS BAR
			// Border Left
			g2d.setColor(MetalLookAndFeel.getControlShadow());
			g2d.drawLine(xa, ya, xa, yb);
			// Border Top
			g2d.drawLine(xa, ya, xb, ya);

			// Indicator Left
			g2d.setColor(MetalLookAndFeel.getPrimaryControlDarkShadow());
			// In a vertical bar the highlight covers the box's rows, from box.y to its last pixel,
			// on the left border column.
			g2d.drawLine(xa, box.y, xa, box.y + box.height - 1);
		}
	}
}
