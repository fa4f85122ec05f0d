package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a choice of the dialog selects it and closes the dialog, as OK does.
 */
final class RadioMouseListener extends MouseAdapter {
	private ChoiceDialog dialog;

	RadioMouseListener(ChoiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			this.dialog.setVisible(false);
		}
	}
}
