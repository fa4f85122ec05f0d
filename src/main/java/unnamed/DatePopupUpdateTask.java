/*
 * Runnable wrapper that calls updateCalendar on the given calendar view when run.
 */
package unnamed;

final class DatePopupUpdateTask implements Runnable {

   private CalendarView popup;


   DatePopupUpdateTask(CalendarView popup) {
      this.popup = popup;
   }


   public final void run() {
      popup.updateCalendar();
   }

}
