package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;
import com.tortaria.logmx.mgr.parsers.SimpleLogFileParser;

import java.util.List;
import java.util.Locale;

import unnamed.ClassParserSetting;
import unnamed.ConfirmDialog;
import unnamed.Dialogs;
import unnamed.GuiUtils;
import unnamed.IoReadException;
import unnamed.LoadCancelledException;
import unnamed.MainWindow;
import unnamed.NamedRecord;
import unnamed.ParserClassLoader;
import unnamed.ParserDefinition;
import unnamed.ParserDescriptor;
import unnamed.ParserGroup;
import unnamed.ParserWrapper;
import unnamed.TextUtils;

/**
 * Automatically detect file format, and parses it.
 *  
 */
public final class LogFileLoader {

	/** Manager to call to retrieve log file lines */
	private LogFileManager fileManager = null;

	/** LogParser used to parse file */
	private LogFileParser parser = null;

	/** URL of file currently being processed */
	private String currentUrl = null;

	/** Current file size. */
	private long fileSize = 0;

	/**
	 * Date reported by the manager's prepareForReading() for the file being loaded.
	 */
	private long fileDate = 0;

	/** set to "true" when loading must stop */
	private boolean stopped = false;

	/** true if stopped loading can be resumed, false if it cannot */
	private boolean recoverable = true;

	/** array used to store lines, to avoid re-reading already read lines. */
	private String[] lineCache = null;

	/** number of valid entries in lineCache[]. */
	private int cachedLineCount = 0;

	/**
	 * Number of the last line requested in parseFile(), starting at 1. The parse error dialog in
	 * loadFile() shows it, so it names the line a parser failed on.
	 */
	private int lineNumber = 0;

	/**
	 * Whole file content with one "\n" after each line. It is filled only when no parser
	 * recognized the file, and clearCache() drops it.
	 */
	private StringBuffer rawText = null;

	/**
	 * True once the file has been loaded as raw text instead of parsed entries.
	 */
	private boolean rawMode = false;

	/**
	 * Optimized loading (monitor mode): number of bytes read to find the parser, whose entries are
	 * then not kept; -1 loads the whole file.
	 */
	private long readLimit = -1;

