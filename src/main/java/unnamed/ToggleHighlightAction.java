package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Checkbox menu action that copies the errors item's selection into the owner view's
 * highlightErrors flag and repaints the view so the change shows.
 */
final class ToggleHighlightAction extends AbstractAction {

  private LogFilterMenu owner;

  ToggleHighlightAction(LogFilterMenu owner, String label, GraphLocks locks) {
    super(label);

    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {

    owner.owner.highlightErrors = owner.errorsItem.isSelected();
    owner.owner.repaint();
  }
}
