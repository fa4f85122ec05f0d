package unnamed;

import javax.swing.JPanel;

/**
 * A tab of the options dialog that reaches back to the dialog (and its main window).
 */
public abstract class BasePanel2 extends JPanel {

    final OptionsDialog owner;

    public BasePanel2(OptionsDialog owner) {
        this.owner = owner;
    }
}
