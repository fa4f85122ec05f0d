/*
 * Moves the selected parser one row up when the event comes from the owner's up button, and down
 * otherwise. It does this by removing the parser from the live item list and reinserting it. The
 * selection and scroll position follow the moved row, and the owner is marked modified.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Moves the selected parser one row up or down.
 */
final class MoveRowListener2 implements ActionListener {

	private ChangeCallback owner;


	MoveRowListener2(ChangeCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int from = this.owner.parserTable.getSelectedRow();
		// Example: from row 2 the target is 1 for up and 3 otherwise; the target must lie within
		// the list.
		int to = from + ((e.getSource() == this.owner.upButton) ? -1 : 1);
		List list = this.owner.parserTable.getItems();
		list.add(to, list.remove(from));

		this.owner.parserTable.resizeColumns();
		this.owner.parserTable.getSelectionModel().setSelectionInterval(to, to);
		this.owner.parserTable.scrollRectToVisible(this.owner.parserTable.getCellRect(to, 0, false));
		
		ChangeCallback.setModified(this.owner, true);
	}

}
