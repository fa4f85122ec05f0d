/*
 * Adapts a Runnable to a Swing Action: every actionPerformed call runs it directly and ignores the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RunnableAction extends AbstractAction {

	private Runnable action = null;

	RunnableAction(final Log4jTagsDialog owner, final Runnable action) {
		super();
		this.action = action;
	}

	public final void actionPerformed(final ActionEvent e) {
		action.run();
	}
}
