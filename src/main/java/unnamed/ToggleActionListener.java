package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener passing the editor's last part back to the pattern editor.
 */
final class ToggleActionListener implements ActionListener
{
  /**
   * Reopens the pattern editor's dialog for its last part.
   */
  private PatternEditorPanel owner = null;

  ToggleActionListener(PatternEditorPanel p)
  {
    this.owner = p;
  }

  @Override
  public final void actionPerformed(ActionEvent ev)
  {
    PatternEditorPanel.addElementAfterSelection(owner, PatternEditorPanel.nextUnusedField(owner));
  }
}
