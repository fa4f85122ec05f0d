/*
 * Action that shows the single help window returned by HelpWindow.getInstance.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ShowHelpAction extends AbstractAction {

  ShowHelpAction(ToolsMenu owner, String label, Icon icon) {
    super(label, icon);
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    HelpWindow.getInstance().show();
  }
}
