package unnamed;

import javax.swing.JToolBar;

/**
 * Named tool bar of the program, drawn by MXToolBarUI.
 */
public class RefreshingToolBar extends JToolBar
{
    public RefreshingToolBar(String name)
    {
        super(name);
    }

    public RefreshingToolBar(String name, int orientation)
    {
        super(name, orientation);
    }
}
