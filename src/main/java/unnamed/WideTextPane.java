/*
 * Text pane whose setSize, getSize and getPreferredSize never go below 1600 pixels wide, so inside
 * a scroll pane it scrolls sideways instead of wrapping lines.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTextPane;

/**
 * Text pane keeping a width of at least 1600 pixels and
 * not tracking the viewport width.
 *
 */
final class WideTextPane extends JTextPane {
    WideTextPane(AlertsFrame logPanel) {
    }

    public final void setSize(Dimension d) {
        // The caller's Dimension is changed in place, so an 800 by 300 argument becomes 1600 by
        // 300 for the caller too.
        if (d.width < 1600) {
            d.width = 1600;
        }

        super.setSize(d);
    }

    public final Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();

        if (size.width < 1600) {
            size.width = 1600;
        }

        return size;
    }

    public final Dimension getSize() {
        Dimension size = super.getSize();

        if (size.width < 1600) {
            size.width = 1600;
        }

        return size;
    }

    public final boolean getScrollableTracksViewportWidth() {
        return false;
    }
}
