package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

/**
 * A click on the help icon opens the page on regular expressions in the help window.
 */
final class RegexHelpClickListener extends MouseAdapter {
	private FindDialog2 dialog;

	RegexHelpClickListener(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		HelpDisplay.showHelp(dialog, "Regular expressions", new File(FindDialog2.regexpHelpUrl).getName());
	}
}
