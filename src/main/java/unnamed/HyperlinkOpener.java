package unnamed;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Listener of hyperlink click.
 */
final class HyperlinkOpener implements HyperlinkListener {

    /** Owner frame. */
    private AboutDialog frame;

    /**
     * Constructor.
     *
     * @param frame Owner frame.
     */
    HyperlinkOpener(AboutDialog frame) {
        this.frame = frame;
    }

    /**
     * Opens an activated link in the default browser.
     */
    public final void hyperlinkUpdate(HyperlinkEvent e) {
        // ENTERED and EXITED hover events are ignored, so only a click opens the link.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        try {

            /*
             * Launches default browser.
             */
            BrowserLauncher.getInstance().openUrl(e.getURL().toString());

        } catch (Exception ex) {
            // Any exception, including one from a null URL, is shown as a warning instead of
            // propagating.
            Dialogs.showWarning("Unable to open URL " +
                    "[" + e.getURL() + "] with default system browser", this.frame);
        }
    }

}
