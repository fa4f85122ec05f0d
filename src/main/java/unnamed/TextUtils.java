package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergeFileManager;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for text, file sizes, platform checks and charsets. The lazy caches below are
 * plain static fields, filled on first use without synchronization.
 */
public abstract class TextUtils {
	/**
	 * US symbols keep the decimal separator a dot whatever the default locale, so a size prints as
	 * 19.77 and not 19,77.
	 */
	private static final DecimalFormatSymbols numberSymbols = new DecimalFormatSymbols(Locale.US);
	private static Toolkit toolkit = null;
	/**
	 * Keyed by charset name. Holds the isWideCharset result so each charset is probed only once.
	 */
	private static final Map<String, Boolean> charsetSupportCache = new HashMap<String, Boolean>(2);
	private static boolean osDetected = false;
	private static boolean isMac = false;
	private static boolean isWindows = false;
	private static Charset defaultCharset = null;
	private static Map<String, Charset> availableCharsets = null;

	private static EntityMap htmlEntities = null;

	public static final boolean equalsIgnoreCase(String s1, String s2) {
		// Unlike equalsNullSafe, two nulls compare as not equal here.
		return (s1 != null && s2 != null)? s1.toUpperCase().equals(s2.toUpperCase()) : false;
	}

	/**
	 * Null equals null; null never equals a non-null string.
	 */
	public static final boolean equalsNullSafe(String s1, String s2) {
		if (s1 == null && s2 == null)
			return true;
		else if (s1 != null && s2 != null)
			return s1.equals(s2);

		return false;
	}

	/**
	 * Formats the specified file size.
	 *
	 * For instance:
	 *	formatFileSize(20245, true) returns "19.77 KB".
	 *
	 * @param size  File size in bytes.
	 * @param exactSize Exact size or approximated size.
	 */
	public static final String formatFileSize(long size, boolean exactSize) {
		// Units step by 1024. 20245 / 1024 = 19.77 gives "19.77 KB", or "20 KB" when rounded.
		// Sizes of 1 GB and more stay in MB, e.g. 2 GB gives "2048 MB".
		float fsize=0;
		String unit = null;
		if(size < 1024)
		{
			fsize = size;
			// Singular only for 0 or 1: "0 byte", "1 byte", "2 bytes".
			unit = " byte" + (fsize<=1 ? "" : "s");
		}
		else if(size < 1024*1024)
		{
			fsize = (float)size/1024;
			unit = " KB";
		}
		else
		{
			fsize = (float)size/(1024*1024);
			unit = " MB";
		}

		//- If approximated size is required, round
		if (!exactSize)
			fsize = Math.round(fsize);

		// The unit becomes a literal suffix of the pattern. "0.##" drops trailing zeros, so 1536
		// bytes gives "1.5 KB".
		DecimalFormat formatter = new DecimalFormat("0.##"+unit, numberSymbols);
		return formatter.format(fsize);
	}

	/**
	 * Emits a default beep on the platform.
	 */
	public static final void beep2() {
		getToolkit().beep();
	}

	/**
	 * The selection is set with no owner, so nothing is notified when another application replaces
	 * the clipboard content.
	 */
	public static final void copyToClipboard(String text) {
		Toolkit t = getToolkit();
		Clipboard c = t.getSystemClipboard();
		StringSelection sel = new StringSelection(text);
		c.setContents(sel, null);
	}

