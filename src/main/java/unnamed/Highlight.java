package unnamed;

import java.awt.Color;

/**
 * A colour over rows startRow to endRow. The -1 and null defaults are always overwritten by the
 * constructor.
 */
final class Highlight
{
    /** index of starting row */
    public int		startRow = -1;
    /** index of ending row */
    public int		endRow = -1;
    /** highlight color */
    public Color		color = null;


    public Highlight(LogPatternPanel logPatternPanel, int startRow, int endRow, Color color)
    {
        this.startRow = startRow;
        this.endRow = endRow;
        this.color = color;
    }
}
