package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToggleMouseAdapter extends MouseAdapter {
	private FlatToggleButton toggle = null;

	ToggleMouseAdapter(final FlatToggleButton toggle) {
		super();
		this.toggle = toggle;
	}

	// --------------------------------------------------
	// mouse events
	// --------------------------------------------------
	@Override
	public final void mouseEntered(final MouseEvent e) {

		// A selected toggle keeps its look on enter and on exit.
		if (!toggle.isSelected()) {
			toggle.showRollover();
		}
	}

	@Override
	public final void mouseExited(final MouseEvent e) {
		if (!toggle.isSelected()) {
			toggle.resetState();
		}
	}

	@Override
	public final void mousePressed(final MouseEvent e) {

		// if button which has been pressed is not "left button",
		// stop here.
		if (e.getButton() != MouseEvent.BUTTON1) {
			return;
		}

		// flag action
		if (toggle.isEnabled() && !toggle.isSelected()) {
			toggle.showSelected();
		}
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {

		// if button which has been released is not "left button",
		// stop here.
		if (e.getButton() != MouseEvent.BUTTON1) {
			return;
		}

		if (toggle.selectedFlag) {
			// Disarming happens before the bounds check, so it occurs wherever the button is
			// released.
			FlatToggleButton.setArmed(toggle, false);

			// if released beyond locations "inside button",
			// then do nothing
			if (e.getX() < 0 || e.getY() < 0 || e.getX() > toggle.getWidth()
					|| e.getY() > toggle.getHeight()) {
				return;
			}
			toggle.showRollover();
		}
	}
}
