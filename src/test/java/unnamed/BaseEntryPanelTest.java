/*
 * Tests entry export. BaseEntryPanel.create builds an export job from a ProgressRequest holding
 * the entries, the output path and ExportSettings, and execute writes the file. Two fixed entries,
 * the second containing quotes, an ampersand and angle brackets, check escaping in CSV, XML and
 * HTML, and appending XML to an existing file. Other tests cover ExportPanel.withExtension with a
 * folder whose name contains a dot, the round trip of ExportSettings through its text form, and
 * the exception raised for the TAB format.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.business.LogEntry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

class BaseEntryPanelTest {
	@TempDir
	Path dir;

	/**
	 * IDs start at 1; the dates are plain strings and are not among the exported fields.
	 */
	private static List<LogEntry> entries() {
		List<LogEntry> list = new ArrayList<LogEntry>();
		String[][] data = { { "2026-12-17 10:00:00", "INFO", "started" }, { "2026-12-17 10:00:05", "ERROR", "disk \"full\" & <stopped>" } };
		for (int i = 0; i < data.length; i++) {
			LogEntry entry = new LogEntry();
			entry.setId(i + 1);
			entry.setDate(data[i][0]);
			entry.setLevel(data[i][1]);
			entry.setMessage(data[i][2]);
			list.add(entry);
		}
		return list;
	}

	/**
	 * Overwrites the format in the caller's settings object, checks the job reports OK, then reads
	 * the output back as UTF-8.
	 */
	private String export(ExportFormat format, ExportSettings settings, String name) throws Exception {
		settings.format = format;
		File file = this.dir.resolve(name).toFile();
		DialogResult result = BaseEntryPanel.create(new ProgressRequest(entries(), file.getPath(), settings, null)).execute();
		assertEquals(DialogResult.OK, result);
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void outputNameKeepsADottedFolder() {
		File folder = this.dir.resolve("my.logs").toFile();
		// Only the last path element gains or swaps its extension: app and app.log both become
		// app.csv, while the my.logs folder keeps its dot.
		assertEquals(new File(folder, "app.csv").getPath(), ExportPanel.withExtension(new File(folder, "app").getPath(), "csv"));
		assertEquals(new File(folder, "app.csv").getPath(), ExportPanel.withExtension(new File(folder, "app.log").getPath(), "csv"));
	}

	private static ExportSettings settings() {
		List<LogFieldValue> fields = new ArrayList<LogFieldValue>();
		// These three fields give the column order ID, Level, Message in every format.
		fields.add(LogFieldValue.parse("ID"));
		fields.add(LogFieldValue.parse("Level"));
		fields.add(LogFieldValue.parse("Message"));
		return new ExportSettings(ExportFormat.CSV, EntryScope.ALL_ENTRIES, fields);
	}

	@Test
	void csvQuotesValuesAndDoublesQuotes() throws Exception {
		// \R splits on any line break, so the test holds whether lines end with \n or \r\n.
		List<String> lines = Arrays.asList(export(ExportFormat.CSV, settings(), "out.csv").split("\\R"));
		// Every value, header included, is quoted and inner quotes are doubled; the ampersand and
		// angle brackets stay as they are in CSV.
		assertEquals(Arrays.asList("\"ID\",\"Level\",\"Message\"", "\"1\",\"INFO\",\"started\"",
				"\"2\",\"ERROR\",\"disk \"\"full\"\" & <stopped>\""), lines);
	}

	@Test
	void csvWithSemicolonAndNoQuotes() throws Exception {
		ExportSettings settings = settings();
		settings.csvSeparator = ";";
		settings.csvQuoted = false;
		// Index 1 is the first data row, right after the header.
		assertEquals("1;INFO;started", export(ExportFormat.CSV, settings, "plain.csv").split("\\R")[1]);
	}

	@Test
	void xmlIsWellFormedAndHoldsEveryField() throws Exception {
		String text = export(ExportFormat.XML, settings(), "out.xml");
		// Parsing with a standard DOM parser proves the output is well-formed, which requires the
		// special characters to be escaped.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		NodeList entries = doc.getElementsByTagName("entry");
		assertEquals(2, entries.getLength());
		NodeList fields = ((org.w3c.dom.Element) entries.item(1)).getElementsByTagName("field");
		// item(2) is the third field, Message, of the second entry; its text comes back exactly as
		// it was before escaping.
		assertEquals("Message", ((org.w3c.dom.Element) fields.item(2)).getAttribute("name"));
		assertEquals("disk \"full\" & <stopped>", fields.item(2).getTextContent());
	}

	@Test
	void htmlTableEscapesText() throws Exception {
		String text = export(ExportFormat.HTML, settings(), "out.html");
		assertTrue(text.contains("<tr><th>ID</th><th>Level</th><th>Message</th></tr>"), text);
		// In HTML the quotes, ampersand and angle brackets of the message all become entities.
		assertTrue(text.contains("<tr><td>2</td><td>ERROR</td><td>disk &quot;full&quot; &amp; &lt;stopped&gt;</td></tr>"), text);
		assertTrue(text.trim().endsWith("</html>"), text);
	}

	@Test
	void appendedXmlStaysOneDocument() throws Exception {
		ExportSettings settings = settings();
		export(ExportFormat.XML, settings, "both.xml");
		settings.append = true;
		// The second export appends the same two entries to both.xml. The result must still parse
		// as one document with four entry elements.
		String text = export(ExportFormat.XML, settings, "both.xml");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
		assertEquals(4, doc.getElementsByTagName("entry").getLength());
	}

	@Test
	void settingsSurviveTheirTextForm() {
		ExportSettings settings = settings();
		settings.format = ExportFormat.HTML;
		settings.scope = EntryScope.DISPLAYED_ENTRIES;
		settings.csvSeparator = ";";
		settings.htmlDateFormat = "dd/MM/yyyy HH:mm";
		settings.assignNewIds = true;
		// toString followed by parse must keep every value set above.
		ExportSettings read = ExportSettings.parse(settings.toString());
		assertEquals(ExportFormat.HTML, read.format);
		assertEquals(EntryScope.DISPLAYED_ENTRIES, read.scope);
		assertEquals(settings.fields, read.fields);
		assertEquals(";", read.csvSeparator);
		assertEquals("dd/MM/yyyy HH:mm", read.htmlDateFormat);
		assertTrue(read.assignNewIds);
	}

	@Test
	void tabFormatIsRefusedInThisVersion() {
		ExportSettings settings = settings();
		settings.format = ExportFormat.TAB;
		BaseEntryPanel panel = BaseEntryPanel.create(new ProgressRequest(entries(), null, settings, null));
		// create succeeds even with a null path; only execute throws for the TAB format.
		assertThrows(EvaluationException.class, panel::execute);
	}
}
