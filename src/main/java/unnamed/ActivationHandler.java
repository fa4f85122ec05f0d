package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * An activation handler: when the window is activated and a refresh is pending,
 * the owning help display is refreshed.
 */
final class ActivationHandler extends WindowAdapter {

    /** Owning help display. */
    private HelpDisplay owner;

    /**
     * Creates a new activation handler.
     *
     * @param owner  Owning help display.
     */
    ActivationHandler(HelpDisplay owner) {
        super();
        this.owner = owner;
    }

    public final void windowActivated(WindowEvent winEvent)
    {
        // Refreshes are deferred until the window is activated.
        if (!owner.refreshPending)
       {
            return;
       }
        // The flag is cleared before refreshing.
        owner.setRefreshPending(false);
        owner.refresh();
    }

}
