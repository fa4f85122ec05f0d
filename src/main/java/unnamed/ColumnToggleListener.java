package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.tortaria.logmx.AppConfig;

final class ColumnToggleListener implements ActionListener {

   private int columnIndex;
   private String columnName;
   private ColumnsMenu columnMenu;


   ColumnToggleListener(ColumnsMenu columnMenu, int columnIndex, String columnName) {
      this.columnMenu = columnMenu;
      this.columnIndex = columnIndex;
      this.columnName = columnName;
   }


   // user clicked this column's checkbox
   public final void actionPerformed(ActionEvent evt) {
      // The checkbox state already reflects this click.
      if (((JCheckBoxMenuItem)columnMenu.menuItems.get(columnIndex)).getState()) {
         // the column has just been made visible
         TableColumn column = new TableColumn(columnIndex);
         columnMenu.owner.addColumn(column);

         // move new column to its correct position
         // i.e. to match position in config file
         int newColIndex = 0;
         for (EntriesTableColumn col : AppConfig.entriesTableColumns) {
            if (col.columnIndex == columnIndex) {
               columnMenu.owner.moveColumn(columnMenu.owner.getColumnCount() - 1, newColIndex);
               break;
            }
            // Assumes the config's visible flags match the columns currently shown.
            if (col.visible) {
               ++newColIndex;
            }
         }
      }
      else {
         // the column has just been hidden
         TableColumnModel colModel = columnMenu.owner.getColumnModel();
         // Lookup is by identifier, which must equal columnName. No match throws
         // IllegalArgumentException.
         TableColumn column = colModel.getColumn(colModel.getColumnIndex(columnName));
         columnMenu.owner.removeColumn(column);
      }
   }

}
