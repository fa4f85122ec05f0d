/*
 * Copies a Filter's operator, value and case flag into a FilterPanel, run after the field change
 * has taken effect. The operators are rebuilt first so the operator combo holds the right labels
 * before one is selected.
 */
package unnamed;

import com.tortaria.logmx.business.Filter;

/**
 * Rest of FilterPanel.setFilter, once the field change has rebuilt the operators: operator,
 * value and case of the filter.
 */
final class FilterApplyTask implements Runnable {
   private FilterPanel panel;
   private Filter filter;

   FilterApplyTask(FilterPanel panel, Filter filter) {
      this.panel = panel;
      this.filter = filter;
   }

   public final void run() {
      FilterPanel.refreshOperators(panel);
      // The filter stores its operator as an index into OPERATOR_LABELS.
      panel.operatorCombo.setSelectedItem(Filter.OPERATOR_LABELS[filter.operator]);
      // Only one value is written: a date first, then an id, then text. exactTime picks the
      // date-and-time format over the date-only one.
      if (filter.date != null) {
         panel.textField.setText((filter.exactTime ? FilterPanel.dateTimeFormat : FilterPanel.dateFormat)
               .format(filter.date));
      }
      else if (filter.idValue != null) {
         panel.textField.setText(filter.idValue.toString());
      }
      else if (filter.text != null) {
         panel.textField.setText(filter.text);
         panel.valueCombo.setSelectedItem(filter.text);
      }
      panel.caseSensitiveBox.setSelected(filter.caseSensitive);
      // This runs last, once the values are in place.
      panel.updateFieldVisibility();
   }
}
