package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import com.tortaria.logmx.LogMX;

/**
 * Help window: shows the HTML pages of the "help" folder, with previous, next and home buttons.
 */
public final class HelpDisplay extends JFrame
{
    /** Page on date formats. */
    public static final String HELP_FILE = "date_formats.html";
    /** Page of the date format help topic. */
    public static final String MAIN_PAGE = HELP_FILE;
    /** Home page: the first use tips. */
    public static final String TIPS_PAGE = "index.html";

    /** The one help window, created on first use. */
    private static HelpDisplay instance = null;

    private final JEditorPane pane = new JEditorPane();
    private final HelpToolbar toolbar;
    /** Pages visited, and the index of the one shown. */
    private final List<String> history = new ArrayList<String>();
    private int position = -1;

    /** Address of the page shown. */
    String currentUrl = null;
    /** Set when a page could not be shown: it is loaded again when the window is activated. */
    boolean refreshPending = false;

    private HelpDisplay()
    {
        super("Help");
        pane.setEditable(false);
        pane.addHyperlinkListener(new LinkHandler(this));
        toolbar = new HelpToolbar(this);
        toolbar.setFloatable(false);
        getContentPane().add(toolbar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        addWindowListener(new ActivationHandler(this));
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setSize(600, 500);
    }

    /**
     * Shows a page of the help folder in the help window, over the given component's window.
     */
    public static void showHelp(Component parent, String title, String page)
    {
        if (instance == null)
        {
            instance = new HelpDisplay();
            final Window owner = parent instanceof Window ? (Window) parent
                : parent == null ? null : SwingUtilities.getWindowAncestor(parent);
            if (owner != null)
                UiHelper.centerOver(instance, owner);
            else
                UiHelper.center(instance);
        }
        instance.setTitle(title);
        instance.showPage(pageUrl(page), false, true);
        instance.setVisible(true);
        instance.toFront();
    }

    private static String pageUrl(String page)
    {
        return new File(LogMX.getHelpDir(), page).toURI().toString();
    }

    /**
     * Shows a page.
     * @param url address of the page
     * @param reload true to read the page again even if it is the one shown
     * @param record true to add the page to the history (unless it is already the current entry)
     */
    final void showPage(String url, boolean reload, boolean record)
    {
        try
        {
            if (reload)
                pane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
            pane.setPage(url);
        }
        catch (final Exception e)
        {
            pane.setContentType("text/html");
            pane.setText("<HTML><BODY>Unable to show page " + url + "</BODY></HTML>");
            setRefreshPending(true);
        }
        currentUrl = url;
        if (record && (position < 0 || !url.equals(history.get(position))))
        {
            // Going to a new page drops the pages after the current one.
            while (history.size() > position + 1)
                history.remove(history.size() - 1);
            history.add(url);
            position++;
        }
        toolbar.previousButton.setEnabled(position > 0);
        toolbar.nextButton.setEnabled(position < history.size() - 1);
    }

    /** Goes back to the previous page. */
    final void removeSelected()
    {
        if (position > 0)
        {
            position--;
            showPage(history.get(position), false, false);
        }
    }

    /** Goes forward to the next page. */
    final void perform()
    {
        if (position < history.size() - 1)
        {
            position++;
            showPage(history.get(position), false, false);
        }
    }

    /** Goes to the home page. */
    final void apply()
    {
        showPage(pageUrl(TIPS_PAGE), false, true);
    }

    final void applyAlwaysOnTop(boolean onTop)
    {
        setAlwaysOnTop(onTop);
    }

    final void setRefreshPending(boolean pending)
    {
        refreshPending = pending;
    }

    /** Loads the current page again, on the event thread. */
    final void refresh()
    {
        SwingUtilities.invokeLater(new RefreshTask(this));
    }
}
