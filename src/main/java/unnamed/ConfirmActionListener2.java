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
		// Calls access$700 with true, then access$600, which the close handlers also finish with.
		ConfigDialog.access$700(owner, true);
		ConfigDialog.access$600(owner);
	}
}
