package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Checkbox menu action that copies the marked item's selection into the owner view's
 * highlightMarked flag, then repaints the view so the change shows.
 */
final class ToggleMarkedAction extends AbstractAction {

  private LogFilterMenu owner;

  ToggleMarkedAction(LogFilterMenu owner, String label, GraphLocks locks) {
    super(label);

    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {

    owner.owner.highlightMarked = owner.markedItem.isSelected();
    owner.owner.repaint();
  }
}
