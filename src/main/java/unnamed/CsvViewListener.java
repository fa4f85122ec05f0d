/*
 * Responds when the CSV format toggle becomes selected by showing the "csv" options card and
 * making the CSV panel the options source. It also deselects the XML, HTML and tab toggles and
 * updates the entry boxes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CsvViewListener implements ItemListener {

    private ExportDialog optionsdialog;

    CsvViewListener(ExportDialog optionsdialog) {
        this.optionsdialog = optionsdialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemevent) {
        // Deselecting the other toggles fires their listeners as well, but those return at once
        // because their own toggle is no longer selected.
        if (optionsdialog.csvButton.isSelected()) {
            optionsdialog.optionsSource = optionsdialog.csvPanel;
            optionsdialog.cardLayout.show(optionsdialog.optionsCards, "csv");
            optionsdialog.xmlButton.setSelected(false);
            optionsdialog.htmlButton.setSelected(false);
            optionsdialog.tabButton.setSelected(false);
            optionsdialog.updateEntryBoxes();
        }
    }
}
