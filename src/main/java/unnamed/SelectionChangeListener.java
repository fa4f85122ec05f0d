/*
 * Refreshes the manager panel's details once a selection change in the file table settles.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener
  implements ListSelectionListener
{
  private ManagerPanel panel;

  SelectionChangeListener(FileTable fileTable, ManagerPanel managerPanel)
  {
    this.panel = managerPanel;
  }

  public final void valueChanged(ListSelectionEvent event)
  {
    // Events while the selection is still adjusting are skipped, so details update once per
    // change.
    if (!event.getValueIsAdjusting()) {
      this.panel.updateDetails();
    }
  }
}
