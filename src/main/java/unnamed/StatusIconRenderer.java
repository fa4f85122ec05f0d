/*
 * Table cell renderer that shows a row's status as icons, reading the row's record from the
 * table's value at column -1. Column 0 reflects whether the class was found and is a manager.
 * Column 2 shows the record's own icon next to the text. Columns 3 to 6 show ok or ko for one
 * feature flag each, or n/a for classes that are not managers. Any other column shows the value as
 * left-aligned text, except column 1, which is centered.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class StatusIconRenderer extends DefaultTableCellRenderer {

  private static final ImageIcon okIcon = new ImageIcon(UiHelper.picPath("gfx_bull_ok.png"));
  private static final ImageIcon koIcon = new ImageIcon(UiHelper.picPath("gfx_bull_ko.png"));
  private static final ImageIcon naIcon = new ImageIcon(UiHelper.picPath("gfx_bull_na.png"));

  public StatusIconRenderer() {
    super();
    setOpaque(true);
  }


  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    // The record is cast for every cell, including columns that do not use it.
    FileRecord record = (FileRecord) table.getValueAt(row, -1);
    setText(value == null ? "" : value.toString());
    // Unselected cells are always white, whatever the table's own background.
    setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
    setHorizontalAlignment(column == 1 ? JLabel.CENTER : JLabel.LEFT);

    ImageIcon icon = null;
    if (column == 2) {
      // Column 2 keeps the value text and left alignment beside the record's icon.
      setIcon(record.icon);

    } else {

      if (column == 0) {
        // Column 0 shows error when the class is missing, warning when it is not a manager, and ok
        // otherwise.
        icon = record.classFound ? record.isManager ? OptionsDialog.okIcon : OptionsDialog.warningIcon : OptionsDialog.errorIcon;

      } else if (column == 3) {
        // Columns 3 to 6 show n/a for classes that are not managers; otherwise ok or ko from that
        // column's flag.
        icon = record.isManager ? (record.supportsRandomAccess ? okIcon : koIcon) : naIcon;

      } else if (column == 4) {
        icon = record.isManager ? (record.supportsHeaderReading ? okIcon : koIcon) : naIcon;

      } else if (column == 5) {
        icon = record.isManager ? (record.supportsFlush ? okIcon : koIcon) : naIcon;

      } else if (column == 6) {
        icon = record.isManager ? (record.supportsDelete ? okIcon : koIcon) : naIcon;
      }

      // set values
      setIcon(icon);
      if (icon != null) {
        setHorizontalAlignment(JLabel.CENTER);
        setText(null);
      }
    }

    return this;
  }
}
