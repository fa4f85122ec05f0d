/*
 * Swing border that reserves two pixels at the bottom of a component and paints them as two
 * horizontal lines, the upper in topColor and the lower in bottomColor.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class BottomLineBorder implements Border
{
    private Color topColor;
    private Color bottomColor;


    BottomLineBorder(Color topColor, Color bottomColor)
    {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }


    public final Insets getBorderInsets(Component component)
    {
        // Only the bottom inset is non-zero, so these two rows are exactly the area paintBorder
        // fills.
        return new Insets(0, 0, 2, 0);
    }


    public final boolean isBorderOpaque()
    {
        return true;
    }


    public final void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
    {
        Color	prevColor = graphics.getColor();

        graphics.setColor(topColor);
        // Lines span the full width at rows height-2 and height-1, counted from the graphics
        // origin rather than from the x and y arguments; for height 20 they land on rows 18 and
        // 19.
        graphics.drawLine(0, height - 2, width - 1, height - 2);
        graphics.setColor(bottomColor);
        graphics.drawLine(0, height - 1, width - 1, height - 1);

        // The caller's colour is restored so painting after the border is unaffected.
        graphics.setColor(prevColor);
    }
}
