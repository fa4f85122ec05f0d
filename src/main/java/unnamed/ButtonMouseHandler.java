package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ButtonMouseHandler extends MouseAdapter {
	/**
	 * Menu bar item
	 */
	private MenuBarItem owner;

	/**
	 * Constructor
	 */
	ButtonMouseHandler(final MenuBarItem owner) {
		this.owner = owner;
	}

	/**
	 * Handle mouse entered
	 */
	@Override
	public final void mouseEntered(final MouseEvent arg0) {
		// do nothing if disabled or active
		if (owner.disabled || (owner.active)) {
			return;
		}

		// hover state
		owner.setState(MenuBarItem.HOVER);
	}

	/**
	 * Handle mouse exited
	 */
	@Override
	public final void mouseExited(final MouseEvent arg0) {
		// do nothing if disabled or active
		if (owner.disabled || (owner.active)) {
			return;
		}

		// Disabled and active items skip this, so the active look stays after the mouse leaves.
		owner.restoreState();
	}

	/**
	 * Handle mouse pressed
	 */
	@Override
	public final void mousePressed(final MouseEvent arg1) {
		// do nothing if disabled
		if (owner.disabled) {
			return;
		}

		// handle only left click
		if (arg1.getButton() != MouseEvent.BUTTON1) {
			return;
		}

		// de-activate previous
		final MenuBarItem prev;
		// Clearing the previous item first keeps two items from showing as selected. If it is this
		// same item, it is selected again below.
		if ((prev = owner.menuBar.getSelectedItem()) != null) {
			prev.setSelected(false);
		}

		// activate this item
		owner.setSelected(true);
		owner.menuBar.setSelectedItem(owner);
	}
}
