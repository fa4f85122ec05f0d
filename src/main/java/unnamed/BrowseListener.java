/*
 * Opens a directory chooser for the workspace element dialog's logs directory and puts the chosen
 * absolute path into its directory field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Lets the user pick the logs directory, starting from the one typed in the field.
 */
final class BrowseListener implements ActionListener {
    private WorkspaceElementDialog dialog;

    BrowseListener(WorkspaceElementDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        String current = dialog.dirField.getText().trim();
        // A blank field, spaces included, starts the chooser at LogViewController's default
        // directory instead.
        JFileChooser chooser = new JFileChooser(current.length() != 0 ? new File(current)
                : LogViewController.getDefaultDirectory());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Logs Directory");
        // Cancelling leaves the field unchanged.
        if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
            dialog.dirField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }
}
