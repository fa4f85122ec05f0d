package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Help label of an export panel: explains the date format and opens the help page about it.
 */
final class DateFormatHelpListener extends MouseAdapter {
	private ExportPanel panel;

	DateFormatHelpListener(ExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		Dialogs.showInfo("Note: this feature only works with parsers\nthat handle absolute dates.", this.panel.owner);
		HelpDisplay.showHelp(this.panel.owner, "Date formats", HelpDisplay.HELP_FILE);
	}
}
