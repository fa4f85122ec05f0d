/*
 * Shows a list of Bookmark entries in a JTable backed by an EntriesModel, with multi-interval row
 * selection, icon rendering for String cells and 25-pixel rows. When a callback is given,
 * selection, drag and mouse listeners are attached and pass events to it. The entries are read and
 * replaced through the model. Selected rows are mapped back to Bookmark objects, or removed from
 * the model's list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Entries table class
 */
public final class EntriesTable extends JTable {
	/**
	 * Entries table model
	 */
	private EntriesModel model = null;

	/**
	 * Constructor
	 */
	public EntriesTable(final PanelListener callback) {
		model = new EntriesModel(this);
		setModel(model);
		setSurrendersFocusOnKeystroke(true);
		setDefaultRenderer(String.class, new IconCellRenderer(this));
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setRowHeight(25);
		getTableHeader().setReorderingAllowed(false);

		// configure callback
		if (callback != null) {
			getSelectionModel().addListSelectionListener(new SelectionChangeListener2(this, callback));
			addMouseMotionListener(new DragListener3(this, callback));
			addMouseListener(new MouseHandler(this, callback));
		}
	}

	/**
	 * Reload data
	 */
	public final void reloadData() {
		// The table is hidden while the model fires a full data change, then the first two columns
		// get preferred widths of 140 and 300 before it is shown again.
		setVisible(false);
		model.fireTableDataChanged();
		final TableColumnModel columns = getColumnModel();
		columns.getColumn(0).setPreferredWidth(140);
		columns.getColumn(1).setPreferredWidth(300);
		setVisible(true);
	}

	/**
	 * Returns the entries list
	 */
	public final List<Bookmark> getEntries() {
		return model.getEntries();
	}

	/**
	 * Set entries list
	 */
	public final void setEntries(final List<Bookmark> entries) {
		model.setEntries(entries);
	}

	/**
	 * Get selected entries set
	 */
	public final List<Bookmark> getSelectedEntries() {
		final int[] sel = getSelectedRows();
		final List<Bookmark> ret = new ArrayList<Bookmark>(sel.length);
		for (final int index : sel) {
			// Column index -1 asks the model for the whole Bookmark of the row rather than one
			// cell's value.
			ret.add((Bookmark) model.getValueAt(index, -1));
		}
		return ret;
	}

	/**
	 * Remove selected entries
	 */
	public final void removeSelectedEntries() {
		final int[] sel = getSelectedRows();
		for (int i = 0; i < sel.length; i++) {
			// Selected indexes come in ascending order, and each removal shifts later rows up by
			// one, so subtracting i keeps each index right. For example, selection {2, 5} removes
			// index 2, then index 5 - 1 = 4.
			model.getEntries().remove(sel[i] - i);
		}
	}
}
