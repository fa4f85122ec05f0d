/*
 * Builds the HTML export options panel: an output file row, a date format row with a Default
 * button and a help label, and a preview label under the format field. loadSettings fills the
 * format field from AppConfig.exportSettings and updates the preview at once. saveSettings writes
 * the trimmed format back into the given settings. Each edit of the format field schedules a
 * PatternRefreshTask on the event queue. isReady lets the export go ahead only once a non-blank
 * file path is entered.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * HTML options of the export dialog: output file and date format, with a preview of the format.
 */
public final class DatePatternController extends ExportPanel implements ActionListener, DocumentListener {
	JTextField patternField = new JTextField(15);
	/**
	 * Declared after patternField because field initializers run in order; swapping the two lines
	 * would hand the preview a null field.
	 */
	final DatePatternPreview patternUpdater = new DatePatternPreview(this.patternField);

	DatePatternController(ExportDialog owner) {
		super(owner);
		JButton browseButton = new JButton("Browse...");
		browseButton.addActionListener(this);
		JButton defaultButton = new JButton("Default");
		defaultButton.setToolTipText("Use the default date format");
		defaultButton.addActionListener(new DatePatternListener(this));
		this.patternField.getDocument().addDocumentListener(this);
		JPanel grid = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 4, 2, 4);
		// Four columns per row; the third row is blank except for the preview, which sits in the
		// format field's column.
		UiHelper.gridLayout(grid, new Component[][] {
				{ new JLabel("File:"), this.fileField, browseButton, new JLabel() },
				{ new JLabel("Date format:"), this.patternField, defaultButton, this.createDateFormatHelpLabel() },
				{ new JLabel(), this.patternUpdater, new JLabel(), new JLabel() } }, 1, gbc);
		this.add(grid, BorderLayout.NORTH);
	}

	@Override
	final boolean isReady() {
		// A path of only spaces counts as empty, so "  " is not ready.
		return this.fileField.getText().trim().length() > 0;
	}

	@Override
	final ExportFormat getExportOptions() {
		return ExportFormat.HTML;
	}

	final void resetFilePath() {
		resetFilePath("html");
	}

	final void loadSettings() {
		this.patternField.setText(AppConfig.exportSettings.htmlDateFormat);
		// Updated directly because the document events fired by setText only schedule their
		// refresh for later.
		this.patternUpdater.update();
	}

	final void saveSettings(ExportSettings settings) {
		// An empty format is stored as ""; for that value the preview label reads "(dates as read
		// from the file)".
		settings.htmlDateFormat = this.patternField.getText().trim();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The filter accepts both .html and .htm; "html" is passed on as the extension for the
		// chosen file.
		this.browseOutputFile("html", new FileNameExtensionFilter("HTML files (*.html)", "html", "htm"));
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		// Deferred with invokeLater so the refresh runs after the document change has finished,
		// not inside the listener call.
		SwingUtilities.invokeLater(new PatternRefreshTask(this));
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		SwingUtilities.invokeLater(new PatternRefreshTask(this));
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
		SwingUtilities.invokeLater(new PatternRefreshTask(this));
	}
}
