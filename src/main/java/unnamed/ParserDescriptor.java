/*
 * Pairs a parser definition with an enabled flag and converts it to and from a preference string.
 * toString writes the flag, the type digit, the name, the description, the child parsers of group
 * or wrapper parsers, and the locale. parse matches that layout with PATTERN and rebuilds a
 * ClassParserSetting for type 0 or a ParserGroup for type 2. Names missing from the string come
 * from a shared counter.
 */
package unnamed;

import com.tortaria.logmx.ConfigUtils;
import com.tortaria.logmx.mgr.LogFileParser;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Associates an enabled state with a ParserDefinition.
 *
 */
public final class ParserDescriptor {

	public ParserDefinition parser = null;
	public boolean selected = false;
	public boolean enabled = false;
	public LogFileParser logFileParser = null;

	/**
	 * Groups are: 1 the enabled flag, 2 the type digit, 3 an optional name after a dash, 4 the
	 * text before the optional parts, 5 an optional list after ///, and 6 an optional locale after
	 * ---. For example, "1//0-Main//a.b.C---en" gives 1, 0, Main, a.b.C, null and en.
	 */
	private static final Pattern PATTERN = Pattern.compile("^([0-1])//([0-2])(?:-(.*?))?//(.*?)(?:///(.*?))?(?:---(.*?))?$");
	/**
	 * Shared by all descriptors; each generated name takes the next value, so the first one is
	 * Untitled1.
	 */
	private static int counter = 0;

	public ParserDescriptor(ParserDefinition parser) {
		this(parser, true);
	}

	private ParserDescriptor(ParserDefinition parser, boolean enabled) {
		this.parser = parser;
		this.enabled = enabled;
	}

	/**
	 * Returns the preference string of this descriptor:<br>
	 * <code>enabled "//" type "-" name "//" description ["///" children] "---" locale</code>
	 */
	@Override
	public final String toString() {
		String secondPart = "";
		
		int parserType = this.parser.getParserType();
		// Type 2 is a group and type 1 is a wrapper, whose unwrapped group supplies the children.
		boolean isGroup = (parserType == 2);
		boolean isWrapper = (parserType == 1);
		if (isGroup || isWrapper) {
			ParserGroup group;
			if (isGroup) {
				group = (ParserGroup)this.parser;
			} else {
				group = ((ParserWrapper)this.parser).unwrap();
			}
			secondPart += "///" + ConfigUtils.joinList(group.getChildren()); // childParsers
		}
		secondPart += "---" + ConfigUtils.localeToString(this.parser.getLocale()); // parserLocale

		String stringDesc = (this.enabled ? "1" : "0") + // enabled flag
			"//" +
			this.parser.getParserType() + // type
			"-" +
			this.parser.getName() + // parserName
			"//" +
			this.parser.getDescription() + // description
			secondPart;

		return stringDesc;
	}

	/**
	 * Parses the given preference String to extract parser settings.
	 * 
	 * @param pref parser structure configuration string
	 * @return the parser structure described by the configuration String,
	 * null if it cannot be created
	 * @see #toString()
	 */
	public static ParserDescriptor parse(String pref) {
		Matcher matcher = PATTERN.matcher(pref);
		if (!matcher.matches()) {
			// A string in no known layout becomes an enabled class parser, with the whole string
			// as its setting, the default locale and a generated name.
			ClassParserSetting parser = new ClassParserSetting(pref, Locale.getDefault());
			parser.setName(nextUntitledName());
			return new ParserDescriptor(parser, true);
		}
		ParserDefinition parser = null;
		int parserType = Integer.parseInt(matcher.group(2), 10);
		Locale locale = ConfigUtils.parseLocale(matcher.group(6));
		switch (parserType) {
			case 0:
				parser = new ClassParserSetting(matcher.group(4), locale);
				break;
				
			case 1:
				// Type 1 is not supported here: a message is shown and null is returned.
				try {
					throw new EvaluationException();
				} catch (Throwable thr) {
					TextUtils.showUnavailableMessage(
						(Window) null, 
						"Trying to create a Simple Parser from preferences file,\n" +
							"which is not available in this Evaluation Version\n" +
							"(this parser will be ignored)");
					return null;
				}
			
			case 2:
				String log4jPatternName = matcher.group(4); // name
				String rawFlags = matcher.group(5); // optional export flags list
				parser = parseLog4jPattern(log4jPatternName, rawFlags, locale);
				break;
				
			default:
				Dialogs.showWarning(
					"Invalid parser type [" + parserType + "]",
					MainWindow.getInstance());
					return null;
		
		} // switch
		// Without a name part, a generated Untitled name is used; the parser is enabled only when
		// the flag is "1".
		String name = matcher.group(3);
		if (name == null) {
			name = nextUntitledName();
		}
		parser.setName(name);
		boolean enabled = "1".equals(matcher.group(1));
		return new ParserDescriptor(parser, enabled);
	}

	private static ParserGroup parseLog4jPattern(String name, String rawFlags, Locale parserLocale) {
		List<ExportFlags> elementList = new ArrayList<ExportFlags>();
		List<String> exportFlags = null;
		if (rawFlags != null) {
			exportFlags = ConfigUtils.splitList(rawFlags);
			for (String aFlag : exportFlags) {
				ExportFlags flag = ExportFlags.parse(aFlag);
				// On the first unrecognised flag, an info message is shown and the loop stops, so
				// later flags are dropped while earlier ones are kept.
				if (flag == null) {
					Dialogs.showInfo(
									"Log4j pattern parser \"" + name + "\"\n" +
									"comes from an older version of LogMX, " +
									"please check its new settings in" +
									" 'Tools' > 'Options' > 'Parsers'.",
							MainWindow.getInstance());
							break;
				}
				elementList.add(flag);
			}
		}
		
		
		return new ParserGroup(
				name,
				elementList,
				true,
				parserLocale);
	}

	@Override
	public final Object clone() {
		// The parser is cloned when present; selected and logFileParser are not carried over and
		// start at their defaults.
		ParserDefinition clonedParser = null;
		if (this.parser != null) {
			clonedParser = (ParserDefinition)this.parser.clone();
		}
		return new ParserDescriptor(clonedParser, this.enabled);
	}

	public final ParserDefinition getParser() {
		return this.parser;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Generates an automatic, unique, parser name.
	 */
	private static final String nextUntitledName() {
		return "Untitled" + (++counter);
	}

}
