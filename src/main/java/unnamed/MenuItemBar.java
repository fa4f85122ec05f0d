package unnamed;

/**
 * Bar of MenuBarItem labels: knows which of its items is selected.
 */
final class MenuItemBar
{
    private MenuBarItem selectedItem = null;

    final MenuBarItem getSelectedItem()
    {
        return selectedItem;
    }

    final void setSelectedItem(MenuBarItem item)
    {
        selectedItem = item;
    }
}
