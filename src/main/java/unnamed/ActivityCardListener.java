/*
 * Switches the find dialog to the activity card when the activity checkbox becomes selected;
 * deselection does nothing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ActivityCardListener implements ItemListener {

   private FindDialog window;


   ActivityCardListener(FindDialog window) {
      this.window = window;
   }


   public final void itemStateChanged(ItemEvent evt) {
      if (window.activityBox.isSelected()) {
         window.currentCard = window.activityCard;
         window.cardLayout.show(window.cardPanel, "activity");
         // Unchecking the distribution box makes the two boxes act as a pair; the distribution
         // listener does the mirror image.
         window.distribBox.setSelected(false);
      }
   }

}
