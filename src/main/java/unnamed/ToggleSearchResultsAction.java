package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Checkbox menu action that copies the search-results item's selection into the owner view's
 * highlightSearchResults flag, then repaints the view so the change shows.
 */
final class ToggleSearchResultsAction extends AbstractAction {

  private LogFilterMenu owner;

  ToggleSearchResultsAction(LogFilterMenu owner, String label, GraphLocks locks) {
    super(label);

    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {

    owner.owner.highlightSearchResults = owner.searchResultsItem.isSelected();
    owner.owner.repaint();
  }
}
