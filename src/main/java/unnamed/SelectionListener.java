package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener for the list.
 */
final class SelectionListener implements ListSelectionListener
{
    private ChangeCallback	owner;


    SelectionListener(PluginTable list, ChangeCallback owner)
    {
        this.owner = owner;
    }


    /**
     * Notify owner that selection has changed.
     */
    public final void valueChanged(ListSelectionEvent ev)
    {
        // Skips events while the selection is still adjusting, so the owner hears once per
        // finished change.
        if (ev.getValueIsAdjusting()) return;
        owner.onChange();
    }
}
