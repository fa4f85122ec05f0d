/*
 * Serves a list of alert rules to a JTable, one rule per row; column 0 is the rule's enabled flag
 * as a Boolean, and it is the only column that can be edited, and only when the model was built
 * with activeEditable true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.tortaria.logmx.business.AlertRule;

/**
 * Table model of alert rules: active flag, name, trigger event and actions. Column -1 gives the
 * rule itself.
 */
final class RuleTableModel extends AbstractTableModel
{
	private final String[] columns;
	/** Whether the Active column can be edited. */
	private final boolean activeEditable;
	/**
	 * setItems stores the list it is given and fires no table event, so callers must tell the
	 * table themselves.
	 */
	private List<AlertRule> items = new ArrayList<AlertRule>();

	RuleTableModel(String[] columns, boolean activeEditable)
	{
		this.columns = columns;
		this.activeEditable = activeEditable;
	}

	final List<AlertRule> getItems()
	{
		return items;
	}

	final void setItems(List<AlertRule> items)
	{
		this.items = items;
	}

	@Override
	public final int getRowCount()
	{
		return items.size();
	}

	@Override
	public final int getColumnCount()
	{
		return columns.length;
	}

	@Override
	public final String getColumnName(int column)
	{
		return columns[column];
	}

	@Override
	public final Class<?> getColumnClass(int column)
	{
		// Reporting Boolean for column 0 lets the table draw and edit that column as a check box.
		return column == 0 ? Boolean.class : String.class;
	}

	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return column == 0 && activeEditable;
	}

	@Override
	public final Object getValueAt(int row, int column)
	{
		AlertRule rule = items.get(row);
		switch (column)
		{
			case 0: return Boolean.valueOf(rule.enabled);
			case 1: return rule.name;
			case 2: return rule.describeCondition();
			case 3: return rule.describeActions();
			// Any other column, such as -1, returns the rule object itself.
			default: return rule;
		}
	}

	@Override
	public final void setValueAt(Object value, int row, int column)
	{
		if (column == 0)
		{
			items.get(row).enabled = ((Boolean) value).booleanValue();
			fireTableCellUpdated(row, column);
		}
	}
}
