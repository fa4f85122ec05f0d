package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Help > About: shows the About dialog over the main window.
 */
final class AboutAction extends AbstractAction
{
    private HelpMenu owner;

    AboutAction(HelpMenu owner, String label, Icon icon)
    {
        super(label, icon);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        new AboutDialog(owner.getController());
    }
}
