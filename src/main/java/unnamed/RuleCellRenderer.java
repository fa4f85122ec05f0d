package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the text cells of an alert rule table, with the full text as tool tip.
 */
final class RuleCellRenderer extends DefaultTableCellRenderer
{
	private RuleTable2 table;

	RuleCellRenderer(RuleTable2 table)
	{
		this.table = table;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		label.setToolTipText(value == null ? null : value.toString());
		return label;
	}
}
