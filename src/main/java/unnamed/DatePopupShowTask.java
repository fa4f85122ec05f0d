/*
 * Runnable wrapper that calls showCalendar on the given calendar view when run.
 */
package unnamed;

final class DatePopupShowTask implements Runnable {

   private CalendarView popup;


   DatePopupShowTask(CalendarView popup) {
      this.popup = popup;
   }


   public final void run() {
      popup.showCalendar();
   }

}
