package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pattern parser.
 */
public final class PatternParser {

	/**
	 * Regular pattern used in order to check whether a field matches a given
	 * conversion pattern or not.
	 */
	private static final Pattern PATTERN = Pattern
			.compile("^%(-?([0-9]*)\\.?([0-9]*))"
					+ "([a-zA-Z])(\\{.*\\})?(.*)$");

	/**
	 * Date formats shortcuts.
	 */
	private static final Map<String, String> DATE_FORMATS = new HashMap<String, String>(
			4);

	/**
	 * Index of the current conversion being processed.
	 */
	private int index = 0;

	/**
	 * Index of the current unnamed field being processed.
	 */
	private int unnamedFieldCount = 0;

	/**
	 * List of fields as collected by the log source.
	 */
	private List<ExportFlags> fields = null;

	/**
	 * Fill the date formats shortcuts.
	 */
	static {
		DATE_FORMATS.put("ISO8601", "yyyy-MM-dd HH:mm:ss,SSS");
		DATE_FORMATS.put("ABSOLUTE", "HH:mm:ss,SSS");
		DATE_FORMATS.put("DATE", "dd MMM yyyy HH:mm:ss,SSS");
	}

	/**
	 * Parse a pattern.
	 * 
	 * @param source
	 *            source to use
	 * 
	 * @return manager configuration initialized with the given conversion
	 *         pattern
	 */
	public final ManagerConfig parse(ParserGroup source) {
		ManagerConfig config = new ManagerConfig();

		// Get the field list
		this.fields = source.getChildren();

		// Hide the percent escapes before splitting
		String pattern = source.getPattern().replaceAll("%%",
				"<logmx_percent_esc>");

		// Turn the escaped tabulations into real ones
		pattern = pattern.replaceAll("\\\\t", "\t");

		// Split the pattern on %n
		String[] lines = pattern.split("%n");
		// split drops trailing empty strings, so a pattern made only of "%n" gives an empty array;
		// the whole pattern then counts as one line.
		if (lines.length == 0) {
			// Manage the special case of a pattern made of separators only
			lines = new String[] { pattern };
		}
		// names and entries hold one slot per line.
		config.names = new String[lines.length];
		config.entries = new ParserConfig[lines.length][];

		// Initialize the locale and the index
		config.locale = source.getLocale();
		// index counts conversions across all lines, so the field list is matched by overall
		// conversion order, not per line.
		this.index = 0;
		this.unnamedFieldCount = 0;

		// For each line...
		for (int currentPart = 0; currentPart < lines.length; currentPart++) {

			// Get the current line and split it with % (which is the
			// key character in the conversion pattern)
			String currentLine = lines[currentPart];
			// Example: "%d [%t] %m" splits into "", "d [", "t] ", "m"; the first piece is the text
			// before the first '%', each other piece starts with a conversion letter.
			String[] splittedLine = currentLine.split("%");
			if (splittedLine.length == 0) {
				// Manage the special case of a line made of separators only
				splittedLine = new String[]{currentLine};
			}
			// One slot per '%' piece; pieces that turn out to be plain text leave their slot null,
			// and those slots are trimmed after the loop.
			config.entries[currentPart] = new ParserConfig[splittedLine.length - 1];
			
			// Prepare some needed attributes
			int position = 0;
			String name = "";
			int padCount = 0;
			boolean complexPattern = false;

			for (int j = 0; j < splittedLine.length; j++) {
				// Get the new field, and re-add the previously removed %
				// if needed
				String newField = ((j == 0) ? "" : "%") + splittedLine[j];
				// The leading piece gets no '%', so it can never match PATTERN and is always kept
				// as literal text.
				Matcher matcher = PATTERN.matcher(newField);

				// Plain text does not advance index, so it consumes no field properties.
				if (!matcher.matches()) {
					// Special case: didn't match, it is normal text
					name += quoteLiteral(newField);
					
					// Save the literal text
					config.extras.add(newField);
					continue;
				}

				// Get the size, format and option parts
				String size = matcher.group(1);
				// Group 1 is the width spec such as "-5.10", group 4 the conversion letter, group
				// 5 the braced option or null, group 6 the trailing text.
				String format = matcher.group(4);
				String option = matcher.group(5);
				
				String regexOrig = option;
				String sizeOrig = size;
				String formatOrig = format;
				int currentField = this.index;

				// Get the associated properties
				ExportFlags f = null;
				// With fewer fields than conversions, f stays null and the entry keeps its default
				// settings.
				if (currentField <= this.fields.size() - 1) {
					f = this.fields.get(currentField);
				}

				// Build the textual representation of the conversion
				String repr = "%" + sizeOrig + formatOrig
						+ ((option == null) ? "" : option);

				// Strip the braces around the option
				String option2 = regexOrig;
				if (option2 != null) {
					// Group 5 always starts with '{' and ends with '}', so this turns "{yyyy}"
					// into "yyyy".
					option2 = option2.substring(1, option2.length() - 1);
				}

				// Create the converter
				ParserConfig entry;
				if (formatOrig.equals("c") ||
						formatOrig.equals("C")) {

					// The number is the type index tested further down: 1 marks the date entry and
					// 5 the message entry.
					entry = new ParserConfig(repr, 3);
					entry.setParser(new ClassConverter(this));
					config.editable = true;

					// Parse level
				} else if (formatOrig.equals("p")) {

					entry = new ParserConfig(repr, 4);
					entry.setParser(new LevelConverter(this));

					// Parse date
				} else if (formatOrig.equals("d")) {

					// The date option, possibly null, becomes config.label and is resolved into a
					// full format when the regex is built.
					entry = new ParserConfig(repr, 1);
					entry.setParser(new DateConverter(this));

					// Save the date format
					config.label = option2;

					// Parse message
				} else if (formatOrig.equals("m")) {

					entry = new ParserConfig(repr, 5);
					entry.setParser(new MessageConverter(this));

				} else if (formatOrig.equals("t")) {

					entry = new ParserConfig(repr, 2);
					entry.setParser(new TimeConverter(this));

					// Parse line and file
				} else if (formatOrig.equals("L")) {

					entry = this.createFieldConverter("Line", repr, config, f);

				} else if (formatOrig.equals("F")) {

					entry = this.createFieldConverter("File", repr, config, f);
					
				} else if (formatOrig.equals("l")) {

					entry = this.createFieldConverter("FullLocation", repr,
							config, f);
					
				} else if (formatOrig.equals("M")) {

					entry = this.createFieldConverter("Method", repr, config, f);

					// Parse pattern creation time
				} else if (formatOrig.equals("r")) {

					entry = this.createFieldConverter("PattCreatTime", repr,
							config, f);

					// Parse NDC
				} else if (formatOrig.equals("x")) {

					entry = this.createFieldConverter("NDC", repr, config, f);

					// Parse MDC
				} else if (formatOrig.equals("X")) {

					entry = this.createFieldConverter("MDC", repr, config, f);

					// Parse user-defined field
				} else if (formatOrig.equals("u")) {

					String fieldName = option2;
					if (fieldName == null || fieldName.length() == 0) {
						// Unnamed fields get sequential names; the counter is an instance field
						// and parse resets it.
						fieldName = "UnnamedField" + this.unnamedFieldCount++;
					}
					entry = this.createFieldConverter(fieldName, repr, config, f);

					// Parse the newline character or an unknown conversion
				} else {

					String category;
					if (formatOrig.equals("n")) {
						category = "CR";
					} else {
						category = "<UnknownTag>";
					}
					entry = new ParserConfig(repr, category);
					entry.setParser(new UnknownConverter(this));

				}
				if (f != null) {
					entry.setSettings(f);
				}
				// index advances for every matched conversion, unknown ones included, so field
				// positions stay aligned with conversions.
				this.index++;

				// Now the regular expression used to match this parameter
				String patt;
				if (entry.getTypeIndex() == 1) {

					patt = "";
					// A missing or empty date option falls back to the default format only when
					// the source asks for it; otherwise the label stays null.
					if (config.label == null ||
							config.label.length() == 0) {
						if (source.isEnabled()) {
							config.label = "yyyy-MM-dd HH:mm:ss,SSS";
						} else {
							config.label = null;
						}
					} else {
						// A shortcut such as "ISO8601" is replaced by its full format; any other
						// text is used as the format itself.
						String dateFormat = DATE_FORMATS.get(config.label);
						if (dateFormat != null) {
							config.label = dateFormat;
						}
					}

					if (config.label != null) {
						int index = config.label.indexOf(" ");
						// flagOne is true when the date format contains a space, and always true
						// when there is no format.
						entry.getSettings().flagOne = (index != -1);
						DatePatternConverter converter =
								new DatePatternConverter(config.label);
						patt = converter.toRegex();
						config.visible = converter.isComplete();
					} else {
						entry.getSettings().flagOne = true;
						// Without a format the date matches any text, as little as possible.
						patt = ".*?";
						config.visible = false;
					}

				} else {

					String min = matcher.group(2);
					String max = matcher.group(3);
					String range;
					String minimal = null;
					// Width to quantifier: "%-5.10p" gives "{5,10}", "%.10p" gives "{0,10}", "%5p"
					// gives "{5,}", and no width gives "*". The minus sign is not used here.
					if (min.equals("")) {
						if (max.equals("")) {
							range = "*";
						} else {
							range = "{0," + max + "}";
						}
					} else {
						range = "{" + min + "," + max + "}";
					}
					// flagTwo makes the quantifier reluctant, e.g. "*?".
					if (entry.getSettings().flagTwo) {
						range += "?";
					}
					// flagOne lets the field match any character; otherwise spaces are excluded,
					// e.g. "[^ ]*".
					if (entry.getSettings().flagOne) {
						minimal = ".";
					} else {
						minimal = "[^ ]";

					}
					patt = minimal + range;

				}

				// Get the separator if there is one, or whitespace
				String sep = matcher.group(6);
				// An empty or whitespace-only separator is left unquoted.
				String token = quoteLiteral(sep);

				// Save the pattern and the conversion configuration
				config.entries[currentPart][position++] = entry;
				// extras receives each entry followed by its separator, in pattern order,
				// interleaved with literal text and the "\\n" line markers.
				config.extras.add(entry);
				config.extras.add(sep);

				// After a message that is not last, later entries go into the second half;
				// padCount starts at 0, so the first one lands at index 1, after the message.
				if (complexPattern) {
					config.description += "(" + patt + ")" + token;
					config.extraEntries[1][++padCount] = entry;
				}

				if (entry.getTypeIndex() == 5) {

					// A message followed by other text splits the pattern in two
					boolean isLast = (position == config.entries[currentPart].length);
					// A message that is last with no trailing text only sets enabled; otherwise
					// the expression is split at the message.
					if (!isLast || sep.length() > 0) {
						complexPattern = true;

						// Expression up to the message
						config.version = name + "(" + patt + ")";

						// Expression from the message on
						config.description = "(" + patt + ")" + token;

						// Entries up to the message
						config.extraEntries[0] = new ParserConfig[position];
						for (int k = 0; k < config.extraEntries[0].length; k++) {
							config.extraEntries[0][k] = config.entries[currentPart][k];
						}

						// Entries from the message on
						config.extraEntries[1] = new ParserConfig[config.entries[currentPart].length
								- position + 1];
						// Example: five entries with the message at position 3 give a first half
						// of 3 entries and a second half of 5 - 3 + 1 = 3, the message first.
						config.extraEntries[1][0] = entry;
					} else {
						config.enabled = true;
					}
				}

				// Build the regular field name
				name += "(" + patt + ")" + token;
			}

			// Trim the unused entries of the current line
			int finalPos = 0;
			// Entries fill slots contiguously through position, so the first null marks the end;
			// copying up to it drops the unused slots.
			while (finalPos < config.entries[currentPart].length) {
				if (config.entries[currentPart][finalPos] == null) {
					ParserConfig[] newEntries = new ParserConfig[finalPos];
					for (int k = 0; k < newEntries.length; k++) {
						newEntries[k] = config.entries[currentPart][k];
					}
					config.entries[currentPart] = newEntries;
					break;
				}

				finalPos++;
			}

			// Restore the escaped percent characters
			config.names[currentPart] = name.replaceAll(
					"<logmx_percent_esc>", "%");

			// For each line except the last one
			if (currentPart < (lines.length - 1)) {
				
				// Mark where the end of line is
				config.extras.add("\\n");
			}
		}
		// The split expressions are restored once all lines are read
		if (config.version != null) {
			config.version = config.version.replaceAll("<logmx_percent_esc>", "%");
		}
		if (config.description != null) {
			config.description = config.description.replaceAll("<logmx_percent_esc>", "%");
		}
		return config;
	}

