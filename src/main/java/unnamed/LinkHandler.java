/*
 * Handles clicks on links in the help display: links that target an HTML frame are handed to the
 * pane's HTMLDocument so only that frame reloads, and any other link's URL text goes to the owning
 * display's showPage.
 */
package unnamed;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
 * Link handler.
 */
final class LinkHandler implements HyperlinkListener
{
    /** Owning help window. */
    private HelpDisplay owner;

    /**
     * Creates a link handler.
     *
     * @param owner  Owning help display.
     */
    LinkHandler(HelpDisplay owner) {
        this.owner = owner;
    }

    public final void hyperlinkUpdate(HyperlinkEvent hyperlinkEvent)
    {
        // Only ACTIVATED events act; ENTERED and EXITED hover events are ignored.
        if (hyperlinkEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
     {
            // The event source must be a JEditorPane, or this cast throws ClassCastException.
            final JEditorPane pane = (JEditorPane) hyperlinkEvent.getSource();
            if (hyperlinkEvent instanceof HTMLFrameHyperlinkEvent) {
                final HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)hyperlinkEvent;
                final HTMLDocument doc = (HTMLDocument)pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
            } else {
                owner.showPage(hyperlinkEvent.getURL().toString(), false, true);
            }
        }
    }
}
