/*
 * Opens a directory chooser at the directory typed in the General tab's default directory field,
 * and writes the chosen directory's absolute path back into that field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * Lets the user pick the default Open directory of the General tab.
 */
final class BrowseActionListener implements ActionListener {

    private OptionsPanel panel;

    BrowseActionListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser(panel.defaultDirField.getText());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setFileFilter(new DirectoryFilter(this));
        // Cancelling leaves the field unchanged.
        if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
            panel.defaultDirField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }
}
