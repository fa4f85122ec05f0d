package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.SearchFileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the searches of the find dialog on the current tab and keeps their results: the found
 * entries are outlined, optionally marked, and counted in the status bar.
 */
public final class SearchManager
{
	private static SearchManager instance = null;

	private SearchManager()
	{
	}

	public static SearchManager getInstance()
	{
		if (instance == null)
			instance = new SearchManager();
		return instance;
	}

	/**
	 * Runs the search given and shows its results in the current tab.
	 * @param search the search, holding its query and the entries to search
	 * @param resultMode 0: found entries outlined, 1: also marked, 2: shown in a new tab
	 */
	public final void runSearch(ProgressListener search, int resultMode)
	{
		MainWindow window = MainWindow.getInstance();
		FileContext tab = window.getCurrentTab();
		if (tab.progressListener != null && tab.progressListener != search)
			tab.progressListener.close();
		tab.progressListener = search;
		if (search.getQuery().isEmpty())
		{
			updateStatus();
			return;
		}
		List matches = search.getEntries();
		if (resultMode == 2)
		{
			showInNewTab(search, tab);
			return;
		}
		if (resultMode == 1)
		{
			for (Object match : matches)
				tab.buffer.add(((SearchMatch) match).getEntry());
			window.getSessionManager().refreshEntries(tab.buffer.getEntries(), tab);
		}
		LogViewController.updateGraphMarkers(matches, tab, true, true);
		tab.view.repaint();
		// select the first entry found
		if (!matches.isEmpty())
			window.getSessionManager().focusEntry(((SearchMatch) matches.get(0)).getEntry(), null, 0, false, true);
		updateStatus();
	}

	/** Opens the entries found in a new search view tab */
	private void showInNewTab(ProgressListener search, FileContext source)
	{
		MainWindow window = MainWindow.getInstance();
		List<LogEntry> found = new ArrayList<LogEntry>();
		for (Object match : search.getEntries())
			found.add((LogEntry) ((SearchMatch) match).getEntry().clone());
		String query = String.valueOf(search.getQuery());
		FileContext tab = window.createTab(query, EntryType.TYPE_SEARCH_RESULT);
		tab.fileManager = new SearchFileManager(query, FindDialog2.getInstance().getScopeText(), source.fileName);
		tab.fileParser = source.fileParser;
		tab.entries = found;
		tab.setReady(true);
		window.refreshView(tab);
		window.refreshEntries(tab, true);
		window.getTabBar().stopLoading(tab.getId());
		window.getTabBar().selectTab(tab.getId());
		window.updateStatus(tab);
	}

	/** @return the results of the last search of the current tab, or null */
	public final List getMatches()
	{
		MainWindow window = MainWindow.getInstance();
		FileContext tab = window.getCurrentTab();
		return tab.progressListener == null ? null : tab.progressListener.getEntries();
	}

	/** Shows the count of the last search's results of the current tab in the status bar */
	public final void updateStatus()
	{
		MainWindow window = MainWindow.getInstance();
		List matches = getMatches();
		String text = "     ";
		if (matches != null && !window.getCurrentTab().progressListener.getQuery().isEmpty())
			text = matches.size() + " found for \"" + window.getCurrentTab().progressListener.getQuery() + "\"";
		window.getExtraLabel().setText(text);
	}
}
