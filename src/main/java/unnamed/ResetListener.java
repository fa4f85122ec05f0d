package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.LogLevels;

/**
Applies the options of the options dialog and shows the applied levels and redirections again.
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
      // After applying, the levels tree is reloaded with all levels and the redirects panel is
      // reset.
      OptionsDialog.applySettings(this.owner);
      this.owner.levelsPanel.getLevelTree().setRecords(LogLevels.getAllLevels(),true);
      this.owner.redirectsPanel.reset();
   }
}
