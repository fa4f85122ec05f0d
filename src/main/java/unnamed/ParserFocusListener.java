package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Commits the editor's edit when focus is lost.
 */
final class ParserFocusListener implements FocusListener {

	private ParserEditor owner;


	ParserFocusListener(ParserEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		// nothing to do
	}

	@Override
	public final void focusLost(FocusEvent e) {
		// The event is not checked, so every focus loss commits, temporary ones included.
		ParserEditor.commitEdit(this.owner);
	}

}
