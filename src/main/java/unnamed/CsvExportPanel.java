/*
 * CSV page of the export dialog, built on ExportPanel's file field and file browsing. loadSettings
 * fills the delimiter, quoting and date format from AppConfig.exportSettings, and saveSettings
 * writes them into a given settings object. The dialog asks isReady whether export can start.
 * Delimiter edits schedule a RefreshRunnable, and the semicolon, default date and select-all
 * buttons act through their own listener classes.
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * CSV options of the export dialog: output file, delimiter, quoting and date format.
 */
public final class CsvExportPanel extends ExportPanel implements ActionListener, DocumentListener {
	JTextField delimiterField = new JTextField(3);
	JTextField dateFormatField = new JTextField(15);
	private JCheckBox quoteBox = new JCheckBox("Surround values with double quotes");
	private JButton browseButton = new JButton("Browse...");

	CsvExportPanel(ExportDialog owner) {
		super(owner);
		this.browseButton.addActionListener(this);
		// The delimiter field is watched because isReady depends on it not being empty.
		this.delimiterField.getDocument().addDocumentListener(this);
		JButton semicolonButton = new JButton(";");
		semicolonButton.setToolTipText("Use a semicolon as delimiter");
		semicolonButton.addActionListener(new SemicolonListener(this));
		JButton dateButton = new JButton("Default");
		dateButton.setToolTipText("Use the default date format");
		dateButton.addActionListener(new DateFormatListener(this));
		JButton toggleButton = new JButton("Select all / none");
		toggleButton.setToolTipText("Check or uncheck every field to export");
		toggleButton.addActionListener(new ToggleListener(this));
		JPanel grid = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 4, 2, 4);
		UiHelper.gridLayout(grid, new Component[][] {
				{ new JLabel("File:"), this.fileField, this.browseButton, new JLabel() },
				{ new JLabel("Delimiter:"), this.delimiterField, semicolonButton, toggleButton },
				{ new JLabel("Date format:"), this.dateFormatField, dateButton, this.createDateFormatHelpLabel() },
				{ new JLabel(), this.quoteBox, new JLabel(), new JLabel() } }, 1, gbc);
		this.add(grid, BorderLayout.NORTH);
	}

	@Override
	final boolean isReady() {
		// The file path is trimmed but the delimiter is not, so a path of only spaces is not ready
		// while a single-space delimiter is.
		return this.fileField.getText().trim().length() > 0 && this.delimiterField.getText().length() > 0;
	}

	@Override
	final ExportFormat getExportOptions() {
		return ExportFormat.CSV;
	}

	/**
	 * The current file's name with the ".csv" extension.
	 */
	final void resetFilePath() {
		resetFilePath("csv");
	}

	final void loadSettings() {
		ExportSettings settings = AppConfig.exportSettings;
		this.delimiterField.setText(settings.csvSeparator);
		this.quoteBox.setSelected(settings.csvQuoted);
		this.dateFormatField.setText(settings.csvDateFormat);
	}

	final void saveSettings(ExportSettings settings) {
		settings.csvSeparator = this.delimiterField.getText();
		settings.csvQuoted = this.quoteBox.isSelected();
		// The delimiter is stored exactly as typed, so a space or tab delimiter survives; only the
		// date format is trimmed.
		settings.csvDateFormat = this.dateFormatField.getText().trim();
	}

	/**
	 * Unchecks every field if all are checked, else checks them all.
	 */
	final void toggleColumnSelection() {
		// Starts true and is ANDed with each box. With three boxes, two of them checked, it ends
		// false and all three get checked; with all three checked it ends true and all get
		// unchecked. With no boxes nothing changes.
		boolean allSelected = true;
		for (ParameterCheckBox box : this.owner.entryBoxes) {
			allSelected &= box.isSelected();
		}
		for (ParameterCheckBox box : this.owner.entryBoxes) {
			box.setSelected(!allSelected);
		}
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// This panel is registered only on the Browse button, so any action event here means
		// choosing the output file with a CSV filter.
		this.browseOutputFile("csv", new CsvFileFilter(this));
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		// The refresh is posted to run after the document change has been fully delivered, not
		// inside the listener callback.
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
		SwingUtilities.invokeLater(new RefreshRunnable(this));
	}
}
