/*
 * Menu item that listens to its own clicks and, when chosen, asks the owner's main window to open
 * the source string it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Menu item opening a single previously opened file
 */
final class OpenFileMenuItem extends JMenuItem implements ActionListener {
    private String key = null;
    private FileActions owner;

    public OpenFileMenuItem(FileActions owner, String source) {
        super();
        this.owner = owner;
        // The label shows an abbreviated form of the source, while key keeps the full string that
        // openFile receives.
        this.setText(TextUtils.abbreviate(source));
        this.key = source;
        addActionListener(this);
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
         this.owner.mainWindow.openFile(this.key);
    }
}
