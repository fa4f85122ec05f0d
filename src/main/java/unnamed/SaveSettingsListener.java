/*
 * OK listener that copies the parser dialog's checkbox and three combo selections into the given
 * rule, clears the cancelled flag, and closes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.tortaria.logmx.business.ParserRule;

final class SaveSettingsListener implements ActionListener {

  private ParserRule settings;
  private ParserDialog dialog;

  SaveSettingsListener(ParserDialog dialog, ParserRule settings) {
    this.dialog = dialog;
    this.settings = settings;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {

    dialog.cancelled = false;
    settings.enabled = dialog.enabledCheck.isSelected();
    // Each combo needs a selected item. If one has none, toString throws, the rule keeps the
    // fields already copied, and the dialog stays open.
    settings.name = dialog.nameCombo.getSelectedItem().toString();
    settings.regex = dialog.regexCombo.getSelectedItem().toString();
    settings.example = dialog.exampleCombo.getSelectedItem().toString();
    dialog.dispose();
  }
}
