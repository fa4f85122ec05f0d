/*
 * Builds a new GradientPaint for every fill, from the top-left corner of the shape's bounds to its
 * bottom-left or top-right corner, so one instance fits shapes of any size.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Paint going from one colour to another over the height (vertical) or width of the shape it
 * fills.
 */
final class LevelGradient implements Paint
{
	private final Color from;
	private final Color to;
	private final boolean vertical;

	LevelGradient(Color from, Color to, boolean vertical)
	{
		this.from = from;
		this.to = to;
		this.vertical = vertical;
	}

	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
			AffineTransform xform, RenderingHints hints)
	{
		float x = (float) userBounds.getX();
		float y = (float) userBounds.getY();
		// Horizontal keeps y fixed and spans the width; vertical keeps x fixed and spans the
		// height.
		float x2 = vertical ? x : x + (float) userBounds.getWidth();
		float y2 = vertical ? y + (float) userBounds.getHeight() : y;
		return new GradientPaint(x, y, from, x2, y2, to).createContext(cm, deviceBounds, userBounds, xform, hints);
	}

	public int getTransparency()
	{
		// Alphas lie in 0..255, so the AND is 255 only when both colors are fully opaque; 255 and
		// 128 give 128, which is translucent.
		return (from.getAlpha() & to.getAlpha()) == 0xff ? OPAQUE : TRANSLUCENT;
	}
}
