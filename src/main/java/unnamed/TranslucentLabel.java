/*
 * Label that paints normally and then fills its whole area with its background colour at an alpha
 * derived from the transparency setting. A transparency of 1 leaves the label as drawn, and 0
 * covers it completely.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.security.InvalidParameterException;

import javax.swing.JLabel;

public class TranslucentLabel extends JLabel {
	private float transparency = 1.0f;
	private Color backColor = null;

	public TranslucentLabel(float transparency) {
		super();
		setTransparency(transparency);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2d = (Graphics2D) g;
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, transparency));
		g2d.setColor(getBackground());
		g2d.fillRect(0, 0, getWidth(), getHeight());
	}

	public final void setTransparency(float transparency) {
		if (transparency < 0 || transparency > 1) {
			throw new InvalidParameterException("specified alpha not in [0;1]: " + transparency);
		}
		
		// Stored as overlay opacity. For example, 0.25 gives an alpha of 0.75, so the background
		// covers three quarters of the label.
		this.transparency = 1 - transparency;
	}
}
