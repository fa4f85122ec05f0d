/*
 * Each action event calls refreshParsers on the owning ChangeCallback, whatever the event's
 * source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {

	private ChangeCallback owner;


	RefreshActionListener(ChangeCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.owner.refreshParsers();
	}

}
