/*
 * Exports the request's log entries to a file as CSV, XML or HTML. create picks the exporter for
 * the request's format. execute optionally keeps the existing file minus its closing footer, then
 * rewrites the file: first the header or the kept text, then one row per entry, then the footer.
 * header, row and footer give the text of each part for each format, while csvLine and escape
 * quote values. A cancelled progress dialog returns ABORTED, and a read or write failure returns
 * ERROR.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Writes the entries of a request to its output file (request.name) in the format of its
 * settings: CSV, XML or HTML, one row per entry and one column per chosen field. With
 * settings.append the entries are added to the file already there.
 */
public class BaseEntryPanel {
	protected final ProgressRequest request;

	public BaseEntryPanel(ProgressRequest request) {
		this.request = request;
	}

	/**
	 * The tab format is refused in this version.
	 */
	public static BaseEntryPanel create(ProgressRequest request) {
		// Every other format gets a SubPanel.
		if (request.source.format == ExportFormat.TAB) {
			return new UnsupportedOperation(request);
		}
		return new SubPanel(request);
	}

	/**
	 * Returns ABORTED if the progress dialog was cancelled, ERROR (after a message) if the file
	 * can't be written.
	 */
	public DialogResult execute() throws EvaluationException {
		ExportSettings settings = this.request.source;
		ExportFormat format = settings.format;
		List<LogFieldValue> fields = settings.fields;
		File file = new File(this.request.name);
		String footer = footer(format);
		String kept = null;
		// Append only applies to a file that exists. An existing empty file gives kept as an empty
		// string, so no header is written for it.
		if (settings.append && file.exists()) {
			try {
				kept = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			} catch (Exception e) {
				Dialogs.showError("Unable to read file \"" + file + "\":\n" + TextUtils.describeError(e), null);
				return DialogResult.ERROR;
			}
			// The footer is written again after the new entries.
			int end = footer.length() == 0 ? -1 : kept.lastIndexOf(footer);
			if (end >= 0) {
				kept = kept.substring(0, end);
			}
		}
		// Only CSV and HTML have a date pattern. XML or an empty pattern leaves dateFormat null,
		// so dates keep the entry's own text.
		String pattern = format == ExportFormat.CSV ? settings.csvDateFormat
				: format == ExportFormat.HTML ? settings.htmlDateFormat : null;
		SimpleDateFormat dateFormat = (pattern == null || pattern.length() == 0) ? null : new SimpleDateFormat(pattern);
		LogFileParser parser = this.request.parser;
		// The stream truncates the file, which is why the kept text had to be read into memory
		// first.
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			if (kept != null) {
				out.write(kept);
			} else {
				out.write(header(format, fields, settings));
			}
			for (LogEntry entry : this.request.files) {
				// Checked before each entry. Returning here still closes the writer through
				// try-with-resources.
				if (this.request.listener instanceof ProgressDialog && ((ProgressDialog) this.request.listener).cancelled) {
					return DialogResult.ABORTED;
				}
				String[] values = new String[fields.size()];
				for (int i = 0; i < values.length; i++) {
					LogFieldValue field = fields.get(i);
					String value = field.format(entry);
					// Only fields of kind 1 are reformatted, and only when a parser is there to
					// give the absolute date.
					if (dateFormat != null && field.getKind() == 1 && parser != null) {
						try {
							value = dateFormat.format(parser.getAbsoluteEntryDate(entry));
						} catch (Exception e) {
							// Parsers without absolute dates keep the text of the entry.
						}
					}
					// A null value becomes an empty cell, so row and csvLine never get null among
					// the values.
					values[i] = value == null ? "" : value;
				}
				out.write(row(format, fields, values, settings));
			}
			out.write(footer);
		} catch (Exception e) {
			Dialogs.showError("Error while exporting to file \"" + file + "\":\n" + TextUtils.describeError(e), null);
			return DialogResult.ERROR;
		}
		return DialogResult.OK;
	}

	private static String header(ExportFormat format, List<LogFieldValue> fields, ExportSettings settings) {
		StringBuilder sb = new StringBuilder();
		if (format == ExportFormat.XML) {
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<entries>\n");
		} else if (format == ExportFormat.HTML) {
			sb.append("<html>\n<head><meta charset=\"UTF-8\"><title>Log entries</title></head>\n<body>\n<table border=\"1\">\n<tr>");
			for (LogFieldValue field : fields) {
				// HTML header cells hold each field's getValue text, the same text that CSV uses
				// as column names and XML as the name attribute.
				sb.append("<th>").append(escape(field.getValue())).append("</th>");
			}
			sb.append("</tr>\n");
		} else {
			String[] names = new String[fields.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = fields.get(i).getValue();
			}
			sb.append(csvLine(names, settings));
		}
		return sb.toString();
	}

	private static String row(ExportFormat format, List<LogFieldValue> fields, String[] values, ExportSettings settings) {
		StringBuilder sb = new StringBuilder();
		if (format == ExportFormat.XML) {
			sb.append("  <entry>\n");
			for (int i = 0; i < values.length; i++) {
				sb.append("    <field name=\"").append(escape(fields.get(i).getValue())).append("\">")
						.append(escape(values[i])).append("</field>\n");
			}
			sb.append("  </entry>\n");
		} else if (format == ExportFormat.HTML) {
			sb.append("<tr>");
			for (String value : values) {
				sb.append("<td>").append(escape(value)).append("</td>");
			}
			sb.append("</tr>\n");
		} else {
			sb.append(csvLine(values, settings));
		}
		return sb.toString();
	}

	private static String footer(ExportFormat format) {
		if (format == ExportFormat.XML) {
			return "</entries>\n";
		}
		return format == ExportFormat.HTML ? "</table>\n</body>\n</html>\n" : "";
	}

	/**
	 * Quoted values double their quotes: a"b gives "a""b".
	 */
	private static String csvLine(String[] values, ExportSettings settings) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(settings.csvSeparator);
			}
			sb.append(settings.csvQuoted ? '"' + values[i].replace("\"", "\"\"") + '"' : values[i]);
		}
		// Each CSV line ends with the platform line separator rather than a fixed newline.
		return sb.append(System.lineSeparator()).toString();
	}

	private static String escape(String text) {
		// The ampersand is replaced first so the entities added after it are not escaped again:
		// "<" gives "&lt;", not "&amp;lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
