/*
 * Menu item border whose insets are 3 pixels on every side in both getBorderInsets forms.
 * Implementing UIResource marks it as a look-and-feel value.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.plaf.UIResource;

/**
 * Bordure avec des marges fixes de 3 pixels
 */
public final class MarginBorder extends MenuItemBorder implements UIResource
{
    private static Insets margins = new Insets(3, 3, 3, 3);

    /* (non-Javadoc)
     * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
     */
    @Override
    public final Insets getBorderInsets(Component component)
    {
        return margins;
    }

    @Override
    public final Insets getBorderInsets(Component component, Insets insets)
    {
        // The caller's Insets object is filled in and returned, instead of handing out the shared
        // static one.
        insets.top = margins.top;
        insets.left = margins.left;
        insets.bottom = margins.bottom;
        insets.right = margins.right;

        return insets;
    }
}
