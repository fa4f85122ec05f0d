/*
 * When the popup is about to show, turns on refresh for the owner's parser tree; hiding or
 * cancelling the popup leaves it as it is.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupRefreshListener implements PopupMenuListener {

	private ParserEditor owner;

	PopupRefreshListener(ParserEditor owner) {
		this.owner = owner;
	}

	@Override
	public final void popupMenuCanceled(PopupMenuEvent e) {
		// nothing to do
	}

	@Override
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// nothing to do
	}

	@Override
	public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		this.owner.parserTree.setRefreshEnabled(true);
	}

}
