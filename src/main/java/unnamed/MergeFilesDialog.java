/*
 * Lets the user pick at least two of the open tabs that are ready, and choose whether to interlace
 * or append them. The constructor builds one check box per ready tab, so items and boxes are
 * parallel lists matched by index. showAndGetSelection opens the modal dialog and blocks until it
 * closes. OK and Cancel both go through close, which copies the box states into the items before
 * hiding the dialog. The caller then reads getMergeType for the chosen radio.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog choosing which open files to merge into a new tab, and how.
 */
public final class MergeFilesDialog extends JDialog {
	/**
	 * Parallel to boxes: entry i is the tab shown by check box i, so the two lists must always be
	 * added to together.
	 */
	private List<EntryItem> items = new ArrayList<EntryItem>();
	private List<JCheckBox> boxes = new ArrayList<JCheckBox>();
	/**
	 * Both radios start from the saved interlaced setting, so exactly one starts on, and the
	 * button group keeps it that way.
	 */
	private JRadioButton interlacedRadio = new JRadioButton("Interlaced (sorted by entry date)", com.tortaria.logmx.AppConfig.interlacedMerge);
	private JRadioButton appendedRadio = new JRadioButton("Appended (one file after the other)", !com.tortaria.logmx.AppConfig.interlacedMerge);
	private boolean confirmed = false;

	public MergeFilesDialog() {
		super(MainWindow.getInstance(), "Merge files", true);
		JPanel filesPanel = new JPanel(new GridLayout(0, 1));
		for (FileContext tab : MainWindow.getInstance().getNonNullTabs()) {
			// Tabs that are not ready get no box and cannot be merged.
			if (tab.isReady()) {
				EntryItem item = new EntryItem(this, tab);
				this.items.add(item);
				JCheckBox box = new JCheckBox(item.name, item.selected);
				this.boxes.add(box);
				filesPanel.add(box);
			}
		}
		JScrollPane filesScroll = new JScrollPane(filesPanel);
		filesScroll.setBorder(new TitledBorder("Files to merge"));
		ButtonGroup group = new ButtonGroup();
		group.add(this.interlacedRadio);
		group.add(this.appendedRadio);
		JPanel typePanel = new JPanel(new GridLayout(0, 1));
		typePanel.setBorder(new TitledBorder("Merge type"));
		typePanel.add(this.interlacedRadio);
		typePanel.add(this.appendedRadio);
		JButton okButton = new JButton(new AbstractAction("OK") {
			@Override
			public void actionPerformed(ActionEvent e) {
				close(true);
			}
		});
		AbstractAction cancelAction = new AbstractAction("Cancel") {
			@Override
			public void actionPerformed(ActionEvent e) {
				close(false);
			}
		};
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(new JButton(cancelAction));
		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.setBorder(new EmptyBorder(8, 8, 0, 8));
		content.add(new JLabel("Select at least two files to merge in a new tab:"), BorderLayout.NORTH);
		content.add(filesScroll, BorderLayout.CENTER);
		content.add(typePanel, BorderLayout.SOUTH);
		this.getContentPane().add(content, BorderLayout.CENTER);
		this.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter presses OK and Escape runs the cancel action, and both end in close.
		this.getRootPane().setDefaultButton(okButton);
		UiHelper.bindEscapeKey(this.getRootPane(), cancelAction);
		this.setSize(450, 380);
		UiHelper.centerOver(this, MainWindow.getInstance());
	}

	/**
	 * OK needs two checked files.
	 */
	private void close(boolean ok) {
		// States are copied even on cancel, so the items keep the last checked boxes. Example:
		// three boxes with the first and third checked give count 2, so OK is accepted.
		int count = 0;
		for (int i = 0; i < this.items.size(); i++) {
			this.items.get(i).selected = this.boxes.get(i).isSelected();
			count += this.items.get(i).selected ? 1 : 0;
		}
		// With fewer than two boxes checked, OK leaves the dialog open and confirmed unchanged.
		if (ok && count < 2) {
			Dialogs.showInfo("Please select at least two files.", this);
			return;
		}
		this.confirmed = ok;
		this.setVisible(false);
	}

	/**
	 * Blocks until the dialog closes; null if cancelled.
	 */
	public final List<FileContext> showAndGetSelection() {
		// Reset first so that a dialog shown again does not keep an earlier OK. setVisible blocks
		// until close hides the dialog.
		this.confirmed = false;
		this.setVisible(true);
		if (!this.confirmed) {
			return null;
		}
		List<FileContext> selection = new ArrayList<FileContext>();
		// Selected tabs are returned in the order their boxes were listed.
		for (EntryItem item : this.items) {
			if (item.selected) {
				selection.add(item.page);
			}
		}
		return selection;
	}

	public final MergeType getMergeType() {
		return this.interlacedRadio.isSelected() ? MergeType.MERGE_TYPE_INTERLACED : MergeType.MERGE_TYPE_APPEND;
	}
}