	/**
	 * Load and parse entries from the specified log file, trying each
	 * registered parser until one recognizes the format. If none does, the
	 * file content may be loaded as raw text.
	 * 
	 * @param manager
	 *            The manager to use to read the log file
	 * @param pl
	 *            Listener notified of the loading progression
	 * @param showEmptyMessage
	 *            true to tell the user when the file is empty
	 * @param requestedEncoding
	 *            Encoding settings; receives the charset finally used
	 * @throws Exception
	 * @return The parsed entries
	 */
	public final List<LogEntry> loadFile(LogFileManager manager,
			LoadProgressListener pl, boolean showEmptyMessage,
			EncodingSettings requestedEncoding)
			throws Exception {
		this.fileManager = manager;
		this.currentUrl = this.fileManager.getCurrentURL();
		
        // Remembers the last URL opened for each manager class, keyed by the class name.
        AppConfig.lastManagersURL.put(this.fileManager.getClass().getName(), currentUrl);

		// Retrieve configurations for parsers
		List<ParserDescriptor> configs = AppConfig.registeredParsers;
		// Fails before the file is touched, because no format can be tried without a parser.
		if ((configs == null) || configs.isEmpty()) {
			throw new Exception(
					"No parser found, please add one in \"Tools\" > \"Options\".\n"
							+ "\".\n"
							+ "Unable to open any file.");
		}

		// Get encoding
		String encoding = LogFileUtils.getConfiguredEncoding(requestedEncoding);
		// The configured encoding is set before prepareForReading() so that the first reads use
		// it. Auto-detection below may replace it.
		this.fileManager.setEncoding(encoding);
		
		// Prepare manager and retrieve file date and size
		LogFileInfo fileInfo = this.fileManager
				.prepareForReading();
		fileDate = fileInfo.getFileDate();
		fileSize = fileInfo.getFileSize();
		// file size is needed for progression computation
		if (fileSize < 0)
			fileSize = 1;
		
		// Reached only after prepareForReading() has returned without throwing.
		this.fileManager.saveCredentials();

		// Detect encoding, if requested
		if (requestedEncoding.encoding == EncodingMode.AUTO_DETECT) {
			String detectedEncoding = LogFileUtils.detectEncoding(this.fileManager, requestedEncoding);
            // The manager is switched and notified only when detection finds a different charset.
            // An equal result leaves it untouched.
            if (!encoding.equals(detectedEncoding)) {
            	this.fileManager.setEncoding(detectedEncoding);
        		this.fileManager.newEncodingDetected();
            	encoding = detectedEncoding;
            }
        }
		// Hands the charset actually used back to the caller through the settings object.
		requestedEncoding.charset = encoding;
		

		// *************** init things BEFORE parsing file *****************
		// init line cache
		cachedLineCount = 0;
		// initialize cache
		int nbLines = AppConfig.nbLinesToParseBeforeFail;
		// The cache holds the first nbLinesToParseBeforeFail lines. Every parser after the first
		// re-reads them from memory, and only later lines come from the manager. An array that is
		// already large enough is reused.
		if ((lineCache == null) || (lineCache.length < nbLines)) {
			lineCache = new String[nbLines];
		}

		// init loading state
		stopped = false;
		recoverable = true;
		rawMode = false;

		// ***************** Parse log file *******************
		boolean rawMode = true;
		// Stays empty when no parser yields entries. It is then returned as is for raw mode and
		// for an empty file.
		List<LogEntry> parsedLines = new LogLineList();
		
		// Parsers are tried in configuration order, and the first one that yields at least one
		// entry is kept.
		for (ParserDescriptor config : configs) {
		
			// Create parser from its definition
			LogFileParser parser = createParser(config);
			if (parser == null) {
				// Ignore unavailable parsers
				continue;
			}

			try {
				// Parse log file
				parsedLines = parseFile(parser, pl, fileSize);

				// break after parsing with first parser
				if (parsedLines.size() > 0) {
					rawMode = false;
					break;
				}
			} catch (NamedRecord fuex) {
				// clear parsed entries
				parser.clearEntries();
				// format not recognized by this parser: try next one
				continue;
			} catch (LoadCancelledException lce) {
				// Cancellation ends the search. The state is marked unrecoverable so the check
				// after the loop releases the manager and throws.
				parser.clearEntries();
				stopped = true;
				recoverable = false;
				break;
			} catch (IoReadException e) {
				// An I/O error also ends the search instead of trying the next parser, since the
				// other parsers would read the same file.
				parser.clearEntries();
				stopped = true;
				recoverable = false;
                Dialogs.showError(
                        "Unexpected I/O error while Manager read file \""
                                + currentUrl + "\":\n\n"
                                + TextUtils.describeError(e),
                        MainWindow.getInstance());
				break;
			} catch (Exception e) {
				// Print why there was an error
				e.printStackTrace();
                // Any other parser error is reported, and the next parser is tried.
                Dialogs.showError(
                        "Error while parsing line " + lineNumber + " with parser ["
                                + config.getParser().describe() + "]:\n\n"
                                + TextUtils.describeError(e),
                        MainWindow.getInstance());
				continue;
			}
		}
		// Reached only after a cancellation or an I/O error. Resources are released before
		// throwing.
		if (stopped && !recoverable) {
			this.fileManager.releaseResources(true);
			throw new LoadCancelledException();
		}
		// Manage empty file case
		if (fileSize == 0) {
			if (showEmptyMessage) {
				Dialogs.showInfo("File is empty: " + currentUrl,
                        MainWindow.getInstance());
	        }
			// No parser is kept for an empty file.
			this.parser = null;
		} else if (rawMode) {
			// manage raw mode case
			if (AppConfig.warnForRawText) {
				// ask user if he wants a raw view
				ConfirmDialog dlg = new ConfirmDialog(
						MainWindow.getInstance(),
						"No suitable parser found for this file (check Options for available parsers)."
								+ "<BR><BR>"
								+ "Do you want to display file content as raw text only?",
						"Format not handled", true, GuiUtils.informationIcon);
				// Only rc == 0 continues to the raw view. Any other value cancels the load below.
				int rc = dlg.showDialog();

				// update (or not) dontAskAgain flag
				if (dlg.isDontAskAgain()) {
					AppConfig.warnForRawText = false;
				}
				// cancel loading if needed
				if (rc != 0) {
					this.fileManager.releaseResources(true);
					throw new LoadCancelledException();
				}
			}

			this.rawMode = true;
			// Capacity comes from the byte count, e.g. 4096 chars for a 4096-byte file.
			this.rawText = new StringBuffer((int) fileSize);

			// retrieve raw text
			try {
				this.parseFile(null, pl, fileSize);
			} catch (Exception e) {
				this.fileManager.releaseResources(true);
				throw e;
			}

			this.parser = null;
		}

		// Release file resources
		this.fileManager.releaseResources(true);

		// returns parsed entries
		return (readLimit < 0) ? parsedLines : new LogLineList();
	}

