/*
 * Checks the pattern parser from two sides. The first side is what PatternParser.parse builds from
 * a pattern: type indexes, converter classes, labels, the regular expression and the date format.
 * The second side is what a Log4jPatternLogFileParser made from the same ParserGroup produces when
 * lines are fed through StringLogParser. The group helpers build ParserGroups with default
 * ExportFlags for a given number of tags, and the @BeforeAll step makes sure
 * AppConfig.redirections is a list before any parsing. The cases cover escaped percent signs,
 * doubled quotes in dates, split messages, user-defined fields, patterns built from boxes and
 * unknown conversion characters.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.StringLogParser;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PatternParserTest {

	@BeforeAll
	static void noLevelRedirections() {
		// The parser applies the level redirections of the settings, which no file gave here.
		if (AppConfig.redirections == null) {
			// A list already set is left as it is, so one given earlier in the same JVM is kept.
			AppConfig.redirections = new ArrayList<>();
		}
	}

	/** A pattern with default settings for its first {@code tags} tags. */
	private static ParserGroup group(String pattern, int tags) {
		// One ExportFlags per tag, in tag order. With tags 0 the list is empty.
		List<ExportFlags> flags = new ArrayList<ExportFlags>();
		for (int i = 0; i < tags; i++) {
			flags.add(new ExportFlags());
		}
		return new ParserGroup(pattern, flags, true, Locale.ENGLISH);
	}

	/**
	 * Used where no tag needs its own settings.
	 */
	private static ParserGroup group(String pattern) {
		return group(pattern, 0);
	}

	private static List<LogEntry> parse(ParserGroup group, String... lines) throws Exception {
		// All lines go to one parser in order, so an entry can be built across several lines.
		return StringLogParser.parseStrings(lines, new Log4jPatternLogFileParser(group));
	}

	@Test
	void patternGivesItsFieldsAndConverters() {
		ManagerConfig config = new PatternParser().parse(group("%d [%t] %-5p %c - %m%n"));

		// One pattern in the group gives one expression in names and one row of entries.
		assertEquals(1, config.names.length);
		ParserConfig[] entries = config.entries[0];
		// Expected type indexes in pattern order: %d is 1, %t is 2, %p is 4, %c is 3 and %m is 5.
		// %n adds no entry, which is why there are five. The same numbers index
		// LogEntry.FIELD_NAMES below.
		int[] types = { 1, 2, 4, 3, 5 };
		Class<?>[] converters = { DateConverter.class, TimeConverter.class, LevelConverter.class,
				ClassConverter.class, MessageConverter.class };
		assertEquals(types.length, entries.length);
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], entries[i].getTypeIndex());
			assertInstanceOf(converters[i], entries[i].getParser());
			// each known tag is labelled with its field's name
			assertEquals(LogEntry.FIELD_NAMES[types[i]], entries[i].getCharsetName());
		}
		// No date format given: the default one is used.
		assertEquals("yyyy-MM-dd HH:mm:ss,SSS", config.label);
		// "%-5p" gives at least five characters.
		assertTrue(config.names[0].contains("(.{5,}?)"));
	}

	@Test
	void parserBuiltFromPatternParsesLines() throws Exception {
		List<LogEntry> entries = parse(group("%d [%t] %-5p %c - %m%n"),
				"2026-12-17 10:00:00,123 [main] INFO  com.example.App - Started",
				"2026-12-17 10:00:01,456 [worker-1] ERROR com.example.Job - Failed",
				"java.lang.IllegalStateException: boom");

		// Only lines that match the pattern start an entry, so the exception line gives no third
		// entry.
		assertEquals(2, entries.size());
		LogEntry first = entries.get(0);
		assertEquals("2026-12-17 10:00:00,123", first.getDate());
		assertEquals("main", first.getThread());
		assertEquals("INFO", first.getLevel());
		assertEquals("com.example.App", first.getEmitter());
		assertEquals("Started", first.getMessage());
		LogEntry second = entries.get(1);
		assertEquals("worker-1", second.getThread());
		assertEquals("ERROR", second.getLevel());
		// A line that does not match the pattern continues the message.
		assertEquals("Failed\njava.lang.IllegalStateException: boom", second.getMessage());
	}

	@Test
	void escapedPercentBeforeASplitMessage() throws Exception {
		// %% must match the literal "100%" before the message starts. The message ends only at "
		// (", so the first line leaves it open and "second part (main)" closes it and supplies the
		// thread "main".
		List<LogEntry> entries = parse(group("%d{HH:mm:ss} 100%% %m (%t)"), "10:11:12 100% first part", "second part (main)");

		assertEquals(1, entries.size());
		assertEquals("first part\nsecond part", entries.get(0).getMessage());
		assertEquals("main", entries.get(0).getThread());
	}

	@Test
	void doubledQuoteInADateIsOneQuote() throws Exception {
		// Inside a date format, two single quotes stand for one, so HH''mm matches "10'30".
		List<LogEntry> entries = parse(group("%d{HH''mm} %m"), "10'30 Hello");

		assertEquals(1, entries.size());
		assertEquals("10'30", entries.get(0).getDate());
		assertEquals("Hello", entries.get(0).getMessage());
	}

	@Test
	void namedFieldsBecomeUserDefinedFields() throws Exception {
		// The tags dialog gives each tag its settings; fields not marked ignored are kept.
		List<LogEntry> entries = parse(group("%d{HH:mm:ss} %u{user} %X %m", 4), "10:11:12 alice req-7 Logged in");

		assertEquals(1, entries.size());
		LogEntry entry = entries.get(0);
		assertEquals("10:11:12", entry.getDate());
		assertNotNull(entry.getUserDefinedFields());
		assertEquals("alice", entry.getUserDefinedFields().get("user"));
		// %u is stored under the key in its braces. %X without braces is stored under "MDC".
		assertEquals("req-7", entry.getUserDefinedFields().get("MDC"));
		assertEquals("Logged in", entry.getMessage());
	}

	@Test
	void boxesBuildTheSamePattern() throws Exception {
		List<DraggableBox> boxes = new ArrayList<DraggableBox>();
		// Field indexes 1, 2, 4, 3 and 5 are the fields the first test maps to %d, %t, %p, %c and
		// %m. LiteralPart boxes supply the text between them.
		boxes.add(new FieldElement(LogEntry.FIELD_NAMES[1], "HH:mm:ss"));
		boxes.add(new LiteralPart(" ["));
		boxes.add(new FieldElement(LogEntry.FIELD_NAMES[2]));
		boxes.add(new LiteralPart("] 100% "));
		boxes.add(new FieldElement(LogEntry.FIELD_NAMES[4]));
		boxes.add(new LiteralPart(" "));
		boxes.add(new FieldElement(LogEntry.FIELD_NAMES[3]));
		boxes.add(new LiteralPart(" - "));
		boxes.add(new FieldElement(LogEntry.FIELD_NAMES[5]));

		ParserGroup built = PatternBuilder.buildPattern(boxes, Locale.ENGLISH);

		// The date format from the first box goes into braces, and the literal "100%" comes out
		// escaped as %%.
		assertEquals("%d{HH:mm:ss} [%t] 100%% %p %c - %m", built.getPattern());
		// Five children, one for each field box. The literal boxes add none.
		assertEquals(5, built.getChildren().size());
		List<LogEntry> entries = parse(built, "10:11:12 [main] 100% WARN com.example.A - Low disk");
		assertEquals(1, entries.size());
		assertEquals("WARN", entries.get(0).getLevel());
		assertEquals("com.example.A", entries.get(0).getEmitter());
		assertEquals("Low disk", entries.get(0).getMessage());
	}

	@Test
	void unknownConversionCharacterGivesErrorTag() throws Exception {
		// %z is no known conversion character.
		ManagerConfig config = new PatternParser().parse(group("%d %z %m"));

		// Index 1 of the first row is the second tag, %z.
		ParserConfig tag = config.entries[0][1];
		assertEquals(-1, tag.getTypeIndex());
		assertEquals("<UnknownTag>", tag.getCharsetName());
		assertInstanceOf(UnknownConverter.class, tag.getParser());
		// The tag is in the translation, where a negative index is drawn in red.
		assertTrue(config.extras.contains(tag));

		// Its text is matched and dropped.
		List<LogEntry> entries = parse(group("%d %z %m"), "2026-12-17 10:00:00,123 zzz Hello");
		assertEquals(1, entries.size());
		// The unknown tag consumes "zzz", so only "Hello" is left for the message.
		assertEquals("Hello", entries.get(0).getMessage());
	}
}
