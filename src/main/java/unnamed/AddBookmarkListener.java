package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.ParserRule;

final class AddBookmarkListener implements ActionListener
{
	private RedirectsPanel panel;

	AddBookmarkListener(RedirectsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		ParserRule bookmark = new ParserRule();

		RedirectDialog dlg = new RedirectDialog(this.panel.dialog, bookmark);

		// The new rule is added only on confirm. Cancelling drops it and leaves modified
		// unchanged.
		if (dlg.show())
		{
			this.panel.redirects.add(bookmark);
			this.panel.redirects.refresh();
			this.panel.modified = true;
		}
	}
}
