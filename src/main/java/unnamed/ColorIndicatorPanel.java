/*
 * Paints a vertical level indicator for a ColorSlider. It draws a colored bar segment between each
 * pair of tick marks, then a rounded outline, then a thumb image whose position comes from the
 * owner's highIndex and lowIndex. Each paint reads the owner's levels array and indices afresh and
 * stores the clamped thumb position in thumbY. The highlighted flag switches the thumb to the
 * slider's highlight composite. Both mouse adapters receive this panel and the owner.
 */
package unnamed;

import com.tortaria.logmx.business.LogLevels;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

final class ColorIndicatorPanel extends JPanel {

	boolean highlighted = false;
	int thumbY = -1;
	final ColorSlider owner;

	// --------------------------------------------------
	// Constructor
	// --------------------------------------------------
	public ColorIndicatorPanel(final ColorSlider owner) {
		super();
		this.owner = owner;

		// Fixes the width at 27 pixels but keeps the height the layout would give; the drawing
		// below uses x positions up to 23.
		setPreferredSize(new Dimension(27, getPreferredSize().height));
		// events handling
		addMouseMotionListener(new ThumbMouseMotionAdapter(this, owner));
		addMouseListener(new ThumbMouseAdapter(this, owner));
	}

	// --------------------------------------------------
	// paint methods
	// --------------------------------------------------
	public final void paint(final Graphics g) {
		super.paint(g);
		final Graphics2D g2d = (Graphics2D) g;

		// set rendering hints
		g2d.setRenderingHints(ColorSlider.RENDERING_HINTS);

		final int levelsNo = owner.levels.length;
		// Ticks sit in the middle of equal slots: with height 100 and 4 levels, y0 is 12 and yStep
		// 25, giving ticks at 12, 37, 62 and 87. An empty levels array makes the integer division
		// below throw ArithmeticException.
		final int y0 = (int) (getHeight() / (double) levelsNo / 2D);
		final int yStep = getHeight() / levelsNo;

		// paint icons
		int y = 0;
		final Composite originalComposite = g2d.getComposite();
		g2d.setComposite(ColorSlider.NORMAL_COMPOSITE);
		for (int i = 0; i < levelsNo; i++) {
			y = y0 + i * yStep;
			if (i < levelsNo - 1) {
				if (i == 0) {
					g2d.setPaint(new LevelGradient(Color.RED,
							LogLevels.AMBER_COLOR, true));
				} else if (i == 1) {
					g2d.setPaint(new LevelGradient(LogLevels.AMBER_COLOR,
							LogLevels.GREEN_COLOR, true));
				} else if (i == levelsNo - 2) {
					g2d.setPaint(new LevelGradient(LogLevels.GREEN_COLOR,
							new Color(150, 255, 150), true));
				} else {
					g2d.setColor(LogLevels.GREEN_COLOR);
				}
				g2d.fill(new Rectangle(3, y, 10, yStep));
			}
			g2d.setColor(Color.WHITE);
			g2d.drawLine(15, y, 23, y);
		}
		g2d.setComposite(originalComposite);

		// paint background
		g2d.setColor(getBackground());
		g2d.setStroke(new BasicStroke(3f));
		final int topBarWidth = 13;
		g2d.drawRoundRect(1, y0 - 2, topBarWidth, y - y0 + 3, 14, 14);

		// compute and save current thumb Y
		thumbY = y0 + (owner.highIndex - owner.lowIndex) * yStep - 6;
		if (thumbY < y0 - 6) {
			thumbY = y0 - 6;
		}
		if (thumbY > y -6) {
			thumbY = y - 6;
		}

		// paint thumb
		if (highlighted) {
			g2d.setComposite(ColorSlider.HIGHLIGHT_COMPOSITE);
		}
		g2d.drawImage(ColorSlider.THUMB_IMAGE, 2, thumbY, null);
	}
}
