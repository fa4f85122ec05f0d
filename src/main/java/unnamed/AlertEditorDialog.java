/*
 * Edits one alert in a modal dialog that works on its own program and mail settings, so the alert
 * itself is written only when OK passes its checks. The constructor builds the trigger choices
 * from what exists: the alert's stored condition, and the filter of the opened file or, when none
 * is given, of the main window's current tab. The program and e-mail buttons open sub-editors on
 * those settings, and a confirmed sub-editor ticks its action. showDialog blocks until the dialog
 * is disposed and reports whether OK stored the changes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.Filter;
import com.tortaria.logmx.business.MailConfig;
import com.tortaria.logmx.business.StringTriple;

/**
 * Editor of one alert: its name, its condition (any entry, or the entries that match the filter
 * of a file) and its actions (sound, focus, program, e-mail).
 */
final class AlertEditorDialog extends JDialog implements ActionListener
{
	private AlertRule alert;
	private JTextField nameField = new JTextField();
	private JRadioButton anyEntryRadio = new JRadioButton("On any entry");
	private JRadioButton keepRadio = new JRadioButton();
	private JRadioButton fileFilterRadio = new JRadioButton();
	/**
	 * Condition built from the opened file's filters, or null when that file has none; the
	 * file-filter radio is added only when this is set.
	 */
	private FilterPath fileFilter = null;
	private JCheckBox soundCheck = new JCheckBox("Play a sound");
	private JCheckBox focusCheck = new JCheckBox("Bring window to front");
	private JCheckBox programCheck = new JCheckBox("Run a program");
	private JCheckBox mailCheck = new JCheckBox("Send an e-mail");
	private JButton programButton = new JButton("Edit...");
	private JButton mailButton = new JButton("Edit...");
	private JButton okButton = new JButton("OK");
	/**
	 * Cloned from the alert in the constructor, changed by the program editor, and put back into
	 * the alert only on OK.
	 */
	private StringTriple programSettings;
	/**
	 * A MailConfig of its own that the e-mail editor changes; its five fields are copied from the
	 * alert in the constructor.
	 */
	private MailConfig mailSettings = new MailConfig();
	/**
	 * Set true only by an OK that passes every check.
	 */
	private boolean confirmed = false;

