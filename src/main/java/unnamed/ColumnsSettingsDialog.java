/*
 * Modal dialog for editing the default column settings of the entries table. Building the layout
 * loads clones of AppConfig.entriesTableColumns into a ColumnChooserTable, so edits act on those
 * clones. The OK listener, the Cancel close action and the reset action are all wired to this
 * dialog. showDialog clears the confirmed flag, blocks until the dialog closes and then returns
 * that flag, which nothing in this class sets to true. updateButtons enables the two arrow buttons
 * from the table's current selection.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Show a dialog used to choose which columns must be displayed in the
 * LogEntries table.<br>
 * Models stored columns settings in {@link EntriesTableColumn} objects.
 * <p>
 * Columns can be moved before or after each other, and reset to default settings.
 *
 */
public final class ColumnsSettingsDialog extends JDialog {

	private JButton okButton = null;
	boolean confirmed = false;
	JButton moveBeforeButton = new JButton(OptionsDialog.upIcon);
	private JButton moveAfterButton = new JButton(OptionsDialog.downIcon);
	ColumnChooserTable columnsTable = null;
	private Window owner = null;


	public ColumnsSettingsDialog(JDialog owner) {
		super(owner, "Entries table columns", true);
		this.owner = owner;
		buildLayout();
	}

	public ColumnsSettingsDialog(JFrame owner) {
		super(owner, "Entries table columns", true);
		this.owner = owner;
		buildLayout();
	}

	private void buildLayout() {
		this.moveBeforeButton.setFocusPainted(false);
		this.moveAfterButton.setFocusPainted(false);
	
		this.moveBeforeButton.setToolTipText("Move column before");
		this.moveAfterButton.setToolTipText("Move column after");
		
		// A single MoveRowListener instance receives the events of both arrow buttons.
		MoveRowListener upListener = new MoveRowListener(this);
		this.moveBeforeButton.addActionListener(upListener);
		this.moveAfterButton.addActionListener(upListener);

		this.columnsTable = new ColumnChooserTable(this);
		JPanel arrowsPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridLayout(2, 1));
		buttonPanel.add(this.moveBeforeButton);
		buttonPanel.add(this.moveAfterButton);
		arrowsPanel.add(buttonPanel, BorderLayout.NORTH);
		JPanel tblPanel = new JPanel(new BorderLayout(4, 4));
		tblPanel.add(new JLabel("Default columns settings for newly opened files:"), BorderLayout.NORTH);
		tblPanel.add(new JScrollPane(this.columnsTable), BorderLayout.CENTER);
		tblPanel.add(arrowsPanel, BorderLayout.EAST);
		tblPanel.setBorder(new EmptyBorder(0, 5, 5, 0));
		
		this.okButton = new JButton("OK");
		this.okButton.addActionListener(new ColumnsOkListener(this));
		CloseAction actionCancel = new CloseAction(this, "Cancel");
		JButton cancelButton = new JButton(actionCancel);
		
		JButton resetButton = new JButton(
				new AddTabAction(this, "Reset to default settings"));
		
		JPanel buttonsPanel = new JPanel(new BorderLayout(0, 0));
		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonsPanel.add(rightPanel, BorderLayout.EAST);
		buttonsPanel.add(leftPanel, BorderLayout.WEST);

		leftPanel.add(resetButton);
		rightPanel.add(this.okButton);
		rightPanel.add(cancelButton);

		getContentPane().add(tblPanel, BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

		ColumnsSettingsDialog ref = this;

		// Loaded only after the table exists, because setColumns fills it.
		List initialColumns = AppConfig.entriesTableColumns;
		setColumns(initialColumns);
	
		// Run once here so the arrows match the table's state right after loading.
		updateButtons();
		
		this.okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(this.okButton);
		
		// Escape triggers the same action as Cancel, and Enter triggers OK as the root pane's
		// default button.
		UiHelper.bindEscapeKey(getRootPane(), actionCancel);
		setSize(450, 300);
		UiHelper.centerOver(this, owner);
	}

	public final boolean showDialog() {
		this.confirmed = false;
		// The dialog is modal, so this call returns only after the dialog is hidden.
		setVisible(true);
		return this.confirmed;
	}

	/**
	 * Replaces current columns with copies of the given columns.
	 */
	final void setColumns(List<EntriesTableColumn> initialColumns) {
		// Rows are cleared before the clones are installed, so a second call replaces the rows
		// rather than appending to them.
		List<EntriesTableColumn> copy = new ArrayList<EntriesTableColumn>();

		this.columnsTable.clearRows();
		for (EntriesTableColumn column : initialColumns) {
			copy.add((EntriesTableColumn)column.clone());
		}

		this.columnsTable.setColumns(copy);
		this.columnsTable.refreshColumns();
	}

	public final void updateButtons() {
		// Example with 5 rows: selecting only row 0 disables move-before, and selecting only row 4
		// disables move-after. Selecting two rows or none disables both, since getSelectedRows
		// then has a length other than 1.
		int firstSelectedRow = this.columnsTable.getSelectedRow();
		boolean onlyOneSelected = this.columnsTable.getSelectedRows().length == 1;
		this.moveBeforeButton.setEnabled(onlyOneSelected && (firstSelectedRow > 0));
		this.moveAfterButton.setEnabled(onlyOneSelected &&
				(firstSelectedRow != this.columnsTable.getModel().getRowCount() - 1));	}

}
