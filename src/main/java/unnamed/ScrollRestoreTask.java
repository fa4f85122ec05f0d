/*
 * Restores a table's saved vertical scroll position and row selection from a deferred update, then
 * empties the saved selection so it is applied only once.
 */
package unnamed;

final class ScrollRestoreTask implements Runnable {

   private DeferredUpdateTask scrollState;


   ScrollRestoreTask(DeferredUpdateTask scrollState) {
      this.scrollState = scrollState;
   }


   public final void run() {
      // restore scroll position
      scrollState.target.scrollPane.getVerticalScrollBar().setValue(scrollState.position);

      // restore selection
      scrollState.target.table.restoreSelection(scrollState.target.scrollSelection);
      scrollState.target.scrollSelection.clear();
   }

}
