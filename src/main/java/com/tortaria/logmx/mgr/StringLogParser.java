package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.LogEntry;

import java.util.List;

import unnamed.Dialogs;
import unnamed.MainWindow;
import unnamed.TextUtils;

/**
 * Parses lines held in memory instead of reading them through a manager.
 */
public final class StringLogParser {

	/**
	 * Parse the given lines with the given parser.
	 * 
	 * @return The parsed entries, or an empty list if parsing failed
	 */
	public final static List<LogEntry> parseStrings(String[] lines, LogFileParser parser) throws Exception {
		int pos = 0;

		// Reset parser
		List<LogEntry> parsedLines = new LogLineList();
		// Entries go into a fresh list that is read back with getEntries(). The empty parsedLines
		// is returned only when parsing throws.
		parser.setEntries(new LogLineList());
		parser.setEntryCounter(1);
		String line = null;

		try {
			// disable default level prompt while parsing
			parser.setUseDefaultLevelPrompt(false);
			
			for (int i = 0; i < lines.length; i++) {
				line = lines[pos++];
				parser.parseLine(line);
			}
			// A final null marks the end of input, as in file parsing, before the last entry is
			// finalized.
			parser.parseLine(null);
			parser.finalizeLastEntry(false);
			parsedLines = parser.getEntries();
		} catch (Exception e) {
			// Print why there was an error
			e.printStackTrace();
            Dialogs.showError(
                    "Error while parsing string with parser ["
                            + parser.getDescriptionForUser() + "]:\n\n"
                            + TextUtils.describeError(e),
                    MainWindow.getInstance());
		} finally {
			// The default level prompt is turned back on even when parsing fails.
			parser.setUseDefaultLevelPrompt(true);
		}
		return parsedLines;
	}

}
