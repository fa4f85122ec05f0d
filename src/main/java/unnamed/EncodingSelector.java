/*
 * Lets the user pick how files are decoded with three radio buttons in one ButtonGroup, each mode
 * having an optional combo: a charset name for a given encoding, a DetectionSize for
 * auto-detection. setEncoding maps an EncodingSettings onto the controls and getEncoding builds a
 * new one from them; init, reset, setSettings and getSettings only delegate to these two.
 * updateControls keeps each combo enabled only while the panel is enabled and its radio is
 * selected. The choices are laid out as one column of rows, or all on a single row.
 */
package unnamed;

import com.tortaria.logmx.business.DetectionSize;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.nio.charset.Charset;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Choice of the encoding used to read files: the platform default, a given charset, or
 * auto-detection reading a given part of the file.
 */
public final class EncodingSelector extends JPanel {
	private ColoredRadioButton defaultRadio;
	private ColoredRadioButton specificRadio;
	private ColoredRadioButton detectRadio;
	/**
	 * Items are the charset names from availableCharsets, a sorted map, so the list is
	 * alphabetical and getEncoding can cast the selection to String.
	 */
	private JComboBox charsetCombo = new JComboBox(Charset.availableCharsets().keySet().toArray());
	private JComboBox sizeCombo = new JComboBox(DetectionSize.values());

	/**
	 * @param horizontal  all choices on one row instead of one row each
	 * @param innerBorder  border around the choices, or null
	 * @param gap  space in pixels between the choices
	 */
	public EncodingSelector(boolean horizontal, Border innerBorder, int gap) {
		super(new BorderLayout());
		Color disabled = Color.GRAY;
		// The label shows the platform default charset's name, such as "Default encoding (UTF-8)".
		this.defaultRadio = new ColoredRadioButton(this, "Default encoding (" + Charset.defaultCharset().name() + ")", disabled);
		this.specificRadio = new ColoredRadioButton(this, "Use encoding:", disabled);
		this.detectRadio = new ColoredRadioButton(this, "Auto-detect, reading:", disabled);
		ButtonGroup group = new ButtonGroup();
		group.add(this.defaultRadio);
		group.add(this.specificRadio);
		group.add(this.detectRadio);
		OwnerItemListener listener = new OwnerItemListener(this);
		this.defaultRadio.addItemListener(listener);
		this.specificRadio.addItemListener(listener);
		this.detectRadio.addItemListener(listener);
		JPanel choices = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Vertical: half the gap below each row and the full gap to the right, e.g. gap 10 gives 5
		// and 10; horizontal: no gap below.
		gbc.insets = new Insets(0, 0, horizontal ? 0 : gap / 2, gap);
		Component[][] rows = {
				{ this.defaultRadio, new JLabel() },
				{ this.specificRadio, this.charsetCombo },
				{ this.detectRadio, this.sizeCombo } };
		// The single row drops the empty label that only pads the second column of the vertical
		// layout.
		if (horizontal) {
			rows = new Component[][] { { this.defaultRadio, this.specificRadio, this.charsetCombo, this.detectRadio, this.sizeCombo } };
		}
		UiHelper.gridLayout(choices, rows, -1, gbc);
		if (innerBorder != null) {
			choices.setBorder(innerBorder);
		}
		this.add(choices, BorderLayout.WEST);
	}

	/**
	 * Starts from the default encoding.
	 */
	public final void init() {
		this.setEncoding(null);
	}

	public final void reset() {
		this.init();
	}

	/**
	 * Null selects the default encoding.
	 */
	public final void setEncoding(EncodingSettings settings) {
		EncodingMode mode = settings == null || settings.encoding == null ? EncodingMode.DEFAULT_ENCODING : settings.encoding;
		// With no charset given, the default charset name is selected; a name missing from the
		// list leaves the combo's previous selection.
		this.charsetCombo.setSelectedItem(settings != null && settings.charset != null ? settings.charset : Charset.defaultCharset().name());
		// A missing part to read falls back to BOM_ONLY.
		this.sizeCombo.setSelectedItem(settings != null && settings.bom != null ? settings.bom : DetectionSize.BOM_ONLY);
		(mode == EncodingMode.SPECIFIC_ENCODING ? this.specificRadio
				: mode == EncodingMode.AUTO_DETECT ? this.detectRadio : this.defaultRadio).setSelected(true);
		// Called after the radio is set so the combos match the chosen mode.
		this.updateControls();
	}

	public final void setSettings(EncodingSettings settings) {
		this.setEncoding(settings);
	}

	/**
	 * The charset is kept only for a given encoding, the part read only for auto-detection.
	 */
	public final EncodingSettings getEncoding() {
		EncodingSettings settings = new EncodingSettings();
		if (this.specificRadio.isSelected()) {
			settings.encoding = EncodingMode.SPECIFIC_ENCODING;
			// The cast relies on the combo holding the String names it was built with.
			settings.charset = (String) this.charsetCombo.getSelectedItem();
		} else if (this.detectRadio.isSelected()) {
			settings.encoding = EncodingMode.AUTO_DETECT;
			settings.bom = (DetectionSize) this.sizeCombo.getSelectedItem();
		} else {
			settings.encoding = EncodingMode.DEFAULT_ENCODING;
		}
		return settings;
	}

	public final EncodingSettings getSettings() {
		return this.getEncoding();
	}

	@Override
	public final void setEnabled(boolean enabled) {
		// Disabling the panel disables every radio and, through updateControls, both combos;
		// enabling it again turns on only the selected mode's combo.
		super.setEnabled(enabled);
		this.defaultRadio.setEnabled(enabled);
		this.specificRadio.setEnabled(enabled);
		this.detectRadio.setEnabled(enabled);
		this.updateControls();
	}

	/**
	 * Each combo is enabled only with its choice selected.
	 */
	final void updateControls() {
		// isEnabled is the panel's own state, so a disabled panel keeps both combos off whatever
		// radio is selected.
		this.charsetCombo.setEnabled(this.isEnabled() && this.specificRadio.isSelected());
		this.sizeCombo.setEnabled(this.isEnabled() && this.detectRadio.isSelected());
	}
}
