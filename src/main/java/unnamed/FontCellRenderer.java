package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each font of the font combo by its name, drawn in that font at the list's size.
 */
final class FontCellRenderer extends DefaultListCellRenderer {

    FontCellRenderer(FontSettingsPanel panel) {
    }

    @Override
    public final Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof Font) {
            Font font = (Font) value;
            setText(font.getFamily());
            setFont(font.deriveFont((float) list.getFont().getSize()));
        }
        return this;
    }
}
