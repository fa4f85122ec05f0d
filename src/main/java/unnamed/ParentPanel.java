package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel that refreshes itself when one of its check boxes changes; its text fields select their
 * whole text on focus.
 */
abstract class ParentPanel extends JPanel {

    abstract void refresh();

    final void watch(JCheckBox box) {
        box.addItemListener(new ItemChangeListener2(this));
    }

    final void selectAllOnFocus(JTextField field) {
        field.addFocusListener(new SelectAllOnFocus(this));
    }
}
