package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTML;

import com.tortaria.logmx.business.LogEntry;

/**
 * Follows the entry links of the alerts console: a hand cursor over a link, a click opens its
 * entry.
 */
final class DashboardMouseHandler extends MouseAdapter
{
	private AlertsFrame frame;

	DashboardMouseHandler(AlertsFrame frame)
	{
		this.frame = frame;
	}

	/** The attributes of the link under the mouse, or null. */
	private AttributeSet linkAt(MouseEvent e)
	{
		int pos = frame.console.viewToModel2D(e.getPoint());
		if (pos < 0)
			return null;
		Element element = ((StyledDocument) frame.console.getDocument()).getCharacterElement(pos);
		AttributeSet attributes = element.getAttributes();
		return attributes.getAttribute(HTML.Attribute.HREF) != null ? attributes : null;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		AttributeSet link = linkAt(e);
		if (link == null)
			return;
		WeakReference<?> ref = (WeakReference<?>) link.getAttribute(AlertsFrame.MARKER_KEY);
		LogEntry entry = ref == null ? null : (LogEntry) ref.get();
		AlertsFrame.openEntryLink(frame, (String) link.getAttribute(HTML.Attribute.HREF), entry);
	}

	@Override
	public final void mouseMoved(MouseEvent e)
	{
		frame.console.setCursor(linkAt(e) != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
				: Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
	}
}
