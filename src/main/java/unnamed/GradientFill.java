package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Two-color gradient spread over the bounds of the shape being filled, top to bottom when
 * vertical, else left to right. It holds no per-shape state, so one instance can fill any shape.
 */
public final class GradientFill implements Paint {
	private final Color startColor;
	private final Color endColor;
	private final boolean vertical;

	public GradientFill(final Color startColor, final Color endColor, final boolean vertical) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.vertical = vertical;
	}

	public final PaintContext createContext(final ColorModel cm, final Rectangle deviceBounds,
			final Rectangle2D userBounds, final AffineTransform xform, final RenderingHints hints) {
		final float x1 = (float) userBounds.getMinX();
		final float y1 = (float) userBounds.getMinY();
		final float x2 = vertical ? x1 : (float) userBounds.getMaxX();
		final float y2 = vertical ? (float) userBounds.getMaxY() : y1;
		return new GradientPaint(x1, y1, startColor, x2, y2, endColor).createContext(cm, deviceBounds, userBounds,
				xform, hints);
	}

	public final int getTransparency() {
		return (startColor.getAlpha() & endColor.getAlpha()) == 255 ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
	}
}
