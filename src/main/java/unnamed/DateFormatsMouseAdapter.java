/*
 * On any mouse press, opens the "Date formats" help topic from HelpDisplay.HELP_FILE over the
 * panel's dialog, but only while the panel's dateHelpLabel is enabled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateFormatsMouseAdapter extends MouseAdapter
{
    private PatternEditorPanel	owner;

    DateFormatsMouseAdapter(PatternEditorPanel owner)
    {
        super();
        this.owner = owner;
    }


    public final void mousePressed(MouseEvent ev)
    {
        if (!owner.dateHelpLabel.isEnabled()) return;
        HelpDisplay.showHelp(owner.getDialog(), "Date formats", HelpDisplay.HELP_FILE);
    }
}
