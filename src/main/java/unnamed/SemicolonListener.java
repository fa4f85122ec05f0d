package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that puts a semicolon in the delimiter field.
 */
final class SemicolonListener implements ActionListener {
    /** CSV export dialog. */
    private CsvExportPanel owner;

    /**
     * Create a listener installed to SemicolonField.
     * @param owner CSV export dialog.
     */
    SemicolonListener(final CsvExportPanel owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(final ActionEvent event) {
        // Replaces whatever delimiter the field held. The user can still edit it afterwards.
        owner.delimiterField.setText(";");
    }
}
