package unnamed;

import com.tortaria.logmx.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the last export: format, entries, fields and the options of each format panel.
 * Stored in the configuration as the text given by toString() and read back by parse().
 */
public final class ExportSettings {
	public ExportFormat format = ExportFormat.CSV;
	public EntryScope scope = EntryScope.ALL_ENTRIES;
	public List<LogFieldValue> fields = new ArrayList<LogFieldValue>();
	public String csvSeparator = ",";
	public boolean csvQuoted = true;
	public String csvDateFormat = "";
	public String htmlDateFormat = "";
	public boolean assignNewIds = false;
	/** Set by the console export for every file after the first: the output is appended to. Not stored. */
	public boolean append = false;

	private static final String SEP = "//";

	public ExportSettings(ExportFormat format, EntryScope scope, List<LogFieldValue> fields) {
		this.format = format;
		this.scope = scope;
		this.fields = fields;
	}

	/**
	 * All entries, every predefined field, CSV with "," and quotes.
	 */
	public static ExportSettings defaultSettings() {
		List<LogFieldValue> fields = new ArrayList<LogFieldValue>();
		for (String name : com.tortaria.logmx.business.LogEntry.FIELD_NAMES) {
			LogFieldValue field = LogFieldValue.parse(name);
			if (field != null) {
				fields.add(field);
			}
		}
		return new ExportSettings(ExportFormat.CSV, EntryScope.ALL_ENTRIES, fields);
	}

	/**
	 * Reads the text written by toString(); a part that can't be read keeps its default value.
	 */
	public static ExportSettings parse(String str) {
		ExportSettings settings = defaultSettings();
		List<String> parts = ConfigUtils.splitEscaped(str, SEP, "/@@/");
		try {
			settings.format = ExportFormat.valueOf(parts.get(0));
			settings.scope = EntryScope.valueOf(parts.get(1));
			List<LogFieldValue> fields = new ArrayList<LogFieldValue>();
			for (String name : ConfigUtils.splitList(parts.get(2))) {
				LogFieldValue field = LogFieldValue.parse(name);
				if (field != null) {
					fields.add(field);
				}
			}
			settings.fields = fields;
			settings.csvSeparator = parts.get(3);
			settings.csvQuoted = Boolean.parseBoolean(parts.get(4));
			settings.csvDateFormat = parts.get(5);
			settings.htmlDateFormat = parts.get(6);
			settings.assignNewIds = Boolean.parseBoolean(parts.get(7));
		} catch (Exception e) {
			// Older or damaged text: the parts read so far are kept.
		}
		return settings;
	}

	@Override
	public final String toString() {
		List<String> parts = new ArrayList<String>();
		parts.add(String.valueOf(this.format));
		parts.add(String.valueOf(this.scope));
		parts.add(ConfigUtils.joinList(this.fields));
		parts.add(this.csvSeparator);
		parts.add(String.valueOf(this.csvQuoted));
		parts.add(this.csvDateFormat);
		parts.add(this.htmlDateFormat);
		parts.add(String.valueOf(this.assignNewIds));
		return ConfigUtils.joinEscaped(parts, SEP, "/@@/");
	}
}
