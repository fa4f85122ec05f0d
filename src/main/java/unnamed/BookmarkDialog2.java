/*
 * Modal editor that collects a name, one or more log URLs and an encoding, and turns them into
 * bookmarks. Callers reset or fill it with setBookmark, then call showAndGetBookmarks, which
 * blocks until the dialog hides itself. The OK and Cancel actions both end in setLocked, which
 * checks input on OK, hides the dialog and leaves confirmed as the result. The OK button is
 * enabled only while a URL is flagged as selected through setPaused and the name is not blank;
 * each edit to the name re-runs that check.
 */
package unnamed;

import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.mgr.LogUrlTemplate;
import com.tortaria.logmx.business.LogURL;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public final class BookmarkDialog2 extends JDialog implements FlagListener
{
	/**
	 * Read after the dialog hides; it is written by the OK and Cancel handlers as well as by
	 * setLocked.
	 */
	boolean confirmed = false;
	private boolean urlSelected = false;

	JTextField nameField;

	private ManagerSelectionPanel urlPanel = null;
	private EncodingSelector encodingPanel = null;
	private JButton cancelButton = null;
	private JButton okButton = null;

	public BookmarkDialog2(JDialog parent)
	{
		super(parent, "Bookmark editor", true);

		this.nameField = new JTextField();

		CancelAction3 cancelAction = new CancelAction3(this, "Cancel");
		this.cancelButton = new JButton(cancelAction);
		this.okButton = new JButton("OK");
		okButton.setEnabled(false);
		okButton.addActionListener(new OkButtonListener(this));

		// Every change to the name text re-runs updateOkButton, so the button follows the typed
		// name.
		nameField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(new UpdateOkStateTask(this)));

		JPanel namePanel = new JPanel();

		UiHelper.gridLayout(namePanel, new Component[] { new JLabel("Name: "), nameField },
 1);

		namePanel.setBorder(new CompoundBorder(new TitledBorder("Bookmark name"), new EmptyBorder(10, 10, 10, 10)));

		this.urlPanel = new ManagerSelectionPanel(this, this);
		urlPanel.setBorder(new LineBorder(getBackground().darker(), 1));
		JPanel urlPanelBorder = new JPanel(new BorderLayout());
		urlPanelBorder.setBorder(new CompoundBorder(new TitledBorder("Bookmark URL"), new EmptyBorder(10, 10, 10, 10)));
		urlPanelBorder.add(urlPanel, "Center");

		this.encodingPanel = new EncodingSelector(false, null, 10);
		encodingPanel.setBorder(new TitledBorder("Encoding to use"));
		encodingPanel.init();

		JPanel contentPanelWithBorder = new JPanel(new BorderLayout(0, 10));
		contentPanelWithBorder.add(namePanel, "North");
		contentPanelWithBorder.add(urlPanelBorder, "Center");
		contentPanelWithBorder.add(encodingPanel, "South");
		contentPanelWithBorder.setBorder(new EmptyBorder(10, 10, 10, 10));

		// Alignment 2 is FlowLayout.RIGHT, which puts OK and Cancel at the right edge.
		JPanel buttonsPanel = new JPanel(new FlowLayout(2));
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);
		buttonsPanel.setBorder(new EmptyBorder(0, 0, 7, 0));

		getContentPane().add(contentPanelWithBorder, "Center");
		getContentPane().add(buttonsPanel, "South");

		okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(okButton);

		UiHelper.bindEscapeKey(getRootPane(), cancelAction);

		setSize(600, 650);
		UiHelper.centerOver(this, parent);

		// Focus is requested only after the constructor returns, once the queued task runs on the
		// event thread.
		SwingUtilities.invokeLater(new FocusNameFieldTask(this));
	}

	public final List<Bookmark> showAndGetBookmarks()
	{
		// Reset so that a confirmation from an earlier showing does not carry over.
		this.confirmed = false;

		updateOkButton();

		// The dialog is modal, so this call blocks until setLocked hides it.
		setVisible(true);

		return !confirmed ? null : (List<Bookmark>) (List) buildBookmarks(this.urlPanel, this.nameField.getText(), this.encodingPanel
				.getSettings());
	}

	public static final List<? extends WorkspaceElement> buildBookmarks(ManagerSelectionPanel urlPanel, String newName,
			EncodingSettings encodingSettings)
	{
		// Without a name, plain URL links are built instead of bookmarks
		boolean urlsOnly = newName == null || newName.trim().length() == 0;

		LogURL[] urls = urlPanel.getCurrentUrls();

		List bookmarks = new ArrayList(urls.length);
		List urlLinks = new ArrayList(urls.length);

		// With the name "Logs" and three URLs the bookmarks are "Logs #1", "Logs #2" and "Logs
		// #3"; a single URL keeps the bare name "Logs".
		boolean mulipleBookmarks = urls.length > 1;

		int index = 1;
		String str1 = newName;
		String newBookmarkName = newName;

		String pattern = urlPanel.getSelectedLogFileManager().getURLPattern();

		for (LogURL currentLogURL : urls)
		{
			// Each URL is expanded through the URL pattern of the currently selected manager.
			String ludUrl = LogUrlTemplate.buildUrl(pattern, currentLogURL);

			if (urlsOnly)
			{
				urlLinks.add(new UrlLink(ludUrl, encodingSettings));
			}
			else
			{
				if (mulipleBookmarks)
				{
					newBookmarkName = str1 + " #" + index++;
				}

				bookmarks.add(new Bookmark(newBookmarkName, ludUrl, encodingSettings));
			}
		}

		if (urlsOnly)
		{
			return urlLinks;
		}
		return bookmarks;
	}

	@Override
	public final void setLocked(boolean flag)
	{
		// Only confirmation is validated; when a check fails the dialog stays open and confirmed
		// keeps the value the caller set.
		if (flag)
		{
			LogURL[] urls = urlPanel.getCurrentUrls();

			if (urls == null || urls.length == 0)
			{
				Dialogs.showInfo("Please select a file.", this);
				return;
			}

			if (nameField.getText().trim().length() == 0)
			{
				Dialogs.showInfo("Please give a name to this bookmark.", this);
				return;
			}
		}

		// Hiding the modal dialog releases the blocked setVisible call in showAndGetBookmarks.
		this.confirmed = flag;
		setVisible(false);
	}

	@Override
	public final void setFiltered(boolean flag)
	{
	}

	@Override
	public final void setPaused(boolean flag)
	{
		// The flag is stored as whether a URL is selected, and it feeds the OK check.
		this.urlSelected = flag;
		updateOkButton();
	}

	public final void setBookmark(Bookmark bookmark)
	{
		if (bookmark == null)
		{
			// A null bookmark clears all three inputs, ready for a new entry.
			urlPanel.loadUrl(null);
			nameField.setText(null);
			encodingPanel.setEncoding(null);
			return;
		}

		urlPanel.loadUrl(bookmark.getLocation());
		nameField.setText(bookmark.getTitle());
		encodingPanel.setEncoding(bookmark.getEncoding());
	}

	public final void updateOkButton()
	{
		boolean flag = (urlSelected) && (nameField.getText().trim().length() > 0);
		okButton.setEnabled(flag);
	}
}
