/*
 * Mouse listener that opens the help window on the Log4j pattern page, over the parser dialog.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

/**
 * Shows the help page on Log4j patterns.
 */
final class HelpLabelListener extends MouseAdapter
{
    private final AddParserDialog dialog;

    HelpLabelListener(LogPatternPanel panel, AddParserDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
        // Only the file name of HELP_FILE is passed, since showHelp looks the page up in the help
        // folder.
        HelpDisplay.showHelp(dialog, "Log4j patterns", new File(LogPatternPanel.HELP_FILE).getName());
    }
}