	public static final String getFileName(String string) {
		if (string == null)
			return "";

		//- Replace all backslashes with forward slashes
		String formattedString =
			string.replaceAll("\\\\", "/");

		// Needs at least one character on each side of a ';'. Anything else is handled as a plain
		// path.
		final String REGEX = "^\\Qmerge://\\E((?:.+?)\\Q;\\E(?:.+?))$";
		Pattern mergePattern = Pattern.compile(REGEX);
		// The merge test runs on the input as given. Each part is normalised by the recursive
		// call.
		Matcher matcher = mergePattern.matcher(string);
		boolean match = matcher.matches();

		if (match) {
			final StringBuilder builder = new StringBuilder(50);
			builder.append("merge://");
			int l = 0;
			String[] names = matcher.group(1).split("\\Q;\\E");
			for (final String name : names) {
				builder.append(getFileName(name));
				// The separator goes between names only, not after the last.
				if (l != names.length - 1)
					builder.append(";");
				l++;
			}
			return builder.toString();
		}
		else {
			int nameOffset = formattedString.lastIndexOf('/');

			if (nameOffset == -1)
				return formattedString;	//- There is no slash
			else
				return formattedString.substring(nameOffset + 1);
		}
	}

	public static final String abbreviate(String string) {
		return abbreviateMiddle(string, 90);
	}

	public static final String abbreviateMiddle(String path, int length) {
		if (path == null)
			return "";

		if (path.length() <= length)
			return path;

		// Keeps length/2 - 5 characters at each end around "[...]". At 90 that is 40 + 5 + 40 = 85
		// characters. Below 10, only "[...]" is left.
		int subStringLength = Math.max(0, (length / 2) - 5);
		if (!path.startsWith("merge://")) {
			String str1 = path.substring(0, subStringLength);	//- Start of string
			String str2 = path.substring(path.length() - subStringLength);	//- End of string
			return str1 + "[...]" + str2;
		}
		else {
			final String baseUri = "merge://";
			// Each merged path gets an equal share of the length and is shortened on its own. With
			// 3 paths at 90, each gets 30 and keeps 10 characters per end.
			List<String> paths = MergeFileManager.split(path);
			int maxLength = (length / Math.max(1, paths.size()));
			for (int i = 0; i < paths.size(); i++) {
				paths.set(i, abbreviateMiddle(paths.get(i), maxLength));
			}
			return baseUri + MergeFileManager.join(paths);
		}
	}

	/**
	 * Splits on \n or \r\n, wraps each line and rejoins with \n, so \r\n comes out as \n. A lone
	 * \r is not a break. String.split drops trailing empty strings, so trailing line breaks are
	 * lost. Widths of 5 or less return the message unchanged.
	 */
	public static final String wrapLines(String message, int columns) {
		if (message == null)
			return "";

		if (columns <= 5)
			return message;

		String[] segments = message.split("\n|\r\n");
		StringBuilder builder = new StringBuilder(message.length() + 4);
		StringBuilder segmentBuilder = null;

		for (int i = 0; i < segments.length; i++) {
			String segment = segments[i];
			wrapLine(segment, columns, builder);
			if (i != segments.length - 1)
				builder.append("\n");
		}

		return builder.toString();
	}

	/**
	 * Greedy word wrap. Each word keeps its trailing space. The space is left out of the fit test
	 * but counted in lineLength. A word at least as wide as the line is hard-split into chunks of
	 * columns characters.
	 */
	private static final void wrapLine(String segment, int columns, StringBuilder builder) {
		final int segmentLength = segment.length();

		//- Fast path: the segment fits on one line
		if (segmentLength <= columns) {
			builder.append(segment);
			return;
		}

		//- Split into words
		int wordBegin, wordEnd = 0, lineLength = 0;
		for (int k = 0; k < segmentLength; k = wordEnd + 1) {
			//- Find next space, or if none, then k to end of line
			wordEnd = segment.indexOf(' ', k);
			if (wordEnd == -1) {
				// With no space left, the rest of the segment is the last word. Setting k to
				// wordEnd + 1 then equals segmentLength and ends the loop.
				wordEnd = segmentLength - 1;
			}

			String nextWord = segment.substring(k, wordEnd + 1);
			final int nextWordLength = nextWord.length();
			final int wordLength = nextWord.endsWith(" ") ? nextWordLength - 1 : nextWordLength;

			if ((lineLength + wordLength) <= columns) {
				//- Next word could fit on the current line
				builder.append(nextWord);
				lineLength += nextWordLength;
			}
			else {
				if (lineLength > 0)
					builder.append("\n");
				if (nextWordLength < columns) {
					builder.append(nextWord);
					lineLength = nextWordLength;
				}
				else {
					//- We are gonna end up with more than one full line of this word.
					for (int l = 0; l < nextWordLength; l += columns) {
						final int end = Math.min(nextWordLength, l + columns);
						builder.append(nextWord.substring(l, end));
						if (end < nextWordLength) {
							builder.append("\n");
						}
						else
							lineLength = end - l;
					}
				}
			}
		}
	}

