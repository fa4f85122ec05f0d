package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.LogLevels;

/**
Resets the panels of the options dialog.
*/
final class ResetListener implements ActionListener {
   private OptionsDialog owner;

   /**
    Creates an new instance of class ResetListener.
    */
   ResetListener(OptionsDialog dialog) {
      this.owner = dialog;
   }
   
   @Override
   public final void actionPerformed(ActionEvent evt) {
      // Besides the panels, the levels table is reloaded with all levels and the redirects panel
      // is reset.
      this.owner.resetPanels();
      this.owner.levelsPanel.getLevelTree().setRecords(LogLevels.getAllLevels(),true);
      this.owner.redirectsPanel.reset();
   }
}
