package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the parent panel.
 */
final class ToggleItemListener implements ItemListener {

    /** Parent panel. */
    private FilterPanel2 target;

   /**
    * Constructor.
    *
    * @param target Parent panel.
    */
   ToggleItemListener(FilterPanel2 target) {
      this.target = target;
   }

   /**
    * Invoked when the item state changed.
    */
   public final void itemStateChanged(ItemEvent event) {
      // This runs on both select and deselect events, and components are updated before the second
      // panel call.
      target.updateComponents();
      this.target.refresh();
   }

}
