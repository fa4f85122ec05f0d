package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.AppConfig;

/**
 * Stores the "entries count" option; the table only needs redrawing, not reloading.
 */
final class RepaintOptionListener implements ActionListener {
   private LogOptionsPanel2 panel;

   RepaintOptionListener(LogOptionsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      AppConfig.entriesCount = this.panel.entriesCountBox.isSelected();
      // updateUI reinstalls the tree's UI delegate, so it repaints with the new setting.
      this.panel.owner.getCurrentTab().source.updateUI();
      this.panel.owner.getCurrentTab().source.repaint();
      LogOptionsPanel2.saveOptionsNow(this.panel);
   }
}
