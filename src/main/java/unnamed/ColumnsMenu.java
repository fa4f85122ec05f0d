package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import com.tortaria.logmx.business.LogEntry;

/**
 * Popup menu to show or hide the columns of a LogTable.
 */
final class ColumnsMenu extends EscClosingPopupMenu {
   /**
    The check box items of the columns, by column index.
    */
   final Map<Integer, JCheckBoxMenuItem> menuItems =
      new HashMap<Integer, JCheckBoxMenuItem>(16);
   
   /**
    * The LogTable reference.
    */
   final LogTable owner;
   
   /**
    Creates an new instance of ColumnsMenu containing the fixed columns
    <code>LogEntry.FIELD_NAMES</code>, the other columns of the table, and
    items to save the columns settings as default and to edit the default
    settings.
    
    @param owner The LogTable
    */
   ColumnsMenu(final LogTable owner) {
      super();
      this.owner = owner;

      // Extra columns are keyed by model index and are listed after the fixed ones.
      Map<Integer, String> deltaColumns = owner.model.getExtraColumns();

      // List of fixed column that come from LogEntry
      for (int i = 0; i < LogEntry.FIELD_NAMES.length; i++) {
         // A fixed column's index is its position in FIELD_NAMES. An extra column with the same
         // index replaces it in menuItems, while both items stay in the menu.
         addColumnItem(i, LogEntry.FIELD_NAMES[i], true);
      }

      // Other column
      List<Integer> deltaKeys = new ArrayList<Integer>(deltaColumns.keySet());
      // Sorted so extra columns appear in model-index order, not HashMap iteration order.
      Collections.sort(deltaKeys);
      for (Integer modelIndex: deltaKeys) {
         addColumnItem(modelIndex, deltaColumns.get(modelIndex), false);
      }

      // Add "Save Columns" item allowing to saves the current columns size
      JMenuItem saveColumnsItem = new JMenuItem(
         new SaveColumnsAction(this, 
            "Save these columns size & state as default settings",
            owner));

      // Add "Default Columns" item allowing to choose default columns
      JMenuItem checkItem = new JMenuItem(
         new ColumnDefaultsAction(this,"Columns default settings...",
            owner));

      addSeparator();
      add(saveColumnsItem);
      add(checkItem);
   }

   private void addColumnItem(int index, String name, boolean fixedColumn) {
      // Every item starts checked, whatever the column's current visibility.
      JCheckBoxMenuItem item = new JCheckBoxMenuItem(name,true);
      if (!fixedColumn) {
         // Non-fixed columns are shown in blue
         item.setForeground(Color.BLUE);
      }
      menuItems.put(index, item);
      this.add(item);

      item.addActionListener(new ColumnToggleListener(this, index, name));
   }

    /** Getter for property menuItems.
     * @return Value of property menuItems.
     *
     */
    public final Map<Integer, JCheckBoxMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Clear the list of the menu items of this ColumnsMenu
     */
    public final void clearMenuItems() {
        // Clears only the index map; the items stay in the popup.
        this.menuItems.clear();
    }
}
