/*
 * Fixed grip panel preferring 32 by 15 pixels that paints two adjacent vertical lines at its
 * horizontal center, spanning its full height.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel drawing two dotted vertical lines in its middle, 
 * one darker and one lighter.
 *
 */
public final class SplitDivider extends JPanel {
	/**
	 * The same instance is returned every time, not a copy, so changing it changes every divider's
	 * preferred size.
	 */
	private static final Dimension preferredSize = new Dimension(32, 15);

	public final Dimension getPreferredSize() {
        return preferredSize;
    }

	/**
	 * Overriding paint without calling super skips background, border and child painting. Example:
	 * width 33 gives center 16, lines at x 16 and 17.
	 */
	public final void paint(Graphics graphics) {
        int center = getWidth() / 2;
        Graphics2D g2 = (Graphics2D)graphics;

        g2.setColor(getBackground().darker());
        // One-pixel stroke with 2-pixel dashes and 2-pixel gaps makes the lines dotted; it stays
        // set for the second, brighter line.
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND,
                        BasicStroke.JOIN_ROUND, 2, new float[] {2, 2}, 0));
        g2.drawLine(center, 0, center, getHeight());
        g2.setColor(getBackground().brighter());
        g2.drawLine(center + 1, 0, center + 1, getHeight());
    }
}
