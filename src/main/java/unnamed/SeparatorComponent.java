/*
 * Draws a two-pixel etched line in shades of the background color: a darker top row, then a
 * brighter row under it.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Fixed-size etched line: a darker pixel row over a brighter one.
 */
final class SeparatorComponent extends JComponent
{
    /**
     * The preferred, minimum and maximum sizes are all the same, so layouts that honor them keep
     * the line at a fixed size.
     */
    SeparatorComponent(Dimension size)
    {
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
    }

    @Override
    protected final void paintComponent(Graphics g)
    {
        g.setColor(getBackground().darker());
        g.drawLine(0, 0, getWidth() - 1, 0);
        g.setColor(getBackground().brighter());
        g.drawLine(0, 1, getWidth() - 1, 1);
    }
}
