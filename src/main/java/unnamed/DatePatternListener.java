/*
 * Fills the date pattern field with a fixed default pattern when the action fires, replacing
 * whatever text the field held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DatePatternListener implements ActionListener {

   private DatePatternController controller;


   DatePatternListener(DatePatternController controller) {
      this.controller = controller;
   }


   public final void actionPerformed(ActionEvent evt) {
      controller.patternField.setText("dd MMM yyyy HH:mm:ss.SSS");
   }

}
