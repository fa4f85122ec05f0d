/*
 * Displays name and value pairs from map entries in a two-column table with plain cell rendering.
 */
package unnamed;

import java.awt.Dimension;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class NameValueTable extends JTable{
    private ParserTableModel model;
    public NameValueTable(){
        model = null;
        model = new ParserTableModel(new String[] {
                    "Name", "Value"
                });
        setModel(model);
        setDefaultRenderer(java.lang.String.class, new DefaultTableCellRenderer());
        // The viewport is 100 × 200 px, and the columns get preferred widths of 50 and 350 px, so
        // the value column takes most of the width.
        setPreferredScrollableViewportSize(new Dimension(100, 200));
        TableColumnModel columnmodel = getColumnModel();
        TableColumn tablecolumn = columnmodel.getColumn(0);
        tablecolumn.setPreferredWidth(50);
        tablecolumn = columnmodel.getColumn(1);
        tablecolumn.setPreferredWidth(350);
        doLayout();
    }

    /**
     * Each entry becomes one row, with its key as the name and its value as the value.
     */
    public final void setEntries(List<Map.Entry<Object,Object>> entries) {
        model.setRows(entries);
    }

}
