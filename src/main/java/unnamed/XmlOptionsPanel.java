/*
 * Export panel for XML: a File row with the inherited fileField and a Browse button. The panel is
 * ready when that field holds non-blank text, and since XML has no stored settings, loading and
 * saving do nothing.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * XML options of the export dialog: the output file.
 */
public final class XmlOptionsPanel extends ExportPanel implements ActionListener {

	XmlOptionsPanel(ExportDialog owner) {
		super(owner);
		JButton browseButton = new JButton("Browse...");
		browseButton.addActionListener(this);
		JPanel grid = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 4, 2, 4);
		// The label, field and button go into one grid panel placed at the top of this panel.
		UiHelper.gridLayout(grid, new Component[] { new JLabel("File:"), this.fileField, browseButton }, 1, gbc);
		this.add(grid, BorderLayout.NORTH);
	}

	@Override
	final boolean isReady() {
		// Blank text counts as empty: "  " gives false.
		return this.fileField.getText().trim().length() > 0;
	}

	@Override
	final ExportFormat getExportOptions() {
		return ExportFormat.XML;
	}

	final void resetFilePath() {
		resetFilePath("xml");
	}

	/** XML has no stored option. */
	final void loadSettings() {
	}

	/** XML has no stored option. */
	final void saveSettings(ExportSettings settings) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The browse button is the only source this panel listens to; the chooser gets "xml" and
		// an XmlFileFilter.
		this.browseOutputFile("xml", new XmlFileFilter(this));
	}
}
