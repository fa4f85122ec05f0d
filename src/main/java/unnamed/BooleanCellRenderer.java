/*
 * Renders a table's Boolean cells as one centered check box, which is reused for every cell.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class BooleanCellRenderer extends JCheckBox
  implements TableCellRenderer
{
  private static final Color readOnlyBackground = new Color(240, 240, 240);

  public BooleanCellRenderer()
  {
    setHorizontalAlignment(SwingConstants.CENTER);
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // Cells the model reports as not editable get a light grey background and a disabled box; a
    // null value shows unchecked.
    boolean cellEditable = table.getModel().isCellEditable(row, column);
    setBackground(cellEditable ? table.getBackground() : readOnlyBackground);
    setEnabled(cellEditable);
    setSelected((value != null) && (((Boolean)value).booleanValue()));
    return this;
  }
}
