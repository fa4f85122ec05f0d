/*
 * Renders each item of a filter row's field combo by its field name.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Field combo renderer of a filter row: shows the field name.
 */
final class FieldCellRenderer extends BasicComboBoxRenderer {
   FieldCellRenderer(FilterPanel panel) {
   }

   @Override
   public final Component getListCellRendererComponent(JList list, Object value, int index,
                                                       boolean isSelected, boolean cellHasFocus) {
      // The base call sets the selection colors and font; only the text is replaced afterwards.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      // Values that are not LogFieldValue, null included, show as empty text.
      setText(value instanceof LogFieldValue ? ((LogFieldValue) value).getValue() : "");
      return this;
   }
}
