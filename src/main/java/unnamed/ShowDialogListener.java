package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener passing a new literal part to the pattern editor.
 */
final class ShowDialogListener implements ActionListener
{
  /**
   * Opens the pattern editor's dialog for a new LiteralPart on each action.
   */
  private PatternEditorPanel owner = null;

  ShowDialogListener(PatternEditorPanel p)
  {
    this.owner = p;
  }

  @Override
  public final void actionPerformed(ActionEvent ev)
  {
    PatternEditorPanel.addElementAfterSelection(owner, new LiteralPart());
  }
}
