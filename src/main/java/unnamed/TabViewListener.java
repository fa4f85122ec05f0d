/*
 * Responds when the tab format toggle becomes selected by showing the "tab" options card and
 * making the tab panel the options source. It also deselects the CSV, XML and HTML toggles and
 * updates the entry boxes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TabViewListener implements ItemListener {

    private ExportDialog optionsdialog;

    TabViewListener(ExportDialog optionsdialog) {
        this.optionsdialog = optionsdialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemevent) {
        // The other listeners fired by these deselections do nothing, since each checks that its
        // own toggle is selected.
        if (optionsdialog.tabButton.isSelected()) {
            optionsdialog.optionsSource = optionsdialog.tabPanel;
            optionsdialog.cardLayout.show(optionsdialog.optionsCards, "tab");
            optionsdialog.csvButton.setSelected(false);
            optionsdialog.xmlButton.setSelected(false);
            optionsdialog.htmlButton.setSelected(false);
            optionsdialog.updateEntryBoxes();
        }
    }
}
