/*
 * Provides a single-selection table for editing column settings in three columns (visibility, name
 * and size in percent). Its rows are column entries kept in a ColumnTableModel bound to the
 * settings dialog. Selection and drag listeners report back to that dialog.
 */
package unnamed;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class ColumnChooserTable extends JTable
{

    private ColumnTableModel model;

    public ColumnChooserTable(ColumnsSettingsDialog columnssettingsdialog)
    {
        model = null;
        model = new ColumnTableModel(new String[] {
            "Visible", "Name", "Size (%)"
        }, columnssettingsdialog);
        setModel(model);
        setSurrendersFocusOnKeystroke(true);
        setRowHeight(25);
        setDefaultRenderer(java.lang.String.class, new LabelCellRenderer());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(new SelectionListener2(this, columnssettingsdialog));
        addMouseMotionListener(new DragListener2(this, columnssettingsdialog));
        addMouseListener(new EmptyMouseListener(this));
        getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Empties the model's row list without firing a table event, so call refreshColumns afterwards
     * to repaint.
     */
    public final void clearRows()
    {
        model.getRows().clear();
    }

    /**
     * Hiding the table while the model fires its change avoids painting half-updated rows. The
     * first column (the visibility box) is then pinned to 40 px.
     */
    public final void refreshColumns()
    {
        setVisible(false);
        model.fireTableDataChanged();
        TableColumnModel tablecolumnmodel = getColumnModel();
        TableColumn tablecolumn = tablecolumnmodel.getColumn(0);
        tablecolumn.setMaxWidth(40);
        tablecolumn.setPreferredWidth(40);
        setVisible(true);
    }

    /**
     * Returns the model's row list, the same list that clearRows empties.
     */
    public final List<EntriesTableColumn> getColumns()
    {
        return model.getRows();
    }

    public final void setColumns(List<EntriesTableColumn> rows)
    {
        model.setRows(rows);
    }
}
