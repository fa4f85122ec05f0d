/*
 * Runnable whose run makes the given pattern editor apply its input to its current selection.
 */
package unnamed;

/**
 * Runnable refreshing the pattern editor's definition.
 */
final class DeferredUpdateRunnable implements Runnable
{
  private PatternEditorPanel owner = null;

  DeferredUpdateRunnable(PatternEditorPanel p)
  {
    this.owner = p;
  }

  @Override
  public final void run()
  {
    PatternEditorPanel.applyInputToSelection(owner);
  }
}
