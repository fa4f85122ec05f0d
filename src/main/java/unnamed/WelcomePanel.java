/*
 * White panel holding one centered grey HTML label that tells the user how to open a log file.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shown in the tab area while no file is open.
 */
final class WelcomePanel extends JPanel
{
	WelcomePanel()
	{
		super(new BorderLayout());
		setBackground(Color.WHITE);
		// Inside the HTML label, "&gt;" renders as ">".
		JLabel label = new JLabel("<HTML><CENTER>No log file opened.<BR><BR>"
				+ "Use <B>File &gt; Open</B>, type a path in the tool bar,<BR>or drop files here.</CENTER></HTML>",
				SwingConstants.CENTER);
		label.setForeground(Color.GRAY);
		add(label, BorderLayout.CENTER);
	}
}
