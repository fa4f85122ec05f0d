/*
 * Moves the selected manager row one place up or down in the list's entries. It then refreshes the
 * table, reselects and scrolls to the moved row, and marks the panel modified.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class MoveManagerListener
  implements ActionListener
{
  private ManagerPanel panel;

  MoveManagerListener(ManagerPanel managerPanel)
  {
    this.panel = managerPanel;
  }

  public final void actionPerformed(ActionEvent event)
  {
    int selectedRow = this.panel.managerList.getSelectedRow();
    int targetRow = selectedRow + (event.getSource() == this.panel.moveUpButton ? -1 : 1);
    
    List list;
    (list = this.panel.managerList.getEntries()).add(targetRow, list.remove(selectedRow));
    this.panel.managerList.refreshColumns();
    this.panel.managerList.getSelectionModel().setSelectionInterval(targetRow, targetRow);
    this.panel.managerList.scrollRectToVisible(this.panel.managerList.getCellRect(targetRow, 0, false));
    
    ManagerPanel.markModified(this.panel, true);
  }
}
