/*
 * Paint that hands drawing to a GradientPaintContext running from startColor at the given point to
 * endColor. The end point is always (80, 80), whatever the arguments.
 */
package unnamed;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public final class TwoColorPaint implements Paint {
   private Point2D startPoint;
   private Point2D endPoint;
   private Color startColor;
   private Color endColor;

   public TwoColorPaint(double x, double y, Color startColor, int mode, Color endColor) {
      this.startPoint = new Point2D.Double(x, y);
      this.startColor = startColor;
      this.endPoint = new Point2D.Double(80.0D, 80.0D);
      this.endColor = endColor;
   }

   @Override
   public final PaintContext createContext(ColorModel model, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform transform, RenderingHints hints) {
      Point2D start = transform.transform(this.startPoint, (Point2D)null);
      // The start point gets the full transform. The end point goes through deltaTransform, which
      // leaves out translation.
      Point2D delta = transform.deltaTransform(this.endPoint, (Point2D)null);
      return new GradientPaintContext(this, start, this.startColor, delta, this.endColor);
   }

   @Override
   public final int getTransparency() {
      // The AND of the two alphas is 255 only when both are 255, which gives OPAQUE (1). Otherwise
      // the result is TRANSLUCENT (3); for example, 255 & 128 = 128.
      return (this.startColor.getAlpha() & this.endColor.getAlpha()) == 255 ? 1 : 3;
   }
}
