package unnamed;

import java.awt.Rectangle;

/**
 * Pages of the current tab's entries table, a page being the rows the table shows at once:
 * the mouse wheel over the entries outline moves from page to page.
 */
final class PageNavigator
{
	private final MainWindow window;

	/** Number of pages, as of the last isEnabled call */
	int pageCount = 0;

	PageNavigator(MainWindow window)
	{
		this.window = window;
	}

	private int rowsPerPage(LogTable table)
	{
		Rectangle visible = table.getVisibleRect();
		return Math.max(1, visible.height / Math.max(1, table.getRowHeight()));
	}

	/** @return true when the current tab shows entries; counts the pages */
	final boolean isEnabled()
	{
		if (!window.isCurrentLoaded())
			return false;
		LogTable table = window.getEntryTable();
		int rows = table.getRowCount();
		int perPage = rowsPerPage(table);
		pageCount = (rows + perPage - 1) / perPage;
		return pageCount > 1;
	}

	/** @return the page holding the first visible row, from 1 */
	final int getCurrentPage()
	{
		LogTable table = window.getEntryTable();
		int first = Math.max(0, table.rowAtPoint(table.getVisibleRect().getLocation()));
		return 1 + first / rowsPerPage(table);
	}

	/**
	 * Shows the given page (from 1).
	 * @param select also select the first row of the page
	 */
	final void setCurrentPage(int page, boolean select)
	{
		LogTable table = window.getEntryTable();
		int perPage = rowsPerPage(table);
		int first = Math.min(table.getRowCount() - 1, (page - 1) * perPage);
		if (first < 0)
			return;
		Rectangle rect = table.getCellRect(first, 0, true);
		rect.height = table.getVisibleRect().height;
		table.scrollRectToVisible(rect);
		if (select)
			table.getSelectionModel().setSelectionInterval(first, first);
	}
}
