package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.IndexedEntry;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergeFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of the entries table: one per shown entry. Model columns 0 to 5 are the entry fields, and user-defined fields take indexes from 16 on, in the order they are asked for.
 * Column -1 gives the whole LogEntry.
 */
class LogTableModel extends AbstractTableModel
{
	/** First model index of the user-defined fields */
	private static final int FIRST_USER_COLUMN = 16;

	private FileContext context;
	private List<LogEntry> entries = new ArrayList<LogEntry>();

	/** User field names by model index */
	private final Map<Integer, String> userColumns = new HashMap<Integer, String>();

	LogTableModel(FileContext context)
	{
		this.context = context;
	}

	public final void setContext(FileContext context)
	{
		this.context = context;
	}

	public final List<LogEntry> getEntries()
	{
		return entries;
	}

	public final void setEntries(List<LogEntry> entries)
	{
		this.entries = entries;
	}

	/** @return the model index of the user field, given one the first time it is asked for */
	public final int getUserFieldColumn(String name)
	{
		for (Map.Entry<Integer, String> e : userColumns.entrySet())
			if (e.getValue().equals(name))
				return e.getKey();
		int index = FIRST_USER_COLUMN + userColumns.size();
		userColumns.put(index, name);
		return index;
	}

	public final Map<Integer, String> getUserColumns()
	{
		return userColumns;
	}

	public final Map<Integer, String> getExtraColumns()
	{
		return userColumns;
	}

	public final int getRowCount()
	{
		return entries.size();
	}

	public int getColumnCount()
	{
		return LogEntry.FIELD_NAMES.length;
	}

	@Override
	public String getColumnName(int column)
	{
		if (column < LogEntry.COLUMN_NAMES.length)
			return LogEntry.COLUMN_NAMES[column];
		String name = userColumns.get(column);
		return name != null ? name : "";
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return String.class;
	}

	public Object getValueAt(int row, int column)
	{
		if (row < 0 || row >= entries.size())
			return null;
		LogEntry entry = entries.get(row);
		if (column == -1)
			return entry;
		if (column < LogEntry.FIELD_NAMES.length)
			return entry.getField(column);
		// The "Merged file" column: the file a merged entry came from, as a full path or a name; the
		// files of a merged tab merged again, joined.
		if (column == LogEntry.FIELD_NAMES.length && entry instanceof IndexedEntry && context.fileManager instanceof MergeFileManager) {
			List<String> paths = MergeFileManager.split(((MergeFileManager)context.fileManager).getFiles().get(((IndexedEntry)entry).index));
			paths.replaceAll(path -> AppConfig.mergedFilesFullPath ? path : new File(path).getName());
			return MergeFileManager.join(paths);
		}
		String name = userColumns.get(column);
		Map<String, Object> values = entry.getUserDefinedFields();
		Object value = (name == null || values == null) ? null : values.get(name);
		return value == null ? "" : value.toString();
	}
}
