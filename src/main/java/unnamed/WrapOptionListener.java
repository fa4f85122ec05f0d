/*
 * Stores the state of showClassesBox in AppConfig.showClasses. It then reloads the current tab's
 * view, refreshes its entries with false, and saves the options at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.AppConfig;

final class WrapOptionListener implements ActionListener {
   private LogOptionsPanel2 panel;

   WrapOptionListener(LogOptionsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AppConfig.showClasses = this.panel.showClassesBox.isSelected();
      this.panel.owner.refreshView(this.panel.owner.getCurrentTab());
      this.panel.owner.refreshEntries(this.panel.owner.getCurrentTab(), false);
      LogOptionsPanel2.saveOptionsNow(this.panel);
   }
}
