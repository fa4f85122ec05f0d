package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Menu item built from an action: it shows the action's name and icon, and the hover icon while
 * the mouse is over it.
 */
public final class ActionMenuItem extends JMenuItem
{
    /** Icon shown while the mouse is over the item. */
    Icon hoverIcon = null;
    /** Icon of the action, shown otherwise. */
    Icon normalIcon = null;

    public ActionMenuItem(Action action, Icon hoverIcon)
    {
        super(action);
        this.hoverIcon = hoverIcon;
        this.normalIcon = getIcon();
        addMouseListener(new HoverIconListener(this));
    }

    public ActionMenuItem(Action action, int mnemonic, Icon hoverIcon)
    {
        this(action, hoverIcon);
        setMnemonic(mnemonic);
    }
}
