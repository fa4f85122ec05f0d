package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.tortaria.logmx.AppConfig;

/**
 * Saves the order, visibility and sizes of the table's columns as the default columns settings:
 * the shown columns in their order, then the hidden ones. Sizes are percents of the 2000 pixels
 * reference that LogTable.applyColumnLayout uses.
 */
final class SaveColumnsAction extends AbstractAction {

    private ColumnsMenu menu;
    private LogTable table;

    SaveColumnsAction(ColumnsMenu menu, String name, LogTable table) {
        super(name);
        this.menu = menu;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        List<EntriesTableColumn> columns = new ArrayList<EntriesTableColumn>();
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            int width = Math.max(1, Math.min(100, (column.getWidth() * 100) / 2000));
            columns.add(new EntriesTableColumn(column.getModelIndex(), table.getColumnName(i), true, width));
        }
        for (Map.Entry<Integer, JCheckBoxMenuItem> item : menu.getMenuItems().entrySet()) {
            if (!item.getValue().isSelected()) {
                columns.add(new EntriesTableColumn(item.getKey(), item.getValue().getText(), false, 10));
            }
        }
        AppConfig.entriesTableColumns = columns;
    }
}
