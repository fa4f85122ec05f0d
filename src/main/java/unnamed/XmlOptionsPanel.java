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
import javax.swing.JTextField;

/**
 * XML options of the export dialog: the output file.
 */
public final class XmlOptionsPanel extends ExportPanel implements ActionListener {
	private JTextField fileField = new JTextField();

	XmlOptionsPanel(ExportDialog owner) {
		super(owner);
		JButton browseButton = new JButton("Browse...");
		browseButton.addActionListener(this);
		JPanel grid = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(2, 4, 2, 4);
		UiHelper.gridLayout(grid, new Component[] { new JLabel("File:"), this.fileField, browseButton }, 1, gbc);
		this.add(grid, BorderLayout.NORTH);
	}

	@Override
	final boolean isReady() {
		return this.fileField.getText().trim().length() > 0;
	}

	@Override
	final ExportFormat getExportOptions() {
		return ExportFormat.XML;
	}

	final void resetFilePath() {
		FileContext tab = this.owner.frame.getCurrentTab();
		this.fileField.setText(tab == null || tab.fileName == null ? "" : withExtension(tab.fileName, "xml"));
	}

	final String getFilePath() {
		return this.fileField.getText().trim();
	}

	/** XML has no stored option. */
	final void loadSettings() {
	}

	/** XML has no stored option. */
	final void saveSettings(ExportSettings settings) {
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String path = this.chooseOutputFile("xml", new XmlFileFilter(this));
		if (path != null) {
			this.fileField.setText(path);
		}
	}
}
