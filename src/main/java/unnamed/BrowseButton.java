package unnamed;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * "Browse..." button of the Logs Directory tab, with its folder icon.
 */
final class BrowseButton extends JButton {
    BrowseButton(WorkspaceElementDialog dialog, String text, ImageIcon icon) {
        super(text, icon);
        setToolTipText("Choose the logs directory");
    }
}
