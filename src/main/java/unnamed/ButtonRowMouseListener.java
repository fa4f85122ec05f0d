package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the free space of the open dialog's button row hides the options cards.
 */
final class ButtonRowMouseListener extends MouseAdapter {
	private OpenFileDialog dialog;

	ButtonRowMouseListener(OpenFileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		this.dialog.showPanel(-1);
	}
}
