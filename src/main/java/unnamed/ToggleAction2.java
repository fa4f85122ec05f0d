package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that calls FilterBar.setToggled on its view with true.
 */
final class ToggleAction2 extends AbstractAction {
	private FilterBar owner;

	ToggleAction2(FilterBar owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.setToggled(true);
	}
}
