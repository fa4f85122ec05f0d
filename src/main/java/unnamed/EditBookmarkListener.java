/*
 * Opens the selected redirect rule in a redirect dialog that edits it in place; when the dialog is
 * confirmed, the list is refreshed and the panel is marked modified.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.ParserRule;

final class EditBookmarkListener implements ActionListener
{
	private RedirectsPanel panel;

	EditBookmarkListener(RedirectsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		ParserRule bookmark = this.panel.redirects.getSelected();

		if (bookmark == null)
		{
			return;
		}

		RedirectDialog dlg = new RedirectDialog(this.panel.dialog, bookmark);

		if (dlg.show())
		{
			this.panel.redirects.refresh();
			this.panel.modified = true;
		}
	}
}
