package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Help > Check for updates: asks the web site for the newest version, away from the event thread.
 */
final class CheckUpdateAction extends AbstractAction
{
    CheckUpdateAction(HelpMenu owner, String label, Icon icon)
    {
        super(label, icon);
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        new NewVersionCheckTask(this).run();
    }
}
