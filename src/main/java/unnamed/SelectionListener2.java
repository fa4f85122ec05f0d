package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener that updates the dialog buttons once a selection change is done.
 */
final class SelectionListener2 implements ListSelectionListener {
    /** Columns settings dialog. */
    private ColumnsSettingsDialog target;

    /**
     * Create a {@link javax.swing.event.ListSelectionListener} that updates
     * the dialog buttons.
     *
     * @param table column table
     * @param dialog columns settings dialog
     */
    SelectionListener2(final ColumnChooserTable table,
            final ColumnsSettingsDialog dialog) {
        this.target = dialog;
    }

    /**
     * {@inheritDoc}
     */
    public final void valueChanged(final ListSelectionEvent event) {
        // Intermediate events are skipped while the selection is still changing, so buttons are
        // updated once per completed change.
        if (!event.getValueIsAdjusting()) {
            target.updateButtons();
        }
    }
}
