/*
 * Swing action that, when fired, calls last() on the tab bar of the main window reached through
 * its WindowMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class NavigatorLastAction extends AbstractAction {
	
	private WindowMenu owner = null;
	
	NavigatorLastAction(WindowMenu owner, String text, Icon icon) {
		
		super(text, icon);
		
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		owner.mainWindow.getTabBar().last();
	}
}
