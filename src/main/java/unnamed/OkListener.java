package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener
  implements ActionListener
{
  private ExportDialog2 dialog;

  OkListener(ExportDialog2 exportDialog)
  {
    this.dialog = exportDialog;
  }

  /**
   * Marks the dialog confirmed, so showDialog stores the edited workspaces in AppConfig.
   */
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.confirmed = true;
    this.dialog.setVisible(false);
  }
}
