package unnamed;

import javax.swing.Icon;
import javax.swing.JMenu;

/**
 * Submenu with an icon; its mouse listener leaves the icon as it is.
 */
public final class IconMenu extends JMenu
{
    public IconMenu(String text, Icon icon, Icon hoverIcon)
    {
        super(text);
        setIcon(icon);
        addMouseListener(new NoOpMouseAdapter(this));
    }
}
