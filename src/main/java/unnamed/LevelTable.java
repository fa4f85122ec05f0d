package unnamed;

import com.tortaria.logmx.business.LevelGroup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Level list under the emitter tree: one row per level group, the most critical first. Clicking
 * a row shows that level and every more critical one; the flags it gives are indexed by level.
 */
public final class LevelTable extends ColorSlider
{
	/** Level groups, indexed by level (null where no level exists) */
	private List<LevelGroup> groups = new ArrayList<LevelGroup>();

	/** Levels of the rows, most critical first */
	private final List<Integer> rowLevels = new ArrayList<Integer>();

	/** Visible flag of each level */
	private boolean[] flags = new boolean[0];

	private final List<LevelSelectionListener> listeners = new ArrayList<LevelSelectionListener>();

	/** Colour scale and thumb, shown at the left of the rows */
	private final ColorIndicatorPanel indicator = new ColorIndicatorPanel(this);

	private final AbstractTableModel model = new AbstractTableModel()
	{
		public int getRowCount()
		{
			return rowLevels.size();
		}

		public int getColumnCount()
		{
			return 1;
		}

		@Override
		public String getColumnName(int column)
		{
			return "Level";
		}

		public Object getValueAt(int row, int column)
		{
			return LogViewController.abbreviateList(String.valueOf(groups.get(rowLevels.get(row))));
		}
	};

	public LevelTable(List<LevelGroup> levelGroups, int currentLevel)
	{
		setModel(model);
		setTableHeader(null);
		setShowGrid(false);
		setRowHeight(19);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLevels(levelGroups);
		applyLevel(currentLevel);
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
		{
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
					boolean focused, int row, int column)
			{
				super.getTableCellRendererComponent(table, value, false, false, row, column);
				int level = rowLevels.get(row);
				boolean visible = isLevelVisible(level);
				setForeground(visible ? Color.BLACK : Color.GRAY);
				setBackground(level == getCurrentLevel() ? new Color(210, 225, 245) : Color.WHITE);
				setFont(getFont().deriveFont(level == getCurrentLevel() ? Font.BOLD : Font.PLAIN));
				return this;
			}
		});
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				int row = rowAtPoint(e.getPoint());
				if (row != -1)
					selectLevel(rowLevels.get(row), true);
			}
		});
	}

	/** Puts the colour scale at the left of the rows in the enclosing scroll pane */
	@Override
	protected void configureEnclosingScrollPane()
	{
		super.configureEnclosingScrollPane();
		java.awt.Container viewport = getParent();
		if (viewport != null && viewport.getParent() instanceof javax.swing.JScrollPane)
			((javax.swing.JScrollPane) viewport.getParent()).setRowHeaderView(indicator);
	}

	@Override
	final void select(int level, boolean notify)
	{
		if (level >= 1 && level <= highIndex)
			selectLevel(level, notify);
	}

	@Override
	public void repaint()
	{
		super.repaint();
		if (indicator != null)
		{
			lowIndex = getCurrentLevel();
			indicator.repaint();
		}
	}

	public final void addSelectionListener(LevelSelectionListener listener)
	{
		listeners.add(listener);
	}

	private void fireLevelsChanged()
	{
		repaint();
		for (LevelSelectionListener listener : listeners)
			listener.levelsChanged(this);
	}

	/** Sets the level groups shown, keeping the current level */
	public final void setLevels(List<LevelGroup> levelGroups)
	{
		int current = getCurrentLevel();
		groups = levelGroups;
		rowLevels.clear();
		for (int i = levelGroups.size() - 1; i >= 0; i--)
			if (levelGroups.get(i) != null)
				rowLevels.add(i);
		levels = new LevelGroup[rowLevels.size()];
		rows = new int[rowLevels.size()];
		for (int i = 0; i < rows.length; i++)
		{
			rows[i] = rowLevels.get(i);
			levels[i] = levelGroups.get(rows[i]);
		}
		highIndex = rows.length == 0 ? 0 : rows[0];
		boolean[] old = flags;
		flags = new boolean[levelGroups.size()];
		for (int i = 0; i < flags.length; i++)
			flags[i] = i < old.length ? old[i] : (current < 0 || i >= current);
		model.fireTableDataChanged();
		fireLevelsChanged();
	}

	private void applyLevel(int level)
	{
		for (int i = 0; i < flags.length; i++)
			flags[i] = i >= level;
	}

	/** Shows the given level and every more critical one */
	public final void selectLevel(int level, boolean notify)
	{
		applyLevel(level);
		repaint();
		if (notify)
			fireLevelsChanged();
	}

	/** @return the least critical level shown, or -1 */
	public final int getCurrentLevel()
	{
		for (int i = 0; i < flags.length; i++)
			if (flags[i] && i < groups.size() && groups.get(i) != null)
				return i;
		return -1;
	}

	public final boolean isLevelVisible(int level)
	{
		return level >= 0 && level < flags.length && flags[level];
	}

	public final void setLevelVisible(int level, boolean visible)
	{
		if (level < 0 || level >= flags.length)
			return;
		flags[level] = visible;
		fireLevelsChanged();
	}

	/** @return a copy of the visible flags, indexed by level */
	public final boolean[] getSelectedFlags()
	{
		return flags.clone();
	}

	/** Shows the flags of a tab; levels the tab doesn't know keep their state */
	public final void setSelectedFlags(boolean[] selectedFlags)
	{
		for (int i = 0; i < flags.length && i < selectedFlags.length; i++)
			flags[i] = selectedFlags[i];
		repaint();
	}

	public final void refresh()
	{
		model.fireTableDataChanged();
	}
}
