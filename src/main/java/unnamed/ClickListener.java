package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * "Configure Managers..." link: opens the options dialog on its Managers tab, then lists the
 * managers again.
 */
final class ClickListener extends MouseAdapter {
	private ManagerSelectionPanel panel;

	ClickListener(ManagerSelectionPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		OptionsDialog options = OptionsDialog.getInstance();
		options.loadSettings();
		options.show(options.managersPanel);
		this.panel.refreshManagers();
	}
}
