/*
 * When the month or year combo of the calendar popup changes, moves the popup's date to the
 * selected month and year while keeping the other calendar fields.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

final class MonthYearChangeListener implements ItemListener {

   private CalendarView popup;


   MonthYearChangeListener(CalendarView popup) {
      this.popup = popup;
   }


   public final void itemStateChanged(ItemEvent evt) {
      // Deselection events, changes while the popup isn't listening, and a missing month or year
      // all skip the update.
      if (evt.getStateChange() != ItemEvent.DESELECTED &&
          popup.listening) {
         if (popup.monthCombo.getSelectedIndex() >= 0 &&
             popup.yearCombo.getSelectedItem() != null) {
            // Working on a clone leaves the popup's own calendar untouched until setDate applies
            // the new time.
            Calendar cal = (Calendar) popup.calendar.clone();
            cal.set(Calendar.MONTH, popup.monthCombo.getSelectedIndex());
            cal.set(Calendar.YEAR, (Integer)popup.yearCombo.getSelectedItem());
            popup.ignoreChanges = false;
            popup.setDate(cal.getTime(), false);
            popup.ignoreChanges = true;
         }
      }
   }

}
