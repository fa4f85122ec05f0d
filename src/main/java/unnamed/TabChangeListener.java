package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab change of the workspace element dialog (rechecks OK) or of the parser dialog (the page
 * switch runs later in SelectTabRunnable).
 */
final class TabChangeListener implements ChangeListener {
	private WorkspaceElementDialog elementDialog = null;

	AddParserDialog dialog = null;

	/** Page shown before the change; SelectTabRunnable applies its edits. */
	AbstractEditorPage selectedTab = null;

	TabChangeListener(WorkspaceElementDialog dialog) {
		this.elementDialog = dialog;
	}

	TabChangeListener(AddParserDialog dialog) {
		this.dialog = dialog;
	}

	public final void stateChanged(ChangeEvent e) {
		if (elementDialog != null) {
			elementDialog.updateOkButton();
			return;
		}
		SwingUtilities.invokeLater(new SelectTabRunnable(this));
	}
}
