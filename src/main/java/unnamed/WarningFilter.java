package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class WarningFilter extends AbstractAction {

  private LogFilterMenu owner;

  WarningFilter(LogFilterMenu owner, String label, GraphLocks locks) {
    super(label);

    this.owner = owner;
  }

  /**
   * Copies the warnings item's check state into the owner's flag, then repaints so it takes effect.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {

    owner.owner.highlightWarnings = owner.warningsItem.isSelected();
    owner.owner.repaint();
  }
}
