/*
 * Lets the user pick, in a modal dialog, which known alerts watch one opened file. The constructor
 * sets each alert's enabled flag from the file's bookmarks, and the table edits those flags. OK
 * rebuilds the bookmarks from the flags and updates the alert count in the file's status panel.
 * Cancel only disposes the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;

/**
 * Chooses which of the known alerts watch one opened file (its Active column), and edits them.
 */
final class AlertsDialog extends JDialog implements Observer, ActionListener
{
	RuleTable2 alertList = new RuleTable2(this, true);
	FileContext openedFile;
	JButton okButton = new JButton("OK");
	private JButton editButton = new JButton("Edit...");
	private JButton cancelButton = new JButton("Cancel");

	AlertsDialog(JFrame owner, FileContext openedFile)
	{
		super(owner, "Alerts of \"" + openedFile.fileName + "\"", true);
		this.openedFile = openedFile;
		// The list is new, but it holds the same AlertRule objects as AppConfig.alerts, so the
		// enabled flags set here are set on those objects.
		List<AlertRule> alerts = new ArrayList<AlertRule>(AppConfig.alerts);
		for (AlertRule alert : alerts)
			alert.enabled = openedFile.bookmarks.contains(alert);
		alertList.setItems(alerts);
		alertList.addKeyListener(new EnterEscapeKeyAdapter(this));

		editButton.addActionListener(new ConfirmActionListener(this));
		editButton.setEnabled(false);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(editButton);
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel center = new JPanel(new BorderLayout(0, 4));
		center.setBorder(new EmptyBorder(6, 6, 0, 6));
		center.add(new JLabel("Check the alerts that watch this file (new ones are added in Options, Alerts):"),
				BorderLayout.NORTH);
		center.add(new JScrollPane(alertList), BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setSize(600, 300);
		UiHelper.centerOver(this, owner);
	}

	@Override
	public final void update(Observable o, Object selected)
	{
		// Receives the selected alert, or null when nothing is selected; editing needs a
		// selection.
		editButton.setEnabled(selected != null);
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Any source other than the OK button counts as a cancel.
		close(e.getSource() != okButton);
	}

	/**
	 * Closes the dialog; unless cancelled, the checked alerts become the alerts of the file.
	 */
	final void close(boolean cancelled)
	{
		if (!cancelled)
		{
			// The bookmarks are cleared and refilled from the checked rows in table order, so
			// unchecked alerts are dropped.
			openedFile.bookmarks.clear();
			for (AlertRule alert : alertList.getItems())
			{
				if (alert.enabled)
					openedFile.bookmarks.add(alert);
			}
			// The count shown is the size of the rebuilt bookmarks.
			openedFile.settings.getStatusPanel().setAlertCount(openedFile.bookmarks.size());
		}
		dispose();
	}
}