	/**
	 * Shorthand of splitting a string using String#split()
	 * and that returns a list instead to avoid working on arrays...
	 */
	public static final List<String> splitByRegex(String string, String regex) {
		Pattern p = Pattern.compile(regex);
		int l = 0;
		List<String> list = new ArrayList<String>();
		Matcher m = p.matcher(string);
		while (m.find()) {
			CharSequence subString = string.subSequence(l, m.start());
			list.add(subString.toString());
			l = m.end();
		}

		// Add the trail
		CharSequence subString = string.subSequence(l, string.length());
		list.add(subString.toString());
		return list;
	}

	public static final Toolkit getToolkit() {
		if (toolkit == null) {
			toolkit = Toolkit.getDefaultToolkit();
		}

		return toolkit;
	}

	/**
	 * Runs once. If os.name is absent, both flags stay false.
	 */
	private static final void detectOs() {
		if (!osDetected) {
			String osName = System.getProperty("os.name");
			if (osName != null) {
				osName = osName.toLowerCase();
				isMac = (osName.indexOf("mac") != -1);
				isWindows = (osName.indexOf("window") != -1);
			}
			osDetected = true;
		}
	}

	/**
	 * Helper method to detect the correct popup trigger
	 * for all platforms (and even Java implementations).
	 */
	public static final boolean isPopupTrigger(MouseEvent mouseEvent) {
		// On macOS the platform's own trigger is used. Elsewhere any button-3 event counts,
		// whether press, release or click.
		detectOs();

		if (isMac)
			return mouseEvent.isPopupTrigger();
		else
			return (mouseEvent.getButton() == MouseEvent.BUTTON3);
	}

	public static final boolean isMacOs() {
		detectOs();
		return isMac;
	}

	public static final boolean isWindowsOs() {
		detectOs();
		return isWindows;
	}

	/**
	 * Returns the text form of a copy of the specified entry, with its emitter
	 * and message truncated and the line breaks of the message escaped.
	 *
	 * @param entry Log entry to truncate.
	 * @param length Length of text message to truncate.
	 */
	public static final String truncateEntry(final LogEntry entry, final int length) {

		// Changes go to the clone, and the text comes from the clone.
		final LogEntry trunc = (LogEntry) entry.clone();

		//- Truncate message, and format \n
		String emitter = entry.getEmitter();
		if (emitter != null) {
			if (emitter.length() > length) {
				trunc.setEmitter(emitter.substring(0, length) + "...");
			}
		}

		String message = entry.getMessage();
		if (message != null) {
			// "..." is added after cutting, so a cut message is length + 3 characters before
			// escaping.
			if (message.length() > length) {
				message = message.substring(0, length) + "...";
			}

			StringBuffer sBuf = new StringBuffer(message.length() + 2);
			for (int i=0; i < message.length(); i++) {
				char c = message.charAt(i);
				switch (c) {
				case '\n':
				// Each \r and each \n becomes backslash-n, so a \r\n yields two of them.
				case '\r':
					sBuf.append("\\n");
					break;
				default:
					sBuf.append(c);
				}
			}
			trunc.setMessage(sBuf.toString());
		}

		return trunc.toString();
	}

	/**
	 * Utility method to translate a throwable instance into a
	 * string to display on the GUI.
	 */
	public final static String describeError(Throwable t) {
		// Result looks like "[IOException] - message", with the message wrapped at 80 columns.
		String error = "[" + t.getClass().getSimpleName() + "] - ";

		if (t.getMessage() != null) {
			String message = wrapLines(t.getMessage(), 80);
			error += message;
		}
		else {
			error += "(no error message supplied)";
		}

		return error;
	}

