/*
 * Responds when the HTML format toggle becomes selected by showing the "html" options card and
 * making the HTML panel the options source. It also deselects the CSV, XML and tab toggles and
 * updates the entry boxes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HtmlViewListener implements ItemListener {

    private ExportDialog optionsdialog;

    HtmlViewListener(ExportDialog optionsdialog) {
        this.optionsdialog = optionsdialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemevent) {
        // Only a selection acts; the deselections below fire the other listeners, which return at
        // once.
        if (optionsdialog.htmlButton.isSelected()) {
            optionsdialog.optionsSource = optionsdialog.htmlPanel;
            optionsdialog.cardLayout.show(optionsdialog.optionsCards, "html");
            optionsdialog.csvButton.setSelected(false);
            optionsdialog.xmlButton.setSelected(false);
            optionsdialog.tabButton.setSelected(false);
            optionsdialog.updateEntryBoxes();
        }
    }
}
