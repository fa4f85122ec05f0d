package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Switch of a filter row: unchecked, the row is greyed out and takes no part in the filter.
 */
final class FilterToggleButton extends JCheckBox implements ItemListener {
   private FilterPanel panel;

   FilterToggleButton(FilterPanel panel) {
      this.panel = panel;
      setSelected(true);
      setToolTipText("Enable or disable this filter");
      addItemListener(this);
   }

   public final void itemStateChanged(ItemEvent e) {
      panel.setEnabled(isSelected());
   }
}
