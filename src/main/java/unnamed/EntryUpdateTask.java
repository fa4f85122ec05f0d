package unnamed;

/**
 * Run by the "Remove this filter" label of a filter row: the owner drops the row.
 */
final class EntryUpdateTask implements Runnable {
   private FilterPanel panel;

   EntryUpdateTask(FilterPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      panel.owner.removeFilterPanel(panel);
   }
}
