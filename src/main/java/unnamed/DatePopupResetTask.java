/*
 * Runnable wrapper that calls resetCalendar on the given calendar view when run.
 */
package unnamed;

final class DatePopupResetTask implements Runnable {

   private CalendarView popup;


   DatePopupResetTask(CalendarView popup) {
      this.popup = popup;
   }


   public final void run() {
      popup.resetCalendar();
   }

}