	public final static String stackTraceToString(Throwable t) {
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		t.printStackTrace(printer);
		return writer.toString();
	}

	public static final void showUnavailableMessage(Window owner, String feature) {
		// A null feature text falls back to the generic evaluation message.
		if (feature == null)
			feature = "Feature unavailable in this Evaluation Version.";

		Dialogs.showWarning(feature + "\n\nVisit www.vendor.example to get the Professional Version.", owner);
	}

	public static final void showUnavailableMessage(Window owner) {
		showUnavailableMessage(owner, null);
	}

	public static final void showUnavailableInMainWindow() {
		final MainWindow mainWindow =
			MainWindow.getInstance();
		showUnavailableMessage(mainWindow, null);
	}

	public final static Charset getDefaultCharset() {
		// Cached on first call. Later changes to the platform default are not seen.
		if (defaultCharset == null) {
			defaultCharset = Charset.defaultCharset();
		}

		return defaultCharset;
	}

	public final static Map<String, Charset> getAvailableCharsets() {
		// Cached on first call. Charsets that become available later are not listed.
		if (availableCharsets == null) {
			availableCharsets = Charset.availableCharsets();
		}

		return availableCharsets;
	}


	/**
	 * Replaces the five XML special characters with entities. A null string appends nothing.
	 */
	private static void escapeXml(String str, StringBuilder builder) {
		if (str == null)
			return;

		final int length = str.length();
		for (int i = 0; i < length; i++) {
		    char c = str.charAt(i);
		    switch (c) {
		    case '<':
		        builder.append("&lt;");
		        break;
		    case '>':
		        builder.append("&gt;");
		        break;
		    case '&':
		        builder.append("&amp;");
		        break;
		    case '"':
		        builder.append("&quot;");
		        break;
		    case '\'':
		        builder.append("&apos;");
		        break;
		    default:
		        builder.append(c);
		    }
		}
	}

	public static final String escapeXmlString(String str) {
		StringBuilder builder = new StringBuilder(str.length());
		escapeXml(str, builder);
		return builder.toString();
	}

	/**
	 * Encodes 'a' and reports wide when the first byte is zero. UTF-16BE gives 00 61, so it
	 * reports true. If encoding throws, true is returned and nothing is cached, so the probe
	 * repeats on the next call.
	 */
	public final static boolean isWideCharset(Charset cset) {
		Boolean isWideCharset = charsetSupportCache.get(cset.name());
		if (isWideCharset != null)
			return isWideCharset;

		try {
			ByteBuffer encodedBuffer;
			// append moves the position past the character. It is reset to 0 so the encoder sees
			// the 'a'.
			encodedBuffer = cset.newEncoder().encode((CharBuffer) CharBuffer.allocate(1).append('a').position(0));

			//- If first byte is padded then we are probably in a double byte charset.
			//- Indeed, for Euro chars, it is ascii compatible, so the fact there is a
			//- blank byte indicates we are not (we are on a two bytes codepage).
			isWideCharset = encodedBuffer.get(0) == 0;
			charsetSupportCache.put(cset.name(), isWideCharset);
			return isWideCharset;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Built once on first call. Maps &gt;, &lt;, &amp;, &quot;, &apos; and &nbsp;, and removes <br>.
	 */
	public final static EntityMap getHtmlEntityDecoder() {
		if (htmlEntities == null) {
			final Hashtable<String, String> table;
			table = new Hashtable<String, String>(4);
			table.put("&gt;", ">");
			table.put("&lt;", "<");
			table.put("&amp;", "&");
			table.put("&quot;", "\"");
			table.put("&apos;", "'");
			table.put("&nbsp;", " ");
			table.put("<br>", "");
			htmlEntities = new EntityMap(table, false);
		}

		return htmlEntities;
	}

}