	/**
	 * Callback method called when need to read a line from the log file.
	 * 
	 * @param number
	 *            Number of the line to read (starting at 1)
	 * @return New line read from the manager, or <CODE>null</CODE> if end of
	 *         file is reached
	 */
	private String getLine(int number) throws IoReadException {
		String line = null;

		// Numbers up to the cached count come from memory. Any other number is read from the
		// manager's current position, so callers must ask for lines in order, restarting at 1 at
		// most.
		if (number <= cachedLineCount) {
			// retrieve line from cache
			line = lineCache[number - 1];
		} else {
			// read line from file
			try {
				line = fileManager
						.readLine();
			} catch (Exception e) {
				throw new IoReadException(e);
			}

			// put line in cache
			if (number <= lineCache.length) {
				// Only the first lineCache.length lines are stored, including a null end-of-file
				// result. Later lines are returned but not kept.
				lineCache[number - 1] = line;
				cachedLineCount++;
			}
		}

		return line;
	}

	/**
	 * Creates a new LogParser and init it with configuration parameters
	 * 
	 * @param config
	 *            Parser configuration
	 * @return A LogParser instance ready to parse and enqueue LogEntries
	 */
	final static LogFileParser createParser(ParserDescriptor config) {
		LogFileParser parser = null;
		// A missing or disabled configuration yields null, which callers skip.
		if ((config == null) || !config.isEnabled()) {
			return null;
		}

		// Instantiate new Parser
		ParserDefinition parserConfig = config.getParser();
		try {
			if (parserConfig instanceof ClassParserSetting) {
				ClassParserSetting classParserConfig = (ClassParserSetting) parserConfig;
				String className = classParserConfig.getClassName();
				// create new parser
				Class<?> archiveParserClass;
				// When reloading is enabled, each call loads the class through its own new
				// ParserClassLoader.
				if (AppConfig.reloadJavaParsers) {
					// load parser using the parser class loader
					ParserClassLoader pcl = new ParserClassLoader();
					archiveParserClass = pcl.loadParserClass(className);
				} else {
					// load parser using main class loader
					archiveParserClass = Class.forName(className);
				}
				// The class needs an accessible no-argument constructor. A class that is not a
				// LogFileParser fails the cast, and the catch below reports it.
				parser = (LogFileParser) archiveParserClass.newInstance();
			} else if (parserConfig instanceof ParserGroup) {
				ParserGroup parserGroup = (ParserGroup) parserConfig;
				parser = new Log4jPatternLogFileParser(parserGroup);
			} else if (parserConfig instanceof ParserWrapper) {
				ParserWrapper parserWrapper = (ParserWrapper) parserConfig;
				parser = new SimpleLogFileParser(parserWrapper
						.getWrappedParser());
			}
		} catch (UnsupportedClassVersionError e) {
            // Caught on its own because it is an Error, not an Exception, and the catch below
            // would miss it.
            Dialogs.showError(
                    "Error while instantiating parser [" + parserConfig.describe()
                            + "]:\n\n"
                            + "This parser was compiled with a Java version "
                            + "greater than current version (current="
                            + System.getProperty("java.version") + ").\n"
                            + "Please recompile this parser using your current Java version.\n\n"
                            + "(LogMX will now try to read this file with all your other parsers)",
                    MainWindow.getInstance());
			return null;
		} catch (Exception e) {
            Dialogs.showError(
                    "Error while instantiating parser [" + parserConfig.describe()
                            + "]:\n\n" + TextUtils.describeError(e)
                            + "\n\n"
                            + "Please check parser validity in 'Options' dialog box.\n"
                            + "(LogMX will now try to read this file with all your other parsers)",
                    MainWindow.getInstance());

			return null;
		}

		// Init parser's data
		initParser(parser, parserConfig.describe(), parserConfig.getLocale());

		return parser;
	}

	/**
	 * Init new parser with data specific to logfile.
	 * 
	 * @param parser
	 *            Parser to init
	 * @param description
	 *            Description to give to the parser
	 * @param locale
	 *            Locale to give to the parser
	 */
	public final static void initParser(LogFileParser parser,
			String description, Locale locale) {
		parser.setDescriptionOverride(description);
		parser.setLocale(locale);
	}

