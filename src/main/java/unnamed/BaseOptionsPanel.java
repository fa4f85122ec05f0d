package unnamed;

import javax.swing.JPanel;

/**
 * A tab of the options dialog; keeps the dialog as parent window of the messages it shows.
 */
public abstract class BaseOptionsPanel extends JPanel {

    final OptionsDialog parentWindow;

    public BaseOptionsPanel(OptionsDialog parentWindow) {
        this.parentWindow = parentWindow;
    }
}
