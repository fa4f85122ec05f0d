/*
 * Switches the find dialog to the distribution card when the distribution checkbox becomes
 * selected; deselection does nothing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DistribCardListener implements ItemListener {

   private FindDialog window;


   DistribCardListener(FindDialog window) {
      this.window = window;
   }


   public final void itemStateChanged(ItemEvent evt) {
      if (window.distribBox.isSelected()) {
         window.currentCard = window.distribCard;
         window.cardLayout.show(window.cardPanel, "distrib");
         // Unchecking the activity box keeps at most one of the two boxes checked; the activity
         // listener does the mirror image.
         window.activityBox.setSelected(false);
      }
   }

}
