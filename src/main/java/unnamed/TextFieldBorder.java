package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border of a number field: a line a shade darker than the panel around it, and a one-pixel
 * margin in the field's own background, so the validity color shows up to the line.
 */
final class TextFieldBorder extends AbstractBorder
{
    private NumberField field;
    private Color lineColor;

    TextFieldBorder(NumberField field, Color panelColor)
    {
        this.field = field;
        this.lineColor = panelColor.darker();
    }

    @Override
    public final void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        g.setColor(lineColor);
        g.drawRect(x, y, w - 1, h - 1);
        g.setColor(field.getBackground());
        g.drawRect(x + 1, y + 1, w - 3, h - 3);
    }

    @Override
    public final Insets getBorderInsets(Component c, Insets insets)
    {
        insets.top = insets.left = insets.bottom = insets.right = 2;
        return insets;
    }
}