	/**
	 * @param owner the dialog it is opened from
	 * @param alert the alert to edit, changed only on OK
	 * @param openedFile the file whose current filter can become the condition, or null for the
	 *        current tab
	 */
	AlertEditorDialog(JDialog owner, AlertRule alert, FileContext openedFile)
	{
		super(owner, "Alert editor", true);
		this.alert = alert;
		programSettings = (StringTriple) alert.programSettings.clone();
		mailSettings.to = alert.mailSettings.to;
		mailSettings.cc = alert.mailSettings.cc;
		mailSettings.bcc = alert.mailSettings.bcc;
		mailSettings.subject = alert.mailSettings.subject;
		mailSettings.body = alert.mailSettings.body;

		ButtonGroup group = new ButtonGroup();
		group.add(anyEntryRadio);
		group.add(keepRadio);
		group.add(fileFilterRadio);
		JPanel conditionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
		conditionPanel.setBorder(new TitledBorder("Trigger event"));
		conditionPanel.add(anyEntryRadio);
		// The stored condition is offered only when the alert is not set to fire on any entry and
		// its condition holds at least one token.
		if (!alert.anyEntry && alert.conditions != null && !alert.conditions.getTokens().isEmpty())
		{
			keepRadio.setText("On entries matching: " + alert.conditions.getKey());
			conditionPanel.add(keepRadio);
		}
		// With no file given, the main window's current tab is used, if a main window exists.
		if (openedFile == null && MainWindow.getInstance() != null)
			openedFile = MainWindow.getInstance().getCurrentTab();
		if (openedFile != null && openedFile.searchResults != null && !openedFile.searchResults.isEmpty())
		{
			// The search results are copied into a new list before the condition is built from
			// them.
			fileFilter = new FilterPath(new ArrayList<Filter>(openedFile.searchResults));
			fileFilterRadio.setText("On entries matching the filter of \"" + openedFile.fileName
					+ "\": " + fileFilter.getKey());
			conditionPanel.add(fileFilterRadio);
		}
		// A radio that was never added to the panel has no parent, which tells shown options from
		// hidden ones. Any entry wins when the alert is set that way or when nothing else is
		// shown, then the stored condition, then the file filter.
		if (alert.anyEntry || (keepRadio.getParent() == null && fileFilter == null))
			anyEntryRadio.setSelected(true);
		else if (keepRadio.getParent() != null)
			keepRadio.setSelected(true);
		else
			fileFilterRadio.setSelected(true);

		// Each action is one bit of a byte: 1 sound, 2 focus, 4 program, 8 e-mail.
		soundCheck.setSelected(alert.hasAction((byte) 1));
		focusCheck.setSelected(alert.hasAction((byte) 2));
		programCheck.setSelected(alert.hasAction((byte) 4));
		mailCheck.setSelected(alert.hasAction((byte) 8));
		programButton.addActionListener(this);
		mailButton.addActionListener(this);
		JPanel actionsPanel = new JPanel();
		actionsPanel.setBorder(new TitledBorder("Action(s)"));
		UiHelper.gridLayout(actionsPanel, new Component[][] {
			{ soundCheck, new JLabel("") },
			{ focusCheck, new JLabel("") },
			{ programCheck, programButton },
			{ mailCheck, mailButton },
		}, 0, new GridBagConstraints());

		JPanel namePanel = new JPanel(new BorderLayout(4, 0));
		namePanel.add(new JLabel("Name: ", SwingConstants.RIGHT), BorderLayout.WEST);
		namePanel.add(nameField, BorderLayout.CENTER);
		nameField.setText(alert.name);

		JPanel center = new JPanel(new BorderLayout(0, 4));
		center.setBorder(new EmptyBorder(6, 6, 6, 6));
		center.add(namePanel, BorderLayout.NORTH);
		center.add(conditionPanel, BorderLayout.CENTER);
		center.add(actionsPanel, BorderLayout.SOUTH);

		okButton.addActionListener(this);
		AbstractAction cancelAction = new AbstractAction("Cancel")
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		};
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(new JButton(cancelAction));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		UiHelper.bindEscapeKey(getRootPane(), cancelAction);
		pack();
		// A wider packed size is kept, and a narrower one is raised to 480 pixels.
		setSize(Math.max(getWidth(), 480), getHeight());
		UiHelper.centerOver(this, owner);
	}

	/**
	 * Shows the editor.
	 *
	 * @return true when the alert was changed
	 */
	final boolean showDialog()
	{
		// The flag is reset so that a second showing closed without OK returns false; setVisible
		// blocks here because the dialog is modal.
		confirmed = false;
		setVisible(true);
		return confirmed;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Handles the three buttons that use this listener; Cancel has its own action.
		if (e.getSource() == programButton)
		{
			// A confirmed program editor ticks the action, and a cancelled one leaves the box as
			// it was.
			if (new ProgramAlertEditor(this, programSettings).showEditor())
				programCheck.setSelected(true);
		}
		else if (e.getSource() == mailButton)
		{
			if (new EmailAlertDialog(this, mailSettings).showDialog())
				mailCheck.setSelected(true);
		}
		else if (e.getSource() == okButton)
		{
			String name = nameField.getText().trim();
			if (name.equals(""))
			{
				Dialogs.showError("Please enter a name for this alert.", this);
				return;
			}
			// Checked only while the program action is ticked: an empty first value blocks OK.
			if (programCheck.isSelected() && programSettings.first.equals(""))
			{
				Dialogs.showError("Please choose the program to run.", this);
				return;
			}
			// The three recipient fields are joined before trimming, so one non-blank field is
			// enough, for example empty to and cc with a non-blank bcc.
			if (mailCheck.isSelected() && (mailSettings.to + mailSettings.cc + mailSettings.bcc).trim().equals(""))
			{
				Dialogs.showError("Please give the e-mail recipients.", this);
				return;
			}
			alert.name = name;
			// Choosing any entry or the stored condition leaves alert.conditions as it was; only
			// the file-filter choice replaces it.
			alert.anyEntry = anyEntryRadio.isSelected();
			if (fileFilterRadio.isSelected())
				alert.conditions = fileFilter;
			// For example, sound and e-mail ticked give 1 | 8 = 9.
			alert.actions = (byte) ((soundCheck.isSelected() ? 1 : 0) | (focusCheck.isSelected() ? 2 : 0)
					| (programCheck.isSelected() ? 4 : 0) | (mailCheck.isSelected() ? 8 : 0));
			// The edited settings objects replace the alert's own, which is why a cancel leaves
			// the alert untouched.
			alert.programSettings = programSettings;
			alert.mailSettings = mailSettings;
			confirmed = true;
			dispose();
		}
	}
}
