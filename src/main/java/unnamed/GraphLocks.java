/*
 * Keeps four marker lists, each pairing an outline position with its log entry, filled through the
 * add methods and emptied through the clear methods. Painting and the click lookup both read the
 * lists under LOCK and use only the kinds whose highlight flag is set. Clicks turn positions into
 * pixels with the same toY formula as painting, so a drawn marker is where a click finds it. Mouse
 * wheel turns go to a page navigator over the main window.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Outline panel at the right of the entries table. Markers stand at positions 0..511 along its
 * height: errors (highest level), warnings (lowest level), search results and marked entries.
 * Clicking a marker focuses its entry; the right button chooses which markers are drawn.
 */
public final class GraphLocks extends JPanel
{
	/** Guards the marker lists, filled by the controller */
	public static final Object LOCK = new Object();

	/** Background of marked rows in the entries table */
	public static final Color lockedBackground = new Color(200, 230, 200);

	private static final Color ERROR_COLOR = new Color(230, 0, 0);
	private static final Color WARNING_COLOR = new Color(244, 184, 0);
	private static final Color SEARCH_COLOR = new Color(40, 90, 230);
	private static final Color MARK_COLOR = new Color(0, 150, 0);

	/** Marker positions range over 0..511 */
	private static final int RESOLUTION = 512;

	/**
	 * Which marker kinds are drawn and clickable; all start on.
	 */
	boolean highlightErrors = true;
	boolean highlightWarnings = true;
	boolean highlightSearchResults = true;
	boolean highlightMarked = true;

	private final MainWindow window;
	/**
	 * Lists by kind, as their paint colors show: max level holds errors, min level warnings,
	 * filtered the search results, buffer the marked entries.
	 */
	private final List<StyledRange> maxLevelMarkers = new ArrayList<StyledRange>();
	private final List<StyledRange> minLevelMarkers = new ArrayList<StyledRange>();
	private final List<StyledRange> filteredMarkers = new ArrayList<StyledRange>();
	private final List<StyledRange> bufferMarkers = new ArrayList<StyledRange>();

	private final LogFilterMenu filterMenu;

	public GraphLocks(MainWindow window)
	{
		this.window = window;
		filterMenu = new LogFilterMenu(this);
		// 14 pixels wide: level markers span the width less 4 from x 2, the other two kinds take
		// half the width each.
		setPreferredSize(new Dimension(14, 100));
		setBackground(Color.WHITE);
		setToolTipText("Entries outline (right-click to choose markers, mouse wheel to change page)");
		addMouseWheelListener(new PageWheelListener(new PageNavigator(window)));
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// The right button only opens the marker menu; any other button focuses an entry.
				if (SwingUtilities.isRightMouseButton(e))
					filterMenu.show(GraphLocks.this, e.getX(), e.getY());
				else
					focusAt(e.getY());
			}
		});
	}

	/** Focuses the entry of the marker nearest to the given height, within 3 pixels */
	private void focusAt(int y)
	{
		StyledRange best = null;
		// Starting at 4 with a strict comparison keeps only markers 3 pixels away or less; on
		// equal distances the first one found wins, so the list order of visibleMarkers breaks
		// ties.
		int bestDistance = 4;
		synchronized (LOCK)
		{
			for (List<StyledRange> markers : visibleMarkers())
				for (StyledRange marker : markers)
				{
					int distance = Math.abs(toY(marker.offset) - y);
					if (distance < bestDistance)
					{
						bestDistance = distance;
						best = marker;
					}
				}
		}
		// A click away from every marker does nothing.
		if (best != null)
			window.getSessionManager().focusEntry(best.entry, null, 0, false, true);
	}

	private List<List<StyledRange>> visibleMarkers()
	{
		// Same order as paintComponent: warnings, errors, marked entries, search results.
		List<List<StyledRange>> lists = new ArrayList<List<StyledRange>>(4);
		if (highlightWarnings)
			lists.add(minLevelMarkers);
		if (highlightErrors)
			lists.add(maxLevelMarkers);
		if (highlightMarked)
			lists.add(bufferMarkers);
		if (highlightSearchResults)
			lists.add(filteredMarkers);
		return lists;
	}

	private int toY(int offset)
	{
		// Maps 0..511 onto the height less 5, starting 2 pixels down; with a height of 517, offset
		// 256 gives 2 + 256 * 512 / 512 = 258. The max keeps the scale at least 1 on a panel 5
		// pixels high or less.
		return 2 + offset * Math.max(1, getHeight() - 5) / RESOLUTION;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		int width = getWidth();
		synchronized (LOCK)
		{
			if (highlightWarnings)
				paintMarkers(g, minLevelMarkers, WARNING_COLOR, 2, width - 4);
			// Errors are drawn after warnings, so a row holding both shows red.
			if (highlightErrors)
				paintMarkers(g, maxLevelMarkers, ERROR_COLOR, 2, width - 4);
			// Marked entries take the left half and search results the right half, so both stay
			// visible at the same height.
			if (highlightMarked)
				paintMarkers(g, bufferMarkers, MARK_COLOR, 0, width / 2);
			if (highlightSearchResults)
				paintMarkers(g, filteredMarkers, SEARCH_COLOR, width / 2, width - width / 2);
		}
	}

	private void paintMarkers(Graphics g, List<StyledRange> markers, Color color, int x, int w)
	{
		g.setColor(color);
		// Each marker is a bar 2 pixels high at the height toY gives.
		for (StyledRange marker : markers)
			g.fillRect(x, toY(marker.offset), w, 2);
	}

	public final void addMaxLevelMarker(int offset, LogEntry entry)
	{
		// Markers keep their arrival order; an offset must lie in 0..511 to land inside the panel.
		maxLevelMarkers.add(new StyledRange(this, offset, entry));
	}

	public final void addMinLevelMarker(int offset, LogEntry entry)
	{
		minLevelMarkers.add(new StyledRange(this, offset, entry));
	}

	public final void addFilteredMarker(int offset, LogEntry entry)
	{
		filteredMarkers.add(new StyledRange(this, offset, entry));
	}

	public final void addBufferMarker(int offset, LogEntry entry)
	{
		bufferMarkers.add(new StyledRange(this, offset, entry));
	}

	/**
	 * Error and warning markers are always cleared together.
	 */
	public final void clearLevelMarkers()
	{
		maxLevelMarkers.clear();
		minLevelMarkers.clear();
	}

	public final void clearFilteredMarkers()
	{
		filteredMarkers.clear();
	}

	public final void clearBufferMarkers()
	{
		bufferMarkers.clear();
	}

	/** Removes every marker */
	public final void clear()
	{
		// Holding LOCK keeps painting and clicks from seeing the lists half emptied.
		synchronized (LOCK)
		{
			clearLevelMarkers();
			clearFilteredMarkers();
			clearBufferMarkers();
		}
		// The repaint comes after the lock is released, so the new painting shows no markers.
		repaint();
	}
}
