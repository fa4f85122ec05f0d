/*
 * Updates a text area's context menu just before it appears: cut, copy and delete are enabled only
 * when the text area holds any text, and the copy label switches between copying the selection and
 * copying everything.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class CopyMenuPopupListener implements PopupMenuListener {

   private ContextMenuController contextMenu;


   CopyMenuPopupListener(ContextMenuController contextMenu, ActionSpec copyAction) {
      this.contextMenu = contextMenu;
   }


   public final void popupMenuCanceled(PopupMenuEvent evt) {
   }


   public final void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
   }


   public final void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
      // A null selected text means nothing is selected, so the copy entry is relabelled "Copy
      // all".
      boolean selected = contextMenu.panel.textArea.getSelectedText() != null;
      boolean hasText = contextMenu.panel.textArea.getText().length() != 0;

      // update "cut" menu item
      contextMenu.cutItem.setEnabled(hasText);

      // update "copy" menu item
      contextMenu.copyAction.putValue(Action.NAME, "Copy" + (selected ? "" : " all"));
      contextMenu.copyAction.setEnabled(hasText);

      // update "delete" menu item
      contextMenu.deleteItem.setEnabled(hasText);
   }

}
