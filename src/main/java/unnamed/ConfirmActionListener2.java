package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener2 implements ActionListener {
	private ConfigDialog owner;

	ConfirmActionListener2(final ConfigDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Sets confirmed, then hides the dialog, which the close handlers also finish with.
		owner.confirmed = true;
		owner.setVisible(false);
	}
}
