/*
 * Popup menu that hides itself when an Escape key event is still unconsumed after the standard
 * menu key handling.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Popup menu that is hidden upon ESC.
 *
 */
public class EscClosingPopupMenu extends JPopupMenu {

	@Override
	public void processKeyEvent(KeyEvent e, 
			MenuElement[] path, MenuSelectionManager manager) {

		super.processKeyEvent(e, path, manager);
		
		// Checked after super, so Escape is only acted on here when the default handling left it
		// unconsumed.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && !e.isConsumed()) {
		
			setVisible(false);
			e.consume();
		}
		
	}
}
