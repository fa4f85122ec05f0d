package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that puts a preset date format in the date format field.
 */
final class DateFormatListener implements ActionListener {
    /** CSV export dialog. */
    private CsvExportPanel owner;

    /**
     * Create ActionListener instance installed to DateFormat.
     * @param owner CSV export dialog
     */
    DateFormatListener(final CsvExportPanel owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Overwrites any user-typed format with the preset pattern: day, short month, year, then
        // time to milliseconds.
        owner.dateFormatField.setText("dd MMM yyyy HH:mm:ss.SSS");
    }
}
