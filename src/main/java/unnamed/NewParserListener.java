/*
 * On each action, starts a new ParserLoadThread, so its work runs outside the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewParserListener implements ActionListener {

	final ChangeCallback owner;


	NewParserListener(ChangeCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new ParserLoadThread(this, "LogMX_NewParserModalDialog").start();
	}

}
