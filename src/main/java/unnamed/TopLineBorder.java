/*
 * Swing border that reserves two pixels at the top of a component and paints them as two
 * horizontal lines, the upper in topColor and the one below it in bottomColor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class TopLineBorder implements Border
{
    private Color topColor;
    private Color bottomColor;


    TopLineBorder(Color topColor, Color bottomColor)
    {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }


    public final Insets getBorderInsets(Component component)
    {
        // Only the top inset is non-zero, matching the two rows paintBorder fills.
        return new Insets(2, 0, 0, 0);
    }


    public final boolean isBorderOpaque()
    {
        return true;
    }


    public final void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
    {
        Color	prevColor = graphics.getColor();

        graphics.setColor(topColor);
        // Rows 0 and 1 span the full width from the graphics origin, independent of the x and y
        // arguments; the caller's colour is restored afterwards.
        graphics.drawLine(0, 0, width - 1, 0);
        graphics.setColor(bottomColor);
        graphics.drawLine(0, 1, width - 1, 1);

        graphics.setColor(prevColor);
    }
}
