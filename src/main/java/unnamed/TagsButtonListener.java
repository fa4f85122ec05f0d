/*
 * Toggles the panel's tagsExpanded flag on each click, shows or hides the tags dialog to match,
 * then has the panel update its button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens or closes the tags settings window beside the parser dialog.
 */
final class TagsButtonListener implements ActionListener
{
    private final LogPatternPanel panel;

    TagsButtonListener(LogPatternPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        panel.tagsExpanded = !panel.tagsExpanded;
        if (panel.tagsExpanded) {
            // The dialog is created once and kept in the panel; later openings reuse it and only
            // hand it the panel's current tags.
            if (panel.listener == null) {
                panel.listener = new Log4jTagsDialog(panel, panel.provider, panel.tags);
            } else {
                panel.listener.setTags(panel.tags);
            }
            panel.listener.showAnimated();
        } else if (panel.listener != null) {
            // There is nothing to hide if the dialog was never opened.
            panel.listener.hideDialog();
        }
        panel.updateTagsButton();
    }
}
