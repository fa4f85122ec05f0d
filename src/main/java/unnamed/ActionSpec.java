package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Message bar under the entries table: the full message of the selected entry, with a tool bar
 * to find text in it or copy it, and a context menu.
 */
public final class ActionSpec
{
	/** The main window */
	final MainWindow parent;

	/** The message text */
	final NavigableTextArea textArea = new NavigableTextArea();

	private final JPanel panel = new JPanel(new BorderLayout(0, 0));
	private final ActionOwner toolBar;
	private final ContextMenuController contextMenu;

	public ActionSpec(MainWindow parent)
	{
		this.parent = parent;
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(false);
		toolBar = new ActionOwner(this);
		toolBar.setOrientation(ActionOwner.VERTICAL);
		toolBar.setActionsEnabled(false);
		contextMenu = new ContextMenuController(this);
		textArea.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				showMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e)
			{
				showMenu(e);
			}
		});
		JScrollPane scroll = new JScrollPane(textArea);
		scroll.setBorder(null);
		panel.add(toolBar, BorderLayout.WEST);
		panel.add(scroll, BorderLayout.CENTER);
		refresh();
	}

	private void showMenu(MouseEvent e)
	{
		if (e.isPopupTrigger())
			contextMenu.show(textArea, e.getX(), e.getY());
	}

	public final Component getComponent()
	{
		return panel;
	}

	/** Shows the message of the selected entry */
	public final void setMessage(String message)
	{
		textArea.setText(message);
		textArea.setCaretPosition(0);
		toolBar.setActionsEnabled(message != null && message.length() != 0);
	}

	/** Applies the font settings */
	public final void refresh()
	{
		if (AppConfig.tableFontSize > 0)
			textArea.setFont(textArea.getFont().deriveFont((float) AppConfig.tableFontSize));
		panel.repaint();
	}

	/** Copies the selected text, or the whole message, to the clipboard */
	public final void run()
	{
		String text = textArea.getSelectedText();
		TextUtils.copyToClipboard(text != null ? text : textArea.getText());
	}

	/** Opens the dialog finding text in the message */
	public final void stop()
	{
		String initial = textArea.getSelectedText();
		if (initial == null)
			initial = AppConfig.lastSearchInEntryMsg;
		new FindTextDialog(initial, this).setVisible(true);
	}
}
