package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls OwnerView.access$000 on its view with true.
 */
final class ToggleAction2 extends AbstractAction {
	private OwnerView owner;

	ToggleAction2(OwnerView owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		OwnerView.access$000(owner, true);
	}
}
