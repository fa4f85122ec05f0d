package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Footer of a tab, shown while the file is auto-refreshed: the refresh state, the alerts status,
 * and buttons to choose the alerts of the file or stop the auto-refresh.
 */
public final class ViewSettings extends JPanel implements ActionListener
{
	private final FileContext tab;
	private final JLabel stateLabel = new JLabel();
	private final StatusPanel statusPanel = new StatusPanel();
	private final JButton clearButton = new JButton("Alerts...");
	private final JButton stopButton = new JButton("Stop auto-refresh");

	public ViewSettings(FileContext tab)
	{
		super(new BorderLayout(4, 0));
		this.tab = tab;
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttons.setOpaque(false);
		buttons.add(clearButton);
		buttons.add(stopButton);
		clearButton.addActionListener(this);
		stopButton.addActionListener(this);
		stateLabel.setForeground(new Color(0, 110, 0));
		add(stateLabel, BorderLayout.WEST);
		add(statusPanel, BorderLayout.CENTER);
		add(buttons, BorderLayout.EAST);
		setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 2));
	}

	public final StatusPanel getStatusPanel()
	{
		return statusPanel;
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == clearButton)
			clearEntries();
		else
		{
			MainWindow.getInstance().getSessionManager().setTailMode(tab, false, -1);
			MainWindow.getInstance().getEditMenu().populate();
		}
	}

	/** Updates the state text */
	public final void refresh()
	{
		stateLabel.setText("Auto-refresh on" + (tab.entries != null ? " (" + tab.entries.size() + " entries)" : ""));
	}

	/** Shows the alerts that watch this tab's file (Tools, Alerts...) */
	public final void clearEntries()
	{
		new AlertsDialog(MainWindow.getInstance(), tab).setVisible(true);
	}

	/** Drops the alerts of the tab, closing it */
	public final void release()
	{
		statusPanel.setAlertCount(0);
		setVisible(false);
	}
}
