/*
 * Shows log entries in a table with custom cell rendering, configurable row height and keyboard
 * shortcuts that run main-window menu actions. Column order, visibility and widths are read from
 * AppConfig.entriesTableColumns in applyColumnLayout and written back as percentages by
 * saveColumnLayout. setSource swaps the file context and rebuilds the user-defined field columns,
 * plus the columns menu. Listeners and the columns menu are only attached when the constructor
 * gets a non-null context.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class LogTable extends JTable
{

    LogTableModel model;
    ColumnsMenu columnMenuManager;
    TreePopupMenu popupMenu;
    LogTableCellRenderer renderer;
    MainWindow owner;

    public LogTable(MainWindow mainWindow, FileContext context)
    {
        model = null;
        columnMenuManager = null;
        renderer = null;
        owner = null;
        owner = mainWindow;
        renderer = new LogTableCellRenderer(context);
        model = new LogTableModel(context);
        setModel(model);
        // The renderer must exist before this call because the row height is derived from its
        // font.
        computeRowHeight();
        setSurrendersFocusOnKeystroke(true);
        setIntercellSpacing(new Dimension(0, 0));
        setDefaultRenderer(java.lang.String.class, renderer);
        renderer.setDateColumn(getColumnModel());
        // A null context gives a table with no columns menu and no listeners; applyColumnLayout
        // reads columnMenuManager and needs it set.
        if(context != null)
        {
            columnMenuManager = new ColumnsMenu(this);
            getSelectionModel().addListSelectionListener(new LogTableSelectionListener(this));
            addMouseListener(new TableMouseAdapter(this));
            JTableHeader jtableheader = getTableHeader();
            jtableheader.addMouseListener(new HeaderMouseAdapter(this, jtableheader));
            getColumnModel().addColumnModelListener(new TableColumnListener(this));
        }
    }

    /**
     * Reorders, hides and sizes columns to match the saved configuration, then lays the table out
     * again.
     */
    public final void applyColumnLayout()
    {
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        TableColumnModel tablecolumnmodel = getColumnModel();
        TableColumn tablecolumn = null;
        Map map = columnMenuManager.getMenuItems();
        int position = 0;
        // Java evaluates getColumnIndex before position++, so a configured column that is not in
        // the table throws first and does not take a slot. With configured columns A, missing X
        // and B, A goes to 0 and B goes to 1.
        for(EntriesTableColumn entriestablecolumn : AppConfig.entriesTableColumns)
        {
            try
            {
                moveColumn(tablecolumnmodel.getColumnIndex(entriestablecolumn.columnName), position++);
            }
            catch(Exception exception)
            {
            }
        }

        for(EntriesTableColumn entriestablecolumn : AppConfig.entriesTableColumns)
        {
            int i;
            try
            {
                // Lookups go by column identifier, which defaults to the header value; columns
                // removed earlier in this loop are no longer found.
                i = tablecolumnmodel.getColumnIndex(entriestablecolumn.columnName);
            }
            catch(Exception exception1)
            {
                continue;
            }
            tablecolumn = tablecolumnmodel.getColumn(i);
            if(!entriestablecolumn.visible)
            {
                removeColumn(tablecolumn);
                ((JCheckBoxMenuItem)map.get(entriestablecolumn.columnIndex)).setSelected(false);
            }
            else
            {
                // The saved width is a percentage scaled to 20 px per percent, so 25 gives a
                // preferred width of 500 px.
                tablecolumn.setPreferredWidth((entriestablecolumn.width * 2000) / 100);
            }
        }

        doLayout();
    }

    /**
     * Derives the font from a plain JLabel's default font at the configured table font size, so
     * the family follows the look and feel.
     */
    public final void updateFont()
    {
        if(renderer != null)
        {
            JLabel label = new JLabel();
            Font f1 = label.getFont();
            Font f2 = f1.deriveFont((float)AppConfig.tableFontSize);
            renderer.setFont(f2);
        }
    }

    public final void clearRows()
    {
        model.getEntries().clear();
    }

    public final void refreshData()
    {
        // Hiding the table while the change event fires keeps the row rebuild from showing during
        // repaint.
        setVisible(false);
        this.model.fireTableDataChanged();
        setVisible(true);
    }

    public final void updateColumnFormat(int i, LogFieldValue enumentryfields1)
    {
        renderer.setColumnInfo(i, enumentryfields1, getColumnModel());
        repaint();
    }

    public final void setRecords(List<LogEntry> logentries)
    {
        model.setEntries(logentries);
    }

    /**
     * Expects the new entries already appended to the model; it signals rows i up to the last
     * index. With 120 entries and i = 100, rows 100 to 119 are reported.
     */
    public final void fireRowsInserted(int i)
    {
        int count = this.model.getEntries().size();
        this.model.fireTableRowsInserted(i, count - 1);
    }

    /**
     * The row height is recomputed after the font change because computeRowHeight reads the
     * renderer's font.
     */
    public final void refreshRendering()
    {
        renderer.updateFont();
        resetRowHeight();
    }

    public final void resetRowHeight()
    {
        computeRowHeight();
        repaint();
    }

    public final void refreshRenderer()
    {
        renderer.updateGradient();
        repaint();
    }

    
    /**
     * Points the model at a new context and rebuilds the user-defined field columns for it, then
     * the columns menu.
     */
    public final void setSource(FileContext context)
    {
        model.setContext(context);
        Enumeration enumeration = getColumnModel().getColumns();
        List list = new ArrayList(2);
        // Matching columns are collected first and removed afterwards, because removing them while
        // walking the column enumeration would disturb it.
        do
        {
            if(!enumeration.hasMoreElements())
            {
                break;
            }
            TableColumn tablecolumn = (TableColumn)enumeration.nextElement();
            if(tablecolumn.getModelIndex() >= 16)
            {
                list.add(tablecolumn);
            }
        } while(true);
        TableColumn tablecolumn1;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); removeColumn(tablecolumn1))
        {
            tablecolumn1 = (TableColumn)iterator.next();
        }

        // For a null context the old user columns are gone and the columns menu is left as it was.
        if(context == null)
        {
            return;
        }
        boolean flag = context.getType() == EntryType.TYPE_FILE_MERGE;
        Object obj = null;
        // For a merged source, the field names of all its parsers are joined without duplicates,
        // in the order the parser set yields them. Parsers with fields [thread, user] and [user,
        // host] give [thread, user, host].
        if(flag)
        {
            obj = new ArrayList(4);
            com.tortaria.logmx.mgr.managers.MergeFileManager pfileParser = (com.tortaria.logmx.mgr.managers.MergeFileManager)context.fileManager;
            Set set = pfileParser.getParsers();
            LogFileParser parser;
            for(Iterator iterator1 = set.iterator(); iterator1.hasNext();)
            {
                parser = (LogFileParser)iterator1.next();
                for(String s : parser.getUserDefinedFields())
                {
                    if(!((List) (obj)).contains(s))
                    {
                        ((List) (obj)).add(s);
                    }
                }
            }

        }
        else
        {
            // A single-file context without a parser gets no user columns and keeps its old
            // columns menu.
            if(context.fileParser == null)
            {
                return;
            }
            obj = context.fileParser.getUserDefinedFields();
        }
        
        // Invalid contexts get narrow 50 px user columns; valid ones get 200 px.
        int columnWidth = context.isInvalid() ? 50 : 200;
        
        TableColumn tablecolumn2;
        for(Iterator iterator = ((List) (obj)).iterator(); iterator.hasNext();)
        {
            String custom = (String)iterator.next();
            int column = model.getUserFieldColumn(custom);
            tablecolumn2 = new TableColumn(column);
            addColumn(tablecolumn2);
            tablecolumn2.setPreferredWidth(columnWidth);
        }

        // Merged sources always show the column for model index 6. getColumn throws an
        // IllegalArgumentException, a RuntimeException, when no column has that header, and the
        // column is then created here.
        if(flag)
        {
            try
            {
                tablecolumn2 = getColumn(LogEntry.COLUMN_NAMES[6]);
            }
            catch(RuntimeException runtimeexception)
            {
                tablecolumn2 = new TableColumn(6);
                addColumn(tablecolumn2);
            }
            tablecolumn2.setPreferredWidth(200);
        }
        // The old menu's items are cleared before a new menu is built for the current columns.
        if(columnMenuManager != null)
        {
            columnMenuManager.clearMenuItems();
        }
        columnMenuManager = new ColumnsMenu(this);
    }

    /**
     * Row height is the configured line count times the font height plus 2, plus a 4 px margin. A
     * setting of 2 with a 15 px font gives 2 × 17 + 4 = 38.
     */
    private void computeRowHeight()
    {
        int fontHeight = GuiUtils.getFontHeight(renderer.getFont());
        int rowHeight = AppConfig.tableRowHeight * (fontHeight + 2);
        rowHeight += 4;
        setRowHeight(rowHeight);
    }

    @Override
    public final void processKeyEvent(KeyEvent keyevent)
    {
        Action abstractaction = null;
        // Handled shortcuts are consumed even when their action is disabled, so JTable never sees
        // them.
        if(keyevent.getID() == KeyEvent.KEY_PRESSED)
        {
            // With Control held, the key codes run copy, previous or next page, and next or
            // previous window. Other Control combinations pass through to JTable.
            if(keyevent.isControlDown())
            {
                // 99 is accepted too. Shift picks the extended copy.
                if(keyevent.getKeyCode() == 99 || keyevent.getKeyCode() == KeyEvent.VK_C)
                {
                    abstractaction = keyevent.isShiftDown() ? owner.getEditMenu().getCopyExtendedAction() : owner.getSearchMenu().getCopyAction();
                    if(abstractaction.isEnabled())
                    {
                        abstractaction.actionPerformed(null);
                    }
                    keyevent.consume();
                } else if(keyevent.getKeyCode() == 33) {
                    abstractaction = owner.getSearchMenu().getPreviousPageAction();
                    if(abstractaction.isEnabled()) {
                        abstractaction.actionPerformed(null);
                    }
                    keyevent.consume();
                } else
                if(keyevent.getKeyCode() == 34) {
                    abstractaction = owner.getSearchMenu().getNextPageAction();
                    if(abstractaction.isEnabled()) {
                        abstractaction.actionPerformed(null);
                    }
                    keyevent.consume();
                } else
                if(keyevent.getKeyCode() == 39) {
                    abstractaction = owner.getWindowMenu().getNextAction();
                    if(abstractaction.isEnabled()) {
                        abstractaction.actionPerformed(null);
                    }
                    keyevent.consume();
                } else
                if(keyevent.getKeyCode() == 37)         /* VK_LEFT*/
                {
                    abstractaction = owner.getWindowMenu().getPreviousAction();
                    if(abstractaction.isEnabled()) {
                        abstractaction.actionPerformed(null);
                    }
                    keyevent.consume();
                }
            }
            else
            if(keyevent.getKeyCode() == 113)
            {
                abstractaction = null;
                abstractaction = keyevent.isShiftDown() ? owner.getSearchMenu().getFindPreviousAction() : owner.getSearchMenu().getFindNextAction();
                if(abstractaction.isEnabled())
                {
                    abstractaction.actionPerformed(null);
                }
                keyevent.consume();
            }
        }
        // Unconsumed events, including every key typed and key released event, reach the default
        // JTable handling.
        if(!keyevent.isConsumed())
        {
            super.processKeyEvent(keyevent);
        }
    }

    /**
     * Selects exactly row i, scrolls its first cell into view and focuses the table; i must be a
     * valid row index.
     */
    public final void selectRow(int i)
    {
        getSelectionModel().setSelectionInterval(i, i);
        scrollRectToVisible(getCellRect(i, 0, false));
        requestFocus();
    }

    /**
     * Finds the row by entry id. When flag is true, it also requires the row to hold this very
     * object, so an entry with the same id but a different instance gives false.
     */
    public final boolean selectRecord(LogEntry prlogentry, boolean flag)
    {
        List list = model.getEntries();
        int i = LogViewController.findEntryIndex(list, prlogentry.getId());
        if(i >= 0 && flag && list.get(i) != prlogentry)
        {
            i = -1;
        }
        if(i >= 0)
        {
            selectRow(i);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Applies the font and gradient settings again.
     */
    public final void refresh()
    {
        refreshRendering();
        refreshRenderer();
    }

    /**
     * Selects again the rows of the given entries, found by id, without scrolling.
     */
    public final void restoreSelection(List<LogEntry> entries)
    {
        List list = model.getEntries();
        for(LogEntry entry : entries)
        {
            int i = LogViewController.findEntryIndex(list, entry.getId());
            if(i >= 0)
                getSelectionModel().addSelectionInterval(i, i);
        }
    }

    public final LogTableCellRenderer getRenderer()
    {
        return renderer;
    }

    public final void setLogModel(LogTableModel tableModel)
    {
        model = tableModel;
        setModel(model);
    }

    /**
     * Opens the context menu at the pointer and moves the row selection only as the code below
     * decides. A click below the last row (row -1) leaves the selection alone.
     */
    static void showPopupMenu(LogTable logtable, MouseEvent mouseevent)
    {
        Point point = new Point(mouseevent.getX(), mouseevent.getY());
        int row = logtable.rowAtPoint(point);
        if(row != -1)
        {
            int[] selectedRows = logtable.getSelectedRows();
            // Only move the selection when the click lies outside the current selection
            boolean outsideSelection = true;
            if(selectedRows.length != 0)
            {
                // Right-clicking inside a multi-row selection keeps it, so menu actions apply to
                // all selected rows.
                outsideSelection = !logtable.isRowSelected(row);
            }
            if(outsideSelection)
            {
                logtable.setRowSelectionInterval(row, row);
            }
            int column = logtable.columnAtPoint(point);
            if(column != -1)
            {
                logtable.setColumnSelectionInterval(column, column);
            }
        }
        // The popup is built on first use and reused afterwards.
        if(logtable.popupMenu == null)
        {
            logtable.popupMenu = new TreePopupMenu(logtable);
        }
        logtable.popupMenu.show(logtable, mouseevent.getX(), mouseevent.getY());
    }

    /**
     * Saves the current layout into AppConfig.entriesTableColumns in view order: visible columns
     * first, then hidden built-in fields, then hidden user columns. Hidden entries are saved with
     * 10 %.
     */
    static void saveColumnLayout(LogTable logtable)
    {
        List list = new ArrayList();
        TableColumnModel tablecolumnmodel = logtable.getColumnModel();
        int width = logtable.getWidth();
        // The last visible column takes whatever percentage is left
        int remaining = 100;
        Set set = new HashSet();
        Enumeration enumeration = tablecolumnmodel.getColumns();
        while(enumeration.hasMoreElements())
        {
            TableColumn tablecolumn = (TableColumn)enumeration.nextElement();
            int modelIndex = tablecolumn.getModelIndex();
            String headerValue = (String)tablecolumn.getHeaderValue();
            // Integer division truncates, and the last column takes the rest so the total stays
            // 100. In a 1000 px table with widths 333, 333 and 334, the results are 33, 33 and 34.
            int percent = enumeration.hasMoreElements() ? tablecolumn.getWidth() * 100 / width : remaining;
            list.add(new EntriesTableColumn(modelIndex, headerValue, true, percent));
            remaining -= percent;
            set.add(modelIndex);
        }
        // Built-in fields not shown are added in field order, marked not visible.
        int length = LogEntry.FIELD_NAMES.length;
        for(int i = 0; i < length; i++)
        {
            if(!set.contains(i))
            {
                list.add(new EntriesTableColumn(i, LogEntry.FIELD_NAMES[i], false, 10));
            }
        }
        Map map = logtable.model.getUserColumns();
        List<Integer> list1 = new ArrayList<Integer>(map.keySet());
        // User columns are sorted by model index so the saved order does not depend on map order.
        Collections.sort(list1);
        for(Integer integer : list1)
        {
            int index = integer;
            if(!set.contains(index))
            {
                list.add(new EntriesTableColumn(index, (String)map.get(Integer.valueOf(index)), false, 10));
            }
        }
        AppConfig.entriesTableColumns = list;
    }
}
