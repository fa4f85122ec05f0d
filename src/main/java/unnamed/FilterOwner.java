package unnamed;

import com.tortaria.logmx.business.Filter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Filter panel shown above the entries table of a tab: one FilterPanel per rule, and buttons to
 * add a rule, apply the filter, pick a recent filter, clear the filter and close the panel.
 */
public final class FilterOwner extends ActionHandler implements ActionListener
{
	private final boolean dialogMode;

	private final JPanel rulesPanel = new JPanel();
	private final List<FilterPanel> rules = new ArrayList<FilterPanel>();

	private final JButton addButton = new JButton("Add rule");
	private final JButton applyButton = new JButton("Apply");
	private final JButton recentButton = new JButton("Recent...");
	private final JButton clearButton = new JButton("Clear");
	private final JButton closeButton = new JButton("Close");

	private final RecentMenu recentMenu;

	public FilterOwner(boolean dialogMode)
	{
		super(new BorderLayout(4, 0));
		this.dialogMode = dialogMode;
		rulesPanel.setLayout(new BoxLayout(rulesPanel, BoxLayout.Y_AXIS));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		JButton[] all = { addButton, applyButton, recentButton, clearButton, closeButton };
		for (int i = 0; i < all.length; i++)
		{
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		closeButton.setVisible(!dialogMode);
		add(rulesPanel, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		recentMenu = new RecentMenu(this);
		addRule();
	}

	public final boolean isDialogMode()
	{
		return dialogMode;
	}

	/** @return the dialog holding this panel (dialog mode only) */
	public final JDialog getOwnerWindow()
	{
		return (JDialog) SwingUtilities.getWindowAncestor(this);
	}

	public final void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == addButton)
			addRule();
		else if (source == applyButton)
			applyFilter();
		else if (source == recentButton)
			recentMenu.show(recentButton, 0, recentButton.getHeight());
		else if (source == clearButton)
			clear();
		else if (source == closeButton)
			MainWindow.getInstance().getSessionManager().setTailVisible(false);
	}

	private FilterPanel addRule()
	{
		final FilterPanel rule = new FilterPanel(this);
		rule.addMouseListener(new java.awt.event.MouseAdapter()
		{
			@Override
			public void mousePressed(java.awt.event.MouseEvent e)
			{
				if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
					new ActionBinding(FilterOwner.this, rule).show(rule, e.getX(), e.getY());
			}
		});
		rules.add(rule);
		rulesPanel.add(rule);
		updateRules();
		return rule;
	}

	/** Removes a rule; the last one is reset instead */
	final void removeFilterPanel(FilterPanel rule)
	{
		if (rules.size() == 1)
		{
			rule.resetFilter();
			return;
		}
		rules.remove(rule);
		rulesPanel.remove(rule);
		updateRules();
	}

	private void updateRules()
	{
		for (int i = 0; i < rules.size(); i++)
			rules.get(i).setButtonsVisible(i != 0, true);
		rulesPanel.revalidate();
		rulesPanel.repaint();
	}

	/** Puts the given filters in the rules and applies them */
	public final void apply(List<Filter> filters)
	{
		while (rules.size() > filters.size() && rules.size() > 1)
			removeFilterPanel(rules.get(rules.size() - 1));
		while (rules.size() < filters.size())
			addRule();
		for (int i = 0; i < filters.size(); i++)
			rules.get(i).setFilter(filters.get(i));
		// the rules take their values in later events
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				applyFilter();
			}
		});
	}

	/** Builds the filters of the rules and applies them to the current tab */
	final void applyFilter()
	{
		List<Filter> filters = new ArrayList<Filter>(rules.size());
		try
		{
			for (FilterPanel rule : rules)
				// a rule switched off (FilterToggleButton) takes no part
				if (rule.textField.isEnabled())
					filters.add(rule.buildFilter());
		}
		catch (Exception e)
		{
			Dialogs.showError("Invalid filter: " + e.getMessage(), MainWindow.getInstance());
			return;
		}
		MainWindow window = MainWindow.getInstance();
		FileContext tab = window.getCurrentTab();
		tab.searchResults.clear();
		tab.searchResults.addAll(filters);
		RecentMenu.addEntry(new FilterPath(filters));
		window.refreshEntries(tab, false);
		window.updateStatus(tab);
	}

	final void delete(Object rule)
	{
		removeFilterPanel((FilterPanel) rule);
	}

	final void highlight(Object rule)
	{
		((FilterPanel) rule).focusText();
	}

	final void reapply()
	{
		applyFilter();
	}

	/** Puts every rule back to its default, without applying */
	final void reset()
	{
		for (FilterPanel rule : rules)
			rule.resetFilter();
	}

	/** Resets the rules and shows every entry again */
	final void clear()
	{
		while (rules.size() > 1)
			removeFilterPanel(rules.get(rules.size() - 1));
		rules.get(0).resetFilter();
		MainWindow window = MainWindow.getInstance();
		FileContext tab = window.getCurrentTab();
		tab.searchResults.clear();
		window.refreshEntries(tab, false);
	}

	/** Reloads the fields and level names of the rules after a file was loaded */
	public final void refresh()
	{
		for (FilterPanel rule : rules)
		{
			rule.refreshFields();
			rule.refreshLogNames();
		}
	}

	public final void focus()
	{
		rules.get(0).focusText();
	}

	/** Lays the panel out again after it was shown, and applies its kept rules again */
	public final void expand()
	{
		revalidate();
		repaint();
		MainWindow window = MainWindow.getInstance();
		window.refreshEntries(window.getCurrentTab(), false);
		focus();
	}

	/** Puts a date rule ("on or after" today) in the first rule and opens its calendar */
	public final void showCalendar() throws Exception
	{
		final FilterPanel rule = rules.get(0);
		rule.setFilter(new Filter(true, FilterFieldNames.DATE, (byte) 8, new java.util.Date(), false));
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				rule.showDatePopup();
			}
		});
	}

	public final void onTabClosed()
	{
		RecentMenu.unregister(recentMenu);
	}
}
