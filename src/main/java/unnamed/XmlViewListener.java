/*
 * Responds when the XML format toggle becomes selected by showing the "xml" options card and
 * making the XML panel the options source. It also deselects the CSV, HTML and tab toggles and
 * updates the entry boxes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class XmlViewListener 
implements ItemListener
{

    private ExportDialog optionsdialog;

    XmlViewListener(ExportDialog optionsdialog)
    {
        this.optionsdialog = optionsdialog;
    }

    public final void itemStateChanged(ItemEvent itemevent)
    {
        // Deselection events are ignored here, so clearing this toggle from another listener
        // causes no card change.
        if(optionsdialog.xmlButton.isSelected())
        {
            optionsdialog.optionsSource = optionsdialog.xmlPanel;
            optionsdialog.cardLayout.show(optionsdialog.optionsCards, "xml");
            optionsdialog.csvButton.setSelected(false);
            optionsdialog.htmlButton.setSelected(false);
            optionsdialog.tabButton.setSelected(false);
            optionsdialog.updateEntryBoxes();
        }
    }
}