	/**
	 * Parse file with current parser, or store it as raw text if no parser is
	 * given.
	 * 
	 * @param parser
	 *            Parser to use, or null for raw text
	 * @param pl
	 *            Listener notified of the progression
	 * @param fileSize
	 *            Size of the file, used for progression
	 * @return The parsed entries
	 * @throws LoadCancelledException
	 * @throws IoReadException
	 * @throws Exception
	 */
	private List<LogEntry> parseFile(LogFileParser parser, LoadProgressListener pl,
			long fileSize) throws Exception {
		long currentSize = 0;
		// The floor of 1 keeps the progress division below from dividing by zero.
		fileSize = (fileSize > 1) ? fileSize : 1;
		String line = "";
		// Restarts at line 1 so each parser first re-reads the cached lines.
		lineNumber = 0;
		int nbLinesBeforeFail = AppConfig.nbLinesToParseBeforeFail;

		// raw mode if no parser is given
		boolean raw = parser == null;

		// Start parsing lines
		List<LogEntry> parsedLines = new LogLineList();
		// The parser appends entries straight into parsedLines, which is why the list can be
		// checked after each line.
		if (!raw) {
			parser.setEntries(parsedLines);
			parser.setEntryCounter(1);
		}

		pl.setProgress(0);
		// The body also runs once with line null at end of file, so the parser receives null as
		// the end of input. With a read limit, reading stops once the limit is passed.
		while (line != null && (readLimit < 0 || currentSize < readLimit)) {
			try {
				line = getLine(++lineNumber);
			} catch (IoReadException e) {
				e.printStackTrace();
				throw e;
			}

			if (raw) {
				// Append lines to rawText
				if (line != null) {
					rawText.append(line).append("\n");
				}
			} else {
				// avoid exception due to BOM
				if (lineNumber == 1 && line != null && line.length() > 0) {
					char[] charArray = line.toCharArray();
					if ((charArray[0] == (char) 0xFEFF)
							|| (charArray[0] == (char) 0xFFFE)) {
						char[] charArrayWithoutBOM = new char[charArray.length - 1];
						System.arraycopy(charArray, 1, charArrayWithoutBOM, 0,
								charArrayWithoutBOM.length);

						line = new String(charArrayWithoutBOM);
					}
				}

				// parse line
				parser.parseLine(line);

				// if file format isn't the format looked for, stop as soon as
				// possible
				if ((parsedLines.isEmpty())
						&& (lineNumber >= nbLinesBeforeFail)) {
					// No entry after nbLinesToParseBeforeFail lines means the format does not
					// match, and loadFile() tries the next parser. E.g. with 50, this fires on
					// line 50.
					throw new NamedRecord();
				}
			}

			// update progression (assuming each line has a windows carriage
			// return, for 2 bytes)
			if (line != null) {
				// Each line counts its length plus 2 for a CR LF ending, so progress is
				// approximate. E.g. a 98-char line in a 1000-byte file adds (98 + 2) * 100 / 1000
				// = 10%.
				currentSize += (line.length() + 2);
				int progression = (int) (currentSize * 100 / fileSize);
				pl.setProgress(progression);
			}

			// exit loop if stopped loading
			if (stopped) {
				// An abort throws out of parsing. A resumable stop keeps the entries read so far
				// and ends the loop.
				if (!recoverable) {
					throw new LoadCancelledException();
				}

				Dialogs.showWarning("Load cancelled, file partially loaded.",
                        MainWindow.getInstance());
				break;
			}
		}

		// save parser if one has been used for parsing
		if (!raw) {
			// Runs after the loop so the last pending entry is added to parsedLines.
			parser.finalizeLastEntry(false);
			// Kept as the loader's parser. loadFile() resets it to null for raw mode and for an
			// empty file.
			this.parser = parser;
		}

		// complete progress bar if parsing is not stopped
		if (!stopped) {
			// Skipped when stopped, which leaves the progress at its partial value.
			pl.complete();
		}

		return parsedLines;
	}

	/**
	 * Mark this loading to be stopped, keeping the entries already loaded.
	 *  
	 */
	public final void resumeLoading() {
		// Stops loading without an exception. parseFile() warns the user and keeps the entries
		// read so far.
		recoverable = true;
		stopped = true;
	}

	/**
	 * Stops loading so that the current load throws LoadCancelledException and keeps nothing.
	 */
	public final void abortLoading() {
		recoverable = false;
		stopped = true;

	}

	/**
	 * Resets cache after parsing
	 */
	public final void clearCache() {
		// After this, the next loadFile() allocates a new line cache.
		rawText = null;
		if (lineCache != null) {
			for (int i = 0; i < lineCache.length; i++) {
				lineCache[i] = null;
			}
		}
		lineCache = null;
	}

	// ************** Getters ******************

	public final String getFormattedFileSize() {
		return TextUtils.formatFileSize(fileSize, true);
	}

	/**
	 * @return Returns the fileSize.
	 */
	public final long getFileSize() {
		return fileSize;
	}

	/**
	 * @param fileSize
	 *            The fileSize to set.
	 */
	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * @return Returns the fileDate.
	 */
	public final long getFileDate() {
		return fileDate;
	}

	/**
	 * @param fileDate
	 *            The fileDate to set.
	 */
	public final void setFileDate(long fileDate) {
		this.fileDate = fileDate;
	}

	public final void setReadLimit(long readLimit) {
		this.readLimit = readLimit;
	}

	public final LogFileParser getParser() {
		return parser;
	}

	public final boolean isRawMode() {
		return rawMode;
	}

	/**
	 * @return Returns the rawText.
	 */
	public final StringBuffer getRawText() {
		return rawText;
	}
}
