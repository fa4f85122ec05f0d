/*
 * Popup listener that refreshes the tree popup's actions just before the menu appears. Cancel and
 * hide do nothing.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class MenuPopupListener implements PopupMenuListener {

  private TreePopupMenu owner;

  MenuPopupListener(TreePopupMenu owner) {
    this.owner = owner;
  }


  @Override
  public final void popupMenuCanceled(PopupMenuEvent e) {
  }


  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }


  @Override
  public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    owner.updateActions();
  }
}
