/*
 * Moves the selected row of the columns table one place up or down, depending on which button
 * fired, then refreshes the table and keeps the moved row selected and visible.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class MoveRowListener implements ActionListener
{
    private ColumnsSettingsDialog	owner;

    MoveRowListener(ColumnsSettingsDialog owner)
    {
        this.owner = owner;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        int	index = owner.columnsTable.getSelectedRow();
        // The move-before button gives -1 and any other source +1; selected row 2 moves to 1 or 3.
        int	moveIndex = index + (ev.getSource() == owner.moveBeforeButton ? -1 : 1);
        List	list = owner.columnsTable.getColumns();
        // The removed column is reinserted at moveIndex, which must be valid for the shortened
        // list.
        list.add(moveIndex, list.remove(index));

        owner.columnsTable.refreshColumns();

        // Selection follows the row to its new index and the table scrolls to show it.
        owner.columnsTable.getSelectionModel().setSelectionInterval(moveIndex, moveIndex);
        owner.columnsTable.scrollRectToVisible(owner.columnsTable.getCellRect(moveIndex, 0, false));
    }
}
