/*
 * Computes each pixel by projecting it onto the start-to-end vector, clamping that fraction to
 * 0..1 and blending the two colors channel by channel into a new raster for each request. The
 * fields are fixed at construction, so every getRaster call is independent of the ones before it.
 */
package unnamed;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paint context of TwoColorPaint: the color runs from the start color at the start point to the
 * end color one delta further, and stays at the end colors beyond.
 */
final class GradientPaintContext implements PaintContext {
	private final double x0;
	private final double y0;
	private final double dx;
	private final double dy;
	private final double lengthSquared;
	private final Color startColor;
	private final Color endColor;

	GradientPaintContext(final TwoColorPaint paint, final Point2D start, final Color startColor, final Point2D delta,
			final Color endColor) {
		this.x0 = start.getX();
		this.y0 = start.getY();
		this.dx = delta.getX();
		this.dy = delta.getY();
		// Dividing the dot product by the squared length gives the fraction along delta without a
		// square root; zero means start and end coincide.
		this.lengthSquared = dx * dx + dy * dy;
		this.startColor = startColor;
		this.endColor = endColor;
	}

	public final void dispose() {
	}

	public final ColorModel getColorModel() {
		// Its four bands come in red, green, blue, alpha order, the order used to fill pixel
		// below.
		return ColorModel.getRGBdefault();
	}

	public final Raster getRaster(final int x, final int y, final int w, final int h) {
		final WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
		final int[] pixel = new int[4];
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				// Example: start (0,0), delta (10,0) and a pixel at x 5 give t = 50 / 100 = 0.5.
				// With zero length every pixel gets the start color.
				double t = lengthSquared == 0 ? 0 : ((x + i - x0) * dx + (y + j - y0) * dy) / lengthSquared;
				t = Math.max(0, Math.min(1, t));
				pixel[0] = mix(startColor.getRed(), endColor.getRed(), t);
				pixel[1] = mix(startColor.getGreen(), endColor.getGreen(), t);
				pixel[2] = mix(startColor.getBlue(), endColor.getBlue(), t);
				pixel[3] = mix(startColor.getAlpha(), endColor.getAlpha(), t);
				raster.setPixel(i, j, pixel);
			}
		}
		return raster;
	}

	private static int mix(final int a, final int b, final double t) {
		// Adding 0.5 before truncating rounds to the nearest value, because the mix never goes
		// below 0; mixing 0 and 255 at 0.5 gives 128.
		return (int) (a + (b - a) * t + 0.5);
	}
}
