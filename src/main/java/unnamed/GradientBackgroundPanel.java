/*
 * Panel that paints a vertical gradient between two colors over its whole area, draws the calendar
 * popup's image near its right edge, then lets the superclass paint its children on top.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class GradientBackgroundPanel extends JPanel {

   private Color startColor;
   private Color endColor;
   private CalendarView popup;


   GradientBackgroundPanel(CalendarView popup,
                           LayoutManager layout,
                           Color startColor, Color endColor) {
      super(layout);
      this.popup = popup;
      this.startColor = startColor;
      this.endColor = endColor;
   }


   /**
    * The gradient runs from y 0 to the current height, so it stretches on resize; the image x is
    * the width minus 10.
    */
   public final void paint(Graphics graphics) {
      Graphics2D g2d = (Graphics2D)graphics;
      GradientPaint gradPaint = new GradientPaint(0, 0, startColor,
                                                  0, getHeight(), endColor, false);
      g2d.setPaint(gradPaint);
      g2d.fillRect(0, 0, getWidth(), getHeight());
      g2d.drawImage(popup.image, getWidth() - 12 + 2, 0, null);
      super.paint(graphics);
   }

}
