/*
 * Fills a read-only table with how many of the current tab's filtered entries share each level,
 * thread or emitter, with their percentage. The combo and the package box start from
 * AppConfig.statsSettings, or from the defaults when that is null. Changes to either control reach
 * ItemChangeListener and ItemCheckListener. redispatch rebuilds all rows from countEntries, which
 * groups the entries into a sorted map.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;

/**
 * The distribution card of the statistics: how many of the current tab's shown entries fall in
 * each level, thread or emitter (optionally each emitter's package), with their share.
 */
final class DistributionOptionsPanel extends JPanel
{
	private final MainWindow window;
	private final JComboBox<GroupMode> groupCombo = new JComboBox<GroupMode>(GroupMode.values());
	private final JCheckBox packageBox = new JCheckBox("Group emitters by package");
	/**
	 * Cells are never editable; columns are the grouped value, its count and its share.
	 */
	private final DefaultTableModel model = new DefaultTableModel(new Object[] {"Value", "Entries", "%"}, 0) {
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	DistributionOptionsPanel(MainWindow window)
	{
		super(new BorderLayout());
		this.window = window;
		DistributionSettings settings = AppConfig.statsSettings != null ? AppConfig.statsSettings
				: DistributionSettings.defaultSettings();
		groupCombo.setSelectedItem(settings.groupMode);
		packageBox.setSelected(settings.processPackage);
		JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
		options.add(new JLabel("Group entries by:"));
		options.add(groupCombo);
		options.add(packageBox);
		add(options, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		// Run before the listeners are added so the package box starts disabled unless the saved
		// mode is EMITTER.
		updateProcessPackageEnabled();
		groupCombo.addItemListener(new ItemChangeListener(this));
		groupCombo.addItemListener(new ItemCheckListener(this));
		packageBox.addItemListener(new ItemCheckListener(this));
		// The first fill passes false, so building the panel never overwrites
		// AppConfig.statsSettings.
		redispatch(false);
	}

	/** Grouping by package only applies to emitters. */
	final void updateProcessPackageEnabled()
	{
		packageBox.setEnabled(groupCombo.getSelectedItem() == GroupMode.EMITTER);
	}

	/** Counts the current tab's shown entries again; with save, keeps the options in AppConfig. */
	final void redispatch(boolean save)
	{
		GroupMode mode = (GroupMode) groupCombo.getSelectedItem();
		// The box can stay checked while disabled; it only takes effect for EMITTER, but its
		// checked state is still saved.
		boolean byPackage = packageBox.isSelected() && mode == GroupMode.EMITTER;
		if (save) {
			DistributionSettings settings = new DistributionSettings();
			settings.groupMode = mode;
			settings.processPackage = packageBox.isSelected();
			AppConfig.statsSettings = settings;
		}
		// Rows are cleared first, so with no tab or no filtered list the table ends up empty.
		model.setRowCount(0);
		FileContext tab = window.getCurrentTab();
		if (tab == null || tab.filteredEntries == null) return;
		List<LogEntry> entries = tab.filteredEntries;
		for (Map.Entry<String, Integer> e : countEntries(entries, mode, byPackage).entrySet())
			model.addRow(new Object[] {e.getKey(), e.getValue(),
				String.format("%.1f", 100.0 * e.getValue() / entries.size())});
	}

	/** Number of entries per value of the grouping field, by value. */
	static Map<String, Integer> countEntries(List<LogEntry> entries, GroupMode mode, boolean byPackage)
	{
		// A TreeMap keeps rows sorted by value in String order, with the "" group first.
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		for (LogEntry entry : entries) {
			String key;
			if (mode == GroupMode.LEVEL)
				key = entry.getLevel();
			else if (mode == GroupMode.THREAD)
				key = entry.getThread();
			else {
				key = entry.getEmitter();
				// "com.app.Main" becomes "com.app"; a name with no dot, or only a leading dot as
				// in ".Main", is kept whole.
				if (byPackage && key != null && key.lastIndexOf('.') > 0)
					key = key.substring(0, key.lastIndexOf('.'));
			}
			// Entries without the field are counted together under "".
			if (key == null) key = "";
			counts.merge(key, 1, Integer::sum);
		}
		return counts;
	}
}
