package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Path field of the tool bar: the current file's icon at its left (a drag source for dropping
 * files), its path, and a bookmark star at its right. Typing a path and pressing ENTER loads it;
 * ESCAPE gives the current path back.
 */
public final class PathTextField extends JTextField
{
	private static final Icon bookmarkIcon = new ImageIcon(UiHelper.picPath("gfx_bookmark.png"));
	private static final Icon bookmarkHotIcon = new ImageIcon(UiHelper.picPath("gfx_bookmark_hot.png"));
	private static final Icon bookmarkedIcon = new ImageIcon(UiHelper.picPath("gfx_bookmarked.png"));

	/** Loads the typed path */
	final MainToolBar enterAction;
	final MainWindow mainWindow;

	/** The path of the current file, given back on ESCAPE */
	String originalText = "";
	/** Set once the user edits the path */
	boolean active = false;
	boolean bookmarkHovered = false;
	boolean bookmarked = false;
	boolean hasFile = false;

	private Icon fileIcon = null;

	public PathTextField(MainToolBar toolBar)
	{
		enterAction = toolBar;
		mainWindow = MainWindow.getInstance();
		Border inner = BorderFactory.createEmptyBorder(1, 20, 1, 24);
		setBorder(BorderFactory.createCompoundBorder(getBorder(), inner));
		addMouseListener(new BookmarkMouseListener(this));
		addMouseMotionListener(new HoverMotionListener3(this));
		addKeyListener(new EditKeyListener(this));
		addFocusListener(new FocusSelectAllListener(this));
		addFocusListener(new java.awt.event.FocusAdapter()
		{
			@Override
			public void focusGained(java.awt.event.FocusEvent e)
			{
				SwingUtilities.invokeLater(new EnableRepaintTask(PathTextField.this));
			}
		});
	}

	public final void setFileIcon(Icon icon)
	{
		fileIcon = icon;
		repaint();
	}

	/** Shows the path of the current file, or nothing */
	public final void setFilePath(String path)
	{
		hasFile = path != null;
		originalText = path == null ? "" : path;
		active = false;
		setText(originalText);
		setCaretPosition(0);
	}

	public final void setBookmarked(boolean bookmarked)
	{
		this.bookmarked = bookmarked;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Insets insets = getInsets();
		int height = getHeight();
		if (fileIcon != null)
			fileIcon.paintIcon(this, g, insets.left - 18, (height - fileIcon.getIconHeight()) / 2);
		if (hasFile)
		{
			Icon star = bookmarked ? bookmarkedIcon : (bookmarkHovered ? bookmarkHotIcon : bookmarkIcon);
			star.paintIcon(this, g, getWidth() - 20, (height - star.getIconHeight()) / 2);
		}
		if (active)
		{
			g.setColor(new Color(68, 120, 160));
			g.drawRect(0, 0, getWidth() - 1, height - 1);
		}
	}
}
