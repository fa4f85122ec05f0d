package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Listener that updates the dialog buttons while the mouse is dragged.
 */
final class DragListener2 extends MouseMotionAdapter {
    /** Columns settings dialog. */
    private ColumnsSettingsDialog target;

    /**
     * Create a {@link java.awt.event.MouseMotionListener} that updates the
     * dialog buttons on drag.
     * @param table column table
     * @param dialog columns settings dialog window
     */
    DragListener2(final ColumnChooserTable table,
            final ColumnsSettingsDialog dialog) {
        super();
        this.target = dialog;
    }

    /**
     * {@inheritDoc}
     */
    public final void mouseDragged(final MouseEvent event) {
        // Runs on every drag step, so updateButtons must stay cheap. The selection listener skips
        // adjusting events; this one does not.
        target.updateButtons();
    }
}
