/*
 * Describes one column of the entries table (data index, name, visibility and width) and converts
 * it to and from the single string stored in the config file. parse splits a string into exactly
 * four parts and returns null on a wrong count or a bad number, warning the user in the number
 * case; toString joins the same four fields in the same order, so its output reads back through
 * parse. defaultColumns builds one visible column per log entry field name, indexed in that order,
 * with preset widths for the first six.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tortaria.logmx.ConfigUtils;
import com.tortaria.logmx.business.LogEntry;

public final class EntriesTableColumn {

   public int columnIndex = 0;
   public String columnName = "";
   public boolean visible = true;
   public int width = 0;


   public EntriesTableColumn() {
   }


   public EntriesTableColumn(int columnIndex,
                             String columnName,              
                             boolean visible,
                             int width) {
      this.columnIndex = columnIndex;
      this.columnName = columnName;
      this.visible = visible;
      this.width = width;
   }


   // return a copy of this object
   public final Object clone() {
      return new EntriesTableColumn(columnIndex, columnName, visible, width);
   }


   // parse EntriesTableColumn from a string read from config file
   public static EntriesTableColumn parse(String entriesTableColumnStr) {
      List<String> parts = ConfigUtils.splitList(entriesTableColumnStr);

      // Any count other than four, such as a string lacking the width part, is rejected silently,
      // without the warning shown for bad numbers.
      if (parts.size() != 4) {
         return null;
      }

      EntriesTableColumn column = new EntriesTableColumn();
      try {
         column.columnIndex = new Integer(parts.get(0));
         column.columnName = (String)parts.get(1);
         // Boolean parsing never throws: any text other than "true", ignoring case, yields false,
         // so only the two integer parts can fail.
         column.visible = new Boolean(parts.get(2)).booleanValue();
         column.width = new Integer(parts.get(3));
      }
      catch (NumberFormatException ex) {
         ex.printStackTrace();
         Dialogs.showWarning("Invalid EntriesTableColumn \"" + entriesTableColumnStr + "\" in config file:\n" +
                             TextUtils.describeError(ex), null);
         return null;
      }

      return column;
   }


   // serialize this column for the config file
   public final String toString() {
      List<String> parts = Arrays.asList(new String[] {
         columnIndex + "",
         columnName,
         visible + "",
         width + ""
      });
      return ConfigUtils.joinList(parts);
   }


   // default set of table columns
   public static final List<EntriesTableColumn> defaultColumns() {
      // create columns
      List<EntriesTableColumn> colsList = new ArrayList<EntriesTableColumn>();
      int colIndex = 0;
      // Indexes follow the order of the field names, so column 0 gets the first name and so on.
      for (String colName : LogEntry.FIELD_NAMES) {
         EntriesTableColumn col = new EntriesTableColumn(colIndex++, colName, true, 0);
         colsList.add(col);
      }

      // default column widths
      colsList.get(0).width = 3;
      colsList.get(1).width = 8;
      colsList.get(2).width = 8;
      colsList.get(3).width = 8;
      colsList.get(4).width = 8;
      // get(5) needs at least six field names, otherwise it throws IndexOutOfBoundsException; any
      // names after the sixth keep width 0.
      colsList.get(5).width = 65;

      // return
      return colsList;
   }

}
