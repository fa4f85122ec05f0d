/*
 * Swing action with the given text and icon that calls run on its ActionSpec each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RunAction2 extends AbstractAction {

	private ActionSpec target;


	RunAction2(ActionOwner owner, String text, Icon icon, ActionSpec target) {
		super(text, icon);
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.target.run();
	}

}
