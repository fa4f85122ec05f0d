/*
 * Item listener that calls refresh on the parent panel for every item state change, both selection
 * and deselection events alike.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener refreshing the parent panel
 * 
 */
 final class ItemChangeListener2 implements ItemListener {
    private ParentPanel owner; 
    
    ItemChangeListener2(ParentPanel owner) {
        this.owner = owner;
    }
    
    public final void itemStateChanged(ItemEvent e) {
        owner.refresh();
    }
}
