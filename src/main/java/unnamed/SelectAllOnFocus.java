package unnamed;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Selects all text when this field gets the focus.
 *
 */
final class SelectAllOnFocus extends FocusAdapter {
	/**
	 * The panel argument is ignored.
	 */
	SelectAllOnFocus(ParentPanel parentpanel) {
	}

	public final void focusGained(FocusEvent e) {
        Component c = e.getComponent();

        if (c != null) {
            ((JTextField)c).selectAll();
        }
    }
}
