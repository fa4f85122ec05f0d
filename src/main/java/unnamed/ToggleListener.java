package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that toggles the column selection of the CSV export panel.
 */
final class ToggleListener implements ActionListener {
    /** CSV export dialog. */
    private CsvExportPanel owner;

    /**
     * Create a listener that toggles the column selection.
     * @param owner CSV export dialog
     */
    ToggleListener(final CsvExportPanel owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // The toggling logic stays in the panel. This listener only forwards the press and ignores
        // the event.
        owner.toggleColumnSelection();
    }
}
