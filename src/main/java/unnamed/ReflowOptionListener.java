/*
 * Each time it fires, stores the state of sortPacksBox in AppConfig.sortPacks, reloads the current
 * tab's view through the owner, and saves the options at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.AppConfig;

final class ReflowOptionListener implements ActionListener {
   private LogOptionsPanel2 panel;

   ReflowOptionListener(LogOptionsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AppConfig.sortPacks = this.panel.sortPacksBox.isSelected();
      // Unlike the wrap option, no refreshEntries call follows the reload here.
      this.panel.owner.refreshView(this.panel.owner.getCurrentTab());
      LogOptionsPanel2.saveOptionsNow(this.panel);
   }
}
