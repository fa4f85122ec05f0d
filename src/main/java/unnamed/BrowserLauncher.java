package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens web addresses in the system's default browser.
 */
public final class BrowserLauncher
{
    private static BrowserLauncher instance = null;

    private BrowserLauncher()
    {
    }

    public static synchronized BrowserLauncher getInstance()
    {
        if (instance == null)
            instance = new BrowserLauncher();
        return instance;
    }

    /**
     * @return true when a default browser can be launched on this system
     */
    public final boolean isSupported()
    {
        return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
    }

    public final void openUrl(String url) throws Exception
    {
        Desktop.getDesktop().browse(new URI(url));
    }
}
