/*
 * Stores the state of foldEmptyPacksBox in AppConfig.foldEmptyPacks. On the current tab's source
 * it then either folds empty packs or, when unchecked, clears it. After that change the view is
 * reloaded and the source repainted, and the options are saved at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.AppConfig;

final class ScrollModeListener implements ActionListener {
   private LogOptionsPanel2 panel;

   ScrollModeListener(LogOptionsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AppConfig.foldEmptyPacks = this.panel.foldEmptyPacksBox.isSelected();
      if (this.panel.foldEmptyPacksBox.isSelected()) {
         this.panel.owner.getCurrentTab().source.foldEmptyPacks();
      } else {
         this.panel.owner.getCurrentTab().source.clear();
      }

      this.panel.owner.refreshView(this.panel.owner.getCurrentTab());
      this.panel.owner.getCurrentTab().source.repaint();
      LogOptionsPanel2.saveOptionsNow(this.panel);
   }
}
