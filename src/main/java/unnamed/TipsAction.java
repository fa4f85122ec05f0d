package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Help > First use tips: opens the help window on its main page.
 */
final class TipsAction extends AbstractAction
{
    private HelpMenu owner;

    TipsAction(HelpMenu owner, String label, Icon icon)
    {
        super(label, icon);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        HelpDisplay.showHelp(owner.getController(), "First use tips", HelpDisplay.TIPS_PAGE);
    }
}
