/*
 * Opens the manager panel's dialog on a left-button double click in the file table, and only while
 * an entry is selected.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickListener extends MouseAdapter
{
  private ManagerPanel panel;
  private FileTable table;

  DoubleClickListener(FileTable fileTable, ManagerPanel managerPanel)
  {
    this.table = fileTable;
    this.panel = managerPanel;
  }

  public final void mouseClicked(MouseEvent event)
  {
    // Button 1 is MouseEvent.BUTTON1, the left button.
    if ((event.getClickCount() == 2) && 
      (event.getButton() == 1) && (this.table.getSelectedEntry() != null)) {
      this.panel.showNewManagerDialog();
    }
  }
}
