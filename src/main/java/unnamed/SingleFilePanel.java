package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * Merge card of the open dialog (mode 0): merge the selected files together or with the current
 * file, interlaced by date or appended.
 */
public final class SingleFilePanel extends JPanel implements ItemListener {
	private OpenFileDialog owner;
	private JCheckBox mergeBox = new JCheckBox("Merge files");
	private JRadioButton selectedRadio = new JRadioButton("Merge the selected files together", true);
	private JRadioButton currentRadio = new JRadioButton("Merge the selected file(s) with the current file");
	private JRadioButton interlacedRadio = new JRadioButton("Interlaced (sorted by entry date)", true);
	private JRadioButton appendedRadio = new JRadioButton("Appended (one file after the other)");
	private boolean currentLoaded = false;
	private boolean multipleSelection = false;

	SingleFilePanel(OpenFileDialog owner) {
		this.owner = owner;
		ButtonGroup sources = new ButtonGroup();
		sources.add(this.selectedRadio);
		sources.add(this.currentRadio);
		ButtonGroup types = new ButtonGroup();
		types.add(this.interlacedRadio);
		types.add(this.appendedRadio);
		this.mergeBox.addItemListener(this);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 20, 1, 0);
		UiHelper.gridLayout(this, new Component[][] {
				{ this.mergeBox, new JLabel() },
				{ this.selectedRadio, this.interlacedRadio },
				{ this.currentRadio, this.appendedRadio } }, 1, gbc);
		this.setBorder(new EmptyBorder(5, 0, 5, 5));
		this.updateControls();
	}

	/**
	 * @param currentLoaded  whether a file is open, to merge with
	 */
	final void prepare(boolean currentLoaded) {
		this.currentLoaded = currentLoaded;
		this.updateControls();
	}

	/**
	 * @param multipleSelection  whether several files are selected, to merge together
	 */
	final void setFiltered(boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
		// Several files selected: merging them together is the first choice.
		if (multipleSelection) {
			this.selectedRadio.setSelected(true);
		}
		this.updateControls();
	}

	final void uncheck() {
		this.mergeBox.setSelected(false);
	}

	final void applyTo(AutoRefreshRequest request) {
		request.mergeMode = !this.mergeBox.isSelected() ? MergeMode.NO_MERGE
				: this.currentRadio.isSelected() ? MergeMode.WITH_CURRENT : MergeMode.SPECIFIED_FILES;
		request.filter = this.interlacedRadio.isSelected() ? MergeType.MERGE_TYPE_INTERLACED : MergeType.MERGE_TYPE_APPEND;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		this.updateControls();
		this.owner.setModeEnabled(0, this.mergeBox.isSelected());
	}

	/**
	 * Merging needs several selected files or a current file; a choice that isn't possible falls
	 * to the other one.
	 */
	private void updateControls() {
		if (!this.currentLoaded && !this.multipleSelection && this.mergeBox.isSelected()) {
			this.mergeBox.setSelected(false);
		}
		boolean merge = this.mergeBox.isSelected();
		if (this.currentRadio.isSelected() ? !this.currentLoaded : !this.multipleSelection) {
			(this.currentRadio.isSelected() ? this.selectedRadio : this.currentRadio).setSelected(true);
		}
		this.selectedRadio.setEnabled(merge && this.multipleSelection);
		this.currentRadio.setEnabled(merge && this.currentLoaded);
		this.interlacedRadio.setEnabled(merge);
		this.appendedRadio.setEnabled(merge);
	}
}
