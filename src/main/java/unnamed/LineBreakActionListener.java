package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener passing a new line part to the pattern editor.
 */
final class LineBreakActionListener implements ActionListener
{
  /**
   * Opens the pattern editor's dialog for a new NewLineStyle part.
   */
  private PatternEditorPanel owner = null;

  LineBreakActionListener(PatternEditorPanel p)
  {
    this.owner = p;
  }

  @Override
  public final void actionPerformed(ActionEvent ev)
  {
    PatternEditorPanel.addElementAfterSelection(owner, new NewLineStyle());
  }
}
