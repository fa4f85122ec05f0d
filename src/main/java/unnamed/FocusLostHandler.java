/*
 * When the calendar popup loses focus, queues a focus check to run later on the event thread
 * instead of acting during the focus change itself.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

final class FocusLostHandler extends FocusAdapter {

   final CalendarView popup;


   FocusLostHandler(CalendarView popup) {
      this.popup = popup;
   }


   @Override
   public final void focusLost(FocusEvent e) {
      SwingUtilities.invokeLater(new FocusCheckTask(this));
   }

}
