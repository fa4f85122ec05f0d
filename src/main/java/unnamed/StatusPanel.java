package unnamed;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Status of the alerts of one file: how many alerts watch it, and how many were triggered.
 */
public final class StatusPanel extends JPanel
{
	private final JLabel label = new JLabel();
	private int alertCount = 0;
	private int triggeredCount = 0;

	public StatusPanel()
	{
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		setOpaque(false);
		add(label);
		refresh();
	}

	/** Sets how many alerts watch the file. */
	public final void setAlertCount(int count)
	{
		alertCount = count;
		refresh();
	}

	/** Counts one more triggered alert. */
	public final void notifyAlert()
	{
		synchronized (this)
		{
			triggeredCount++;
		}
		refresh();
	}

	private void refresh()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				setVisible(alertCount > 0 || triggeredCount > 0);
				label.setText(alertCount + " alert(s), " + triggeredCount + " triggered");
				label.setForeground(triggeredCount > 0 ? Color.RED : Color.BLACK);
			}
		});
	}
}
