package unnamed;

import java.awt.Color;

/**
 * Part of the pattern translation drawn in one colour.
 */
final class ColoredSegment
{
    final int offset;
    final int length;
    final Color color;

    ColoredSegment(LogPatternPanel panel, int offset, int length, Color color)
    {
        this.offset = offset;
        this.length = length;
        this.color = color;
    }
}