	/**
	 * Quote a literal text for use in a regular expression. Text made of
	 * whitespace only is returned unquoted.
	 * 
	 * @param token
	 *            token to be quoted
	 * 
	 * @return regular expression to be used
	 */
	private static final String quoteLiteral(String token) {
		String sep;

		// We want the parser to match spaces
		if (token.trim().equals("")) {
			// Whitespace is returned raw so the regex matches the spaces as written; an empty
			// token stays empty.
			sep = token;
		}
		// Quote any other text
		else {
			sep = "\\Q" + token + "\\E";
		}
		return sep;
	}

	/**
	 * Create the entry for a named field.
	 * 
	 * @param name
	 *            name of the field
	 * @param repr
	 *            representation to use
	 * @param config
	 *            configuration being filled
	 * @param field
	 *            field to use (may be {@code null})
	 * 
	 * @return newly created entry
	 */
	private ParserConfig createFieldConverter(String name, String repr,
			ManagerConfig config, ExportFlags field) {
		// Only fields not marked optional add their name to keys; a null field adds nothing.
		if (field != null) {
			if (!field.optional) {
				config.keys.add(name);
			}
		}
		// Named fields all use type index 99 and carry their name.
		ParserConfig entry = new ParserConfig(repr, 99, name);
		entry.setParser(new NamedFieldConverter(this, name));
		return entry;
	}
}
