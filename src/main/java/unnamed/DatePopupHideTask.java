/*
 * Runnable wrapper that calls hideCalendar on the given calendar view when run.
 */
package unnamed;

final class DatePopupHideTask implements Runnable {

   private CalendarView popup;


   DatePopupHideTask(CalendarView popup) {
      this.popup = popup;
   }


   public final void run() {
      popup.hideCalendar();
   }

}
