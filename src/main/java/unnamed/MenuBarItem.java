package unnamed;

import javax.swing.JLabel;

/**
 * Item of a bar of labels that behaves like a menu bar: hover look, and one item selected at a
 * time in its bar.
 */
final class MenuBarItem extends JLabel
{
    static final int NORMAL = 0;
    static final int HOVER = 1;
    static final int ACTIVE = 2;

    /** The bar that knows which of its items is selected. */
    final MenuItemBar menuBar;
    boolean disabled = false;
    boolean active = false;

    MenuBarItem(String text, MenuItemBar menuBar)
    {
        super(text);
        this.menuBar = menuBar;
        setBorder(IconButton.normalBorder);
        addMouseListener(new ButtonMouseHandler(this));
    }

    /**
     * Shows the item as normal, hovered (outlined) or active (outlined on the selected color).
     */
    final void setState(int state)
    {
        setBorder(state == NORMAL ? IconButton.normalBorder : IconButton.pressedBorder);
        setOpaque(state == ACTIVE);
        setBackground(IconButton.selectedBackground);
        repaint();
    }

    final void restoreState()
    {
        setState(active ? ACTIVE : NORMAL);
    }

    final void setSelected(boolean selected)
    {
        active = selected;
        restoreState();
    }
}
