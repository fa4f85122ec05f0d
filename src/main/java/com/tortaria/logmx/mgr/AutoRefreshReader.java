package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;

import java.io.IOException;
import java.util.List;

import unnamed.Dialogs;
import unnamed.MainWindow;
import unnamed.ParserDescriptor;
import unnamed.NamedRecord;
import unnamed.TextUtils;

/**
 * Finds the parser for a log file read from a given offset, and parses it.
 *  
 */
public final class AutoRefreshReader {

	/** Manager used to read file */
	private LogFileManager fileManager = null;

	/** array used for buffered reading */
	private String[] lineCache = null;

	/** number of valid entries in lineCache[]. */
	private int cachedCount = 0;

	/** Offset used to read file from. */
	private long offset = 0;

	/** Entries parsed by the parser found */
	private List<LogEntry> parsedLines = null;

	/**
	 * offset is where reading starts, and 0 means the start of the file.
	 */
	public AutoRefreshReader(LogFileManager fileManager, 
			long offset) {
		this.fileManager = fileManager;
		this.offset = offset;
	}

	/**
	 * Parse file with each parser, until a parser knows the format. Parsed
	 * lines are stored in the 'parsedLines' List.
	 * 
 	 * @return LogParser used to parse this file
	 */
	public final LogFileParser findParser() {
		// Retrieve configurations for parsers
		List<ParserDescriptor> configs = AppConfig.registeredParsers;
		// Unlike LogFileLoader, a missing parser list is reported in a dialog and null is returned
		// instead of an exception.
		if ((configs == null) || configs.isEmpty()) {
			Dialogs
					.showError(
							"No parser found, please add one in \"Tools\" > \"Options\".\n"
									+ "\".\n"
									+ "Unable to open any file.", MainWindow
									.getInstance());
			return null;
		}

		// *************** init things BEFORE parsing file *****************
		// init line cache
		this.cachedCount = 0;
		// initialize cache
		int nbLines = AppConfig.nbLinesToParseBeforeFail;
		// The cache holds the first nbLinesToParseBeforeFail lines read from offset, so each later
		// parser re-reads them from memory.
		if ((lineCache == null) || (lineCache.length < nbLines)) {
			lineCache = new String[nbLines];
		}

		// read lines until offset is reached
		if (offset > 0) {
			try {
				// Reads the line at offset only to position the manager. Parsing then starts at
				// the offset after it, so that line itself is not parsed.
				fileManager.readLineAtOffset(offset);
				offset = fileManager.getCurrentOffset();
			} catch (Exception e) {
				Dialogs
						.showError(
								"Unexpected Exception while reading file:\n\n"
										+ TextUtils.describeError(e),
								MainWindow.getInstance());

				return null;
			}
		}

		// ***************** Parse log file *******************
		boolean parsingSuccessfull = false;
		LogFileParser parser = null;

		// Same order and success rule as LogFileLoader: the first parser that yields at least one
		// entry is returned.
		for (ParserDescriptor config : configs) {
			// Create parser from its definition
			parser = LogFileLoader.createParser(config);
			if (parser == null) {
				// Ignore unavailable parsers
				continue;
			}

			try {
				// Parse log file
				parsedLines = readLines(parser);

				// break after parsing with first parser
				if (parsedLines.size() > 0) {
					parsingSuccessfull = true;
					break;
				}
			} catch (NamedRecord fuex) {
				// clear parsed entries
				parser.clearEntries();
				// format not recognized by this parser: try next one
				continue;
			} catch (Exception e) {
				// Print why there was an error
				e.printStackTrace();
                Dialogs.showError(
                        "Error while parsing file with parser ["
                                + config.getParser().describe() + "]:\n\n"
                                + TextUtils.describeError(e),
                        MainWindow.getInstance());
				continue;
			}
		}

		// clear line cache for garbage collection
		clearCache();

		// result depends on whether parsing was successful or not
		if (parsingSuccessfull) {
			// The cache is already cleared here, so a later findParser() call allocates a new one.
			return parser;
		}

        Dialogs.showError(
                "No parser found for this file, unknown format.\n"
                        + "Please add one in \"Tools\" > \"Options\".\n",
                MainWindow.getInstance());
		return null;
	}

	/**
	 * Reads lines from the current offset and parses them with the given
	 * parser.
	 * 
	 * @param parser	Parser to use to parse lines
	 * @return			List of parsed entries
	 */
	private List<LogEntry> readLines(LogFileParser parser) throws Exception {
		AutoRefreshLineInfo fileInfo = null;
		String line = "";
		int lineNumber = 0;
		int nbLinesBeforeFail = AppConfig.nbLinesToParseBeforeFail;

		// Reset parser
		List<LogEntry> parsedLines = new LogLineList();
		parser.setEntries(parsedLines);
		parser.setEntryCounter(1);

		// The body also runs once with line null at end of input, passing null to the parser as
		// LogFileLoader does.
		while (line != null) {
			try {
				lineNumber++;
				
				// read line
				// return line, or null if no next line can be read
				{
					String returnLine = null;
					// Cached lines serve repeated passes. Beyond them, lines are read from the
					// manager at offset, which then moves past the line read.
					if (lineNumber <= cachedCount) {
						// retrieve line from cache
						returnLine = lineCache[lineNumber - 1];
					} else {
						// read line from file
						fileInfo = fileManager.readLineAtOffset(offset);
						returnLine = fileInfo.lineText;
						
						// update offset
						offset = fileManager.getCurrentOffset();
						
						// put line in cache
						if (lineNumber <= lineCache.length) {
							// Only the first lineCache.length lines are stored, including a null
							// end-of-file result.
							lineCache[lineNumber - 1] = returnLine;
							cachedCount++;
						}
					}
					
					line = returnLine;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Wrapped in a plain Exception, which findParser() reports before trying the next
				// parser.
				throw new Exception("Unexpected IOException while reading file: "
						+ e.getMessage(), e);
			}

			// parse line
			parser.parseLine(line);

			// if file format isn't the format looked for, stop as soon as
			// possible
			if ((parsedLines.isEmpty()) && (lineNumber >= nbLinesBeforeFail)) {
				// No entry within nbLinesToParseBeforeFail lines, so findParser() moves on to the
				// next parser.
				throw new NamedRecord();
			}
		}

		// add last entry to parsedLines
		parser.finalizeLastEntry(false);

		return parsedLines;
	}

	/**
	 * Resets line cache after parsing, and garbage collect huge array
	 */
	private void clearCache() {
		if (lineCache != null) {
			for (int i = 0; i < lineCache.length; i++) {
				lineCache[i] = null;
			}
		}
		lineCache = null;
	}

	/**
	 * @return Returns the parsedLines.
	 */
	public final List<LogEntry> getParsedLines() {
		// Null until readLines() has returned for some parser.
		return parsedLines;
	}
}
