package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that ignores clicks.
 */
final class EmptyMouseListener extends MouseAdapter {
    /** Create an empty {@link java.awt.event.MouseListener}. */
    EmptyMouseListener(final ColumnChooserTable table) { }

    /**
     * {@inheritDoc}
     */
    public final void mouseClicked(final MouseEvent event) { }
}
