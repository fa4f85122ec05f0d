package unnamed;

import javax.swing.JLabel;

/**
 * Status line label: the texts given hold HTML tags, so they are shown as HTML.
 */
final class StatusLabel extends JLabel
{
	StatusLabel(MainWindow window)
	{
		super(" ");
	}

	@Override
	public final void setText(String text)
	{
		super.setText(text == null ? null : "<HTML>" + text + "</HTML>");
	}
}
