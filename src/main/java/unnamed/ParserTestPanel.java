/*
 * Lets a user try the parser selected in an AddParserDialog on pasted text. The sample area's
 * contents are split into lines, parsed, and shown in a LogTable that borrows the main window's
 * display settings. For each entry, updateSample also records whether a relative and an absolute
 * date could be read; ParserEntriesModel receives this panel, and the two getters expose those
 * arrays. Edits to the sample document are wired to a SampleRefreshTask through a document
 * listener.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.StringLogParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

public final class ParserTestPanel extends JPanel {

	// contextual info
	AddParserDialog parserSource = null;

	// components
	JTextArea sampleArea = new JTextArea(6, 1);
	private LogTable entriesTable = null;

	// graphical resources
	private static final Color panelColor = new Color(199, 215, 239);
	private static final Color headerColor = new Color(219, 225, 233);

	// control properties
	private SampleState[] relativeDates = null;
	private SampleState[] absoluteDates = null;

	public ParserTestPanel(final AddParserDialog parserSource) {
		super(new BorderLayout());
		this.parserSource = parserSource;

		// main table (just to reuse it's format info)
		this.entriesTable = new LogTable(MainWindow.getInstance(), null);

		// form
		setBorder(new EmptyBorder(5, 2, 0, 2));

		// border panel, used to have margins
		final JPanel marginsPanel = new JPanel(new BorderLayout());
		marginsPanel.setBorder(new TitledBorder("Parser test"));
		marginsPanel.setOpaque(true);
		marginsPanel.setBackground(panelColor);
		add(marginsPanel, BorderLayout.CENTER);

		// sample panel
		final JPanel samplePanel = new JPanel(new BorderLayout());
		samplePanel.setBorder(new EmptyBorder(4, 7, 4, 7));
		samplePanel.add(new JLabel("File sample:"), BorderLayout.NORTH);
		samplePanel.add(new JScrollPane(sampleArea,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),
				BorderLayout.SOUTH);
		samplePanel.setOpaque(false);
		sampleArea.setBackground(panelColor);

		// entries panel
		final JScrollPane entriesScrollPane = new JScrollPane(entriesTable);
		entriesScrollPane.setPreferredSize(new Dimension(10, 110));
		entriesScrollPane.getViewport().setBackground(headerColor);
		entriesTable.setLogModel(new ParserEntriesModel(this));
		// The StateRenderer is registered by class, so any column the model reports as SampleState
		// is drawn with it.
		entriesTable.setDefaultRenderer(SampleState.class,
				new ParserEntriesModel.StateRenderer());
		
		entriesTable.getTableHeader().setPreferredSize(new Dimension(1, 28));
		entriesTable.getTableHeader().setOpaque(true);
		entriesTable.getTableHeader().setBackground(headerColor);
		entriesTable.getTableHeader().setReorderingAllowed(false);
		entriesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// columns width
		final TableColumnModel columnModel = entriesTable.getColumnModel();
		// Column 0 is held at 20 pixels, while column 4 and the two date columns only get
		// preferred widths of 40 and stay resizable.
		columnModel.getColumn(0).setPreferredWidth(20);
		columnModel.getColumn(0).setMaxWidth(20);
		columnModel.getColumn(4).setPreferredWidth(40);
		columnModel.getColumn(ParserEntriesModel.RELATIVE_DATE_COLUMN)
				.setPreferredWidth(40);
		columnModel.getColumn(ParserEntriesModel.ABSOLUTE_DATE_COLUMN)
				.setPreferredWidth(40);
		doLayout();

		// add all
		final JPanel entriesPanel = new JPanel(new BorderLayout());
		entriesPanel.setBorder(new EmptyBorder(4, 7, 4, 7));
		entriesPanel.add(new JLabel("Parsed entries:"), BorderLayout.NORTH);
		entriesPanel.add(entriesScrollPane, BorderLayout.CENTER);
		entriesPanel.setOpaque(false);
		marginsPanel.add(samplePanel, BorderLayout.NORTH);
		marginsPanel.add(entriesPanel, BorderLayout.CENTER);

		// associate listener to refresh sample
		sampleArea.setDocument(new SampleDocument(this));
		// The listener goes on the document installed just above; adding it before setDocument
		// would leave it on the discarded default document.
		sampleArea.getDocument().addDocumentListener( //
				GuiUtils.createDocumentListener(new SampleRefreshTask(this)));
	}

	// ----------------------------------------
	// sample methods
	// ----------------------------------------

	public final void updateSample() {
		final String textareaContent = sampleArea.getText();
		final LogFileParser parser = parserSource.getSelectedParser();

		// clear table if no info is available for parsing
		if (textareaContent.trim().length() == 0 || parser == null) {
			// Whitespace-only text or no selected parser empties the table and detaches its
			// source; the date arrays are left as they were.
			entriesTable.clearRows();
			entriesTable.refreshData();
			entriesTable.setSource((FileContext) null);
			return;
		}

		// parse data text
		final String textWithUnixReturns = textareaContent.
				replaceAll("\r\n", "\n").replaceAll("\n\r", "\n");
		// CR-LF and LF-CR pairs are first collapsed to one newline, and the split then also breaks
		// on a lone carriage return, so "a\r\nb\rc" becomes a, b and c. Blank lines in the middle
		// stay as empty strings, while trailing ones are dropped by split.
		final String[] strings = textWithUnixReturns.split("[\n\r]");
		List<LogEntry> entries = null;
		try {
			entries = StringLogParser.parseStrings(strings, parser);

			// prepare render info (the parser test model is different so we
			// need to be tricky using a fake fileContext to be able to display
			// rows and columns using the global MainWindow's configuration)
			entriesTable.getRenderer().getContext().fileParser = parser;
			entriesTable.setRecords(entries);
			// setSource receives the same context whose parser was just set, so rendering uses the
			// parser under test.
			entriesTable.setSource(entriesTable.getRenderer().getContext());
			entriesTable.refreshData();

			// parse dates and store associated info
			final int entriesNo = entries.size();
			// Both arrays are rebuilt with one slot per parsed entry, in list order, so index i
			// lines up with entry i.
			relativeDates = new SampleState[entriesNo];
			absoluteDates = new SampleState[entriesNo];
			int i = 0;
			for (final LogEntry entry : entries) {

				// relative date
				relativeDates[i] = new SampleState(this);
				try {
					final Date relDate = parser.getRelativeEntryDate(entry);
					// A null date marks the state unmodified and keeps the constructor's text. An
					// exception marks it unmodified and stores the exception's toString() instead,
					// so one bad entry does not stop the others.
					relativeDates[i].modified = relDate != null;
				} catch (final Exception ex) {
					relativeDates[i].modified = false;
					relativeDates[i].sampleText = ex.toString();
				}

				// absolute date
				absoluteDates[i] = new SampleState(this);
				try {
					final Date absDate = parser.getAbsoluteEntryDate(entry);
					absoluteDates[i].modified = absDate != null;
				} catch (final Exception ex) {
					absoluteDates[i].modified = false;
					absoluteDates[i].sampleText = ex.toString();
				}
				i++;
			}
		} catch (final Exception e) {
			// If parsing throws, the table is emptied so no previous entries remain shown.
			e.printStackTrace();
			entriesTable.clearRows();
			entriesTable.refreshData();
			entriesTable.setSource((FileContext) null);
		}
	}

	// ---------------------------------
	// Accessors/Modificators
	// ---------------------------------

	public final SampleState[] getRelativeDates() {
		return relativeDates;
	}

	public final SampleState[] getAbsoluteDates() {
		return absoluteDates;
	}
}
