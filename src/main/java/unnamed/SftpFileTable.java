/*
 * Lists ResultRow entries in a three-column table and reports them to the browser panel. When a
 * selection settles on at least one row, the table calls selectEntries with false; a double click
 * or Enter on selected rows calls it with true. Rows are read from the model through
 * convertRowIndexToModel, so a sorted view still gives the right entries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * File list of the SFTP browser. Selecting rows passes the chosen files to the browser; a double
 * click or Enter also opens a folder or confirms the files.
 */
public final class SftpFileTable extends JTable {
	private final SftpBrowserPanel panel;
	private final ResultTableModel model = new ResultTableModel(new String[] { "Name", "Size", "Date" });

	SftpFileTable(SftpBrowserPanel panel) {
		this.panel = panel;
		this.setModel(this.model);
		this.setDefaultRenderer(String.class, new FileCellRenderer());
		this.setShowGrid(false);
		this.getColumnModel().getColumn(0).setPreferredWidth(250);
		this.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events fired during a drag, and empty selections such as
				// the one clearEntries makes.
				if (!e.getValueIsAdjusting() && getSelectedRowCount() > 0) {
					SftpFileTable.this.panel.selectEntries(getSelectedEntries(), false);
				}
			}
		});
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && getSelectedRowCount() > 0) {
					SftpFileTable.this.panel.selectEntries(getSelectedEntries(), true);
				}
			}
		});
		// With WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, Enter still works while a child such as a cell
		// editor has focus. This binding replaces the table's own Enter action, which moves to the
		// next row.
		this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "open");
		this.getActionMap().put("open", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (getSelectedRowCount() > 0) {
					SftpFileTable.this.panel.selectEntries(getSelectedEntries(), true);
				}
			}
		});
	}

	final List<ResultRow> getSelectedEntries() {
		List<ResultRow> rows = new ArrayList<ResultRow>();
		for (int row : this.getSelectedRows()) {
			rows.add(this.model.getRows().get(this.convertRowIndexToModel(row)));
		}
		return rows;
	}

	final void setEntries(List<ResultRow> entries) {
		this.model.setRows(entries);
		this.model.fireTableDataChanged();
	}

	final void clearEntries() {
		this.clearSelection();
		this.model.setRows(new ArrayList<ResultRow>());
		this.model.fireTableDataChanged();
	}

	final void selectFirstEntry() {
		if (this.getRowCount() > 0) {
			// Selecting row 0 fires the selection listener, which passes that entry to the panel
			// as not yet confirmed.
			this.setRowSelectionInterval(0, 0);
		}
	}
}
