/*
 * Two check boxes for following a file as it grows: tail mode, and scrolling to the last entry.
 * Scrolling can be changed only while tail mode is checked. Each change of tail mode is reported
 * to the owning dialog as mode 1 in use or not. applyTo copies both states into a request.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Tail card of the open dialog (mode 1): the file is shown as it grows, entries appended to it
 * appearing as they come.
 */
public final class MergeModePanel extends JPanel implements ItemListener {
	private OpenFileDialog owner;
	private JCheckBox tailBox = new JCheckBox("Tail mode: show the entries appended to the file as they come");
	private JCheckBox scrollBox = new JCheckBox("Scroll to the last entry", true);

	MergeModePanel(OpenFileDialog owner) {
		this.owner = owner;
		this.tailBox.addItemListener(this);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 20, 1, 0);
		UiHelper.gridLayout(this, new Component[][] { { this.tailBox }, { this.scrollBox } }, 0, gbc);
		this.setBorder(new EmptyBorder(5, 0, 5, 5));
		// Disabled at first, since tail mode starts unchecked and no item event has run yet.
		this.scrollBox.setEnabled(false);
	}

	final void uncheck() {
		this.tailBox.setSelected(false);
	}

	final void applyTo(AutoRefreshRequest request) {
		request.autoRefresh = this.tailBox.isSelected();
		request.autoScroll = this.scrollBox.isSelected();
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		this.scrollBox.setEnabled(this.tailBox.isSelected());
		this.owner.setModeEnabled(1, this.tailBox.isSelected());
	}
}
