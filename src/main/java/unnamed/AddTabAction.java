/*
 * Action that replaces the columns settings dialog's column list with
 * EntriesTableColumn.defaultColumns() whenever it fires, whatever the current arrangement is.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class AddTabAction extends AbstractAction
{
    private ColumnsSettingsDialog	owner;


    AddTabAction(ColumnsSettingsDialog owner, String name)
    {
        super(name);
        this.owner = owner;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        owner.setColumns(EntriesTableColumn.defaultColumns());
    }
}
