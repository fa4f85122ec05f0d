/*
 * Holds the per-file state shared by the loading, parsing and view code: the file name, type,
 * loader and parser objects, entry lists, flags and UI parts. The public fields are read and
 * written directly. Each context built through the public constructor gets the next id from a
 * static counter. The equals and hashCode methods compare ids only, so field contents never affect
 * identity. createEmpty builds a context that keeps id -1, which isInvalid reports.
 */
package unnamed;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.EntryStats;
import com.tortaria.logmx.business.Filter;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileHandler;
import com.tortaria.logmx.mgr.LogFileLoader;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Defines the minimum context of a file, ie: file type, file name, state of UI elements (selection, etc.).
 *
 */
public final class FileContext {
	private int contextId = -1;
	private EntryType type = EntryType.TYPE_EMPTY;
	/**
	 * The counter starts at -1 and is pre-incremented, so the first context gets id 0, the second
	 * id 1, and so on.
	 */
	private static int nextId = -1;	//- Start at 0

	/**
	 * Whether this context is created and ready to work with or not.
	 */
	private boolean ready = false;

	public String fileName = null;
	public FileSource source = null;
	public LogTable view = null;
	public LogFileLoader fileLoader = null;
	public LogFileManager fileManager = null;
	public LogFileParser fileParser = null;
	public LogFileHandler logFileHandler = null;
	public ViewSettings settings = null;
	public List<LogEntry> entries = null;
	/**
	 * Starts as an empty list rather than null, unlike entries, so callers can add to it before
	 * any filtering.
	 */
	public List<LogEntry> filteredEntries = new ArrayList<LogEntry>();
	public EntryStats entryStats = null;
	public boolean searching = false;
	public boolean modified = false;
	public boolean closed = false;
	public LogFileParser secondaryParser = null;
	public ProgressListener progressListener = null;
	public EntryHistory buffer = new EntryHistory();
	public GraphLocks owner = null;
	public Set<String> markers = null;
	public List<Filter> searchResults = new ArrayList<Filter>();
	public boolean dirty = false;
	/**
	 * Starts as a zero-length array, so a length check works before any selection is recorded.
	 */
	public boolean[] selectedFlags = new boolean[0];
	public ColumnModel columnModel = null;
	public boolean hidden = false;
	public int lineCount = 0;
	public LogEntry lastEntry = null;
	//- UI ONLY EXTENSION
	public JComponent viewComponent = null;
	public JPanel panel = null;
	public JScrollPane scrollPane = null;
	public FilterOwner tableModel = null;
	public NavigableTextArea renderer = null;
	public boolean autoScroll = false;
	public int selectedRow = -1;
	public EncodingSettings selection = null;
	public String title = null;
	public AutoRefreshRequest dataModel = null;
	public final List<AlertRule> bookmarks = new ArrayList<AlertRule>();
	public List<Integer> lineNumbers = null;
	public Set<Integer> markedLines = null;

	public FileContext(String fileName, EntryType type) {
		// Only this constructor advances the counter, so invalid contexts never use up an id.
		this.contextId = ++nextId;
		this.fileName = fileName;
		this.type = type;
	}

	//- Hidden constructor
	private FileContext() {
		//- Defined to create an "invalid" instance of a FileContext
	}

	public static FileContext createEmpty() {
		final FileContext context = new FileContext();
		return context;
	}

	public final int getId() {
		return contextId;
	}

	/**
	 * Only the private constructor leaves the id at -1, so this is true exactly for contexts from
	 * createEmpty.
	 */
	public final boolean isInvalid() {
		return contextId < 0;
	}

	public final boolean isEmptyType() {
		return (type == EntryType.TYPE_EMPTY);
	}

	public final boolean isReady() {
		return ready;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Returns the type of the context (ie: the type of the log file entries).
	 *
	 * @return Type.
	 */
	public final EntryType getType() {
		return type;
	}

	public final void setType(EntryType type) {
		this.type = type;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null || !(obj instanceof FileContext))
			return false;

		final FileContext context = (FileContext) obj;
		// Two contexts from createEmpty both have id -1 and so compare equal, and also share hash
		// code -1.
		return context.contextId == contextId;
	}

	@Override
	public final int hashCode() {
		return this.contextId;
	}

	@Override
	public final String toString() {
		return "[FileContext id=" + contextId + ", ready=" + ready + ", fileName=" + fileName + "]";
	}

	/**
	 * The entries whose id is in markedLines, in file order.
	 */
	public final List<LogEntry> getMarkedEntries() {
		// Walks entries rather than markedLines, so the result follows file order. Ids in
		// markedLines with no matching entry are ignored. If either collection is null, the result
		// is an empty list.
		List<LogEntry> marked = new ArrayList<LogEntry>();
		if (markedLines != null && entries != null) {
			for (LogEntry entry : entries) {
				if (markedLines.contains(entry.getId()))
					marked.add(entry);
			}
		}
		return marked;
	}
}
