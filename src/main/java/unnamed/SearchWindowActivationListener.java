package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.tortaria.logmx.AppConfig;

/**
 * When the find window comes up: the texts searched before fill its list and the text field
 * takes the focus.
 */
final class SearchWindowActivationListener extends WindowAdapter {
	private FindDialog2 dialog;

	SearchWindowActivationListener(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void windowActivated(WindowEvent e) {
		String text = dialog.getSearchText();
		dialog.searchCombo.removeAllItems();
		for (String searched : AppConfig.getRecentSearches()) {
			dialog.searchCombo.addItem(searched);
		}
		dialog.searchCombo.getEditor().setItem(text);
		dialog.searchCombo.getEditor().selectAll();
		dialog.searchCombo.getEditor().getEditorComponent().requestFocusInWindow();
		FindDialog2.refreshOkButton(dialog);
	}
}
