/*
 * Panel that fills itself with a vertical gradient from its own color down to the calendar's
 * shared end color, then paints its children over it.
 */
package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

final class SolidGradientPanel extends JPanel {

   private Color color;


   SolidGradientPanel(
      CalendarView popup, LayoutManager layout, Color color) {
      super(layout);
      this.color = color;
   }


   /**
    * Filling before super.paint keeps the gradient behind the children; it runs from y 0 to the
    * current height, so it stretches on resize.
    */
   public final void paint(Graphics g) {
      Graphics2D g2d = (Graphics2D)g;
      GradientPaint gradPaint = new GradientPaint(0, 0, color,
                                                  0, getHeight(), CalendarView.gradientEndColor, false);
      g2d.setPaint(gradPaint);
      g.fillRect(0, 0, getWidth(), getHeight());
      super.paint(g);
   }

}
