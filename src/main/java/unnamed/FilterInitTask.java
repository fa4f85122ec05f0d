package unnamed;

/**
 * Rest of FilterPanel.resetFilter: operators of the default field, empty text, first level.
 */
final class FilterInitTask implements Runnable {
   private FilterPanel panel;

   FilterInitTask(FilterPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      FilterPanel.refreshOperators(panel);
      panel.selectDefaultOperator();
      panel.textField.setText("");
      panel.caseSensitiveBox.setSelected(false);
      if (panel.valueCombo.getItemCount() != 0) {
         panel.valueCombo.setSelectedIndex(0);
      }
      panel.updateFieldVisibility();
   }
}
