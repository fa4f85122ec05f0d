/*
 * Item listener that copies the field combo's chosen item, as text, into the selected pattern box,
 * then repaints the pattern list and refreshes field visibility and editor state.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to selection item and updates draggable area panel.
 */
final class SelectionItemListener implements ItemListener
{
  private PatternEditorPanel owner = null;

  SelectionItemListener(PatternEditorPanel p)
  {
    this.owner = p;
  }

  @Override
  public final void itemStateChanged(ItemEvent ev)
  {
    DraggableBox box = owner.patternList.getSelectedElement();
    // With no box selected, the combo change leaves the pattern untouched.
    if (box != null)
    {
      Object item = owner.fieldCombo.getSelectedItem();
      box.setText(item.toString());
      owner.patternList.repaint();
      owner.updateFieldVisibility();
      owner.refreshState();
    }
  }
}
