package unnamed;

import java.util.List;
import java.util.Observer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import com.tortaria.logmx.business.AlertRule;

// Class based on JTable to display a table of alert rules
public final class RuleTable2 extends JTable
{
	private RuleTableModel tableModel = null;
	/**
	 * Decides whether column 0 (Active) gets 50 px or 0 px in refreshTable.
	 */
	boolean activeColumnWide = false;

	// Constructor
	public RuleTable2(Observer owner, boolean shouldActiveColWide)
	{
		// Keep status
		activeColumnWide = shouldActiveColWide;

		// Associate the model
		String columns[] = {"Active", "Name", "Trigger event", "Action(s)"};
		// refreshTable addresses columns 0 to 2 by position, so this order must match those
		// indexes.
		tableModel = new RuleTableModel(columns, activeColumnWide);
		setModel(tableModel);

		// Display content
		setRowHeight(25);
		setDefaultRenderer(String.class, new RuleCellRenderer(this));
		
		// Add listeners
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel rowSM = getSelectionModel();
		rowSM.addListSelectionListener(new RuleSelectionListener(this, owner));
		addMouseMotionListener(new RuleMouseMotionListener(this, owner));
	}

	// Refresh table display
	public final void refreshTable()
	{
		// Stop rendering
		setVisible(false);
		
		RuleTable2 table = this;

		// Notify the model the table content has changed
		tableModel.fireTableDataChanged();

		TableColumnModel model = table.getColumnModel();
						
		// Compute column widths
		int activeColWidth = table.activeColumnWide? 50: 0;
		// When activeColumnWide is false, the Active column is given width 0.
		GuiUtils.setColumnWidth(model.getColumn(0), activeColWidth);
		// The Name column never shrinks below 110 px.
		model.getColumn(1).setMinWidth(110);
		model.getColumn(1).setPreferredWidth(110);
		model.getColumn(2).setPreferredWidth(200);

		// Enable rendering
		setVisible(true);
	}

	// Get selected item in the table
	public final AlertRule getSelectedItem()
	{
		int selRow = getSelectedRow();
		// -1 means no row is selected, and null is returned then.
		if(selRow != -1)
			return (AlertRule)tableModel.getValueAt(selRow, -1);
		else
			return null;
	}

	// Add an item to the table
	public final void addItem(AlertRule item)
	{
		// Only appends to the model list. Callers must call refreshTable to update the display.
		tableModel.getItems().add(item);
	}

	// Set all items of the table
	public final void setItems(List<AlertRule> items)
	{
		tableModel.setItems(items);
		refreshTable();
	}

	// Get all items of the table
	public final List<AlertRule> getItems()
	{
		return tableModel.getItems();
	}

	// Remove selected item
	public final void removeSelectedItem()
	{
		int selRow = getSelectedRow();
		// Does nothing without a selection and does not refresh the table.
		if(selRow != -1)
			tableModel.getItems().remove(selRow);
	}
}
