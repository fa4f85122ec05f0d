/*
 * Non-modal hints dialog that builds and shows itself in its constructor, centred over the main
 * window; Next moves through a fixed list of hints by way of setValue, and Close disposes the
 * dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Hints shown once, after the first file load: "Next" shows the following hint.
 */
final class Counter extends JDialog
{
	private static final String[] HINTS = {
		"Click a level in the level list to show that level and every more critical one.",
		"Uncheck a node of the emitter tree to hide the entries it emitted; right-click it for more.",
		"Select entries and press Ctrl+F2 to mark them; F2 and Shift+F2 go to the next and previous mark.",
		"Drop files on the window to open them, and use the Window menu to switch between tabs.",
	};

	/** Index of the hint shown */
	int value = 0;

	private final JLabel hintLabel = new JLabel();

	Counter(MainWindow window)
	{
		super(window, "Hints", false);
		JButton nextButton = new JButton("Next");
		nextButton.addActionListener(new CounterIncrementListener(this));
		JButton closeButton = new JButton(new AbstractAction("Close")
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(nextButton);
		buttons.add(closeButton);
		hintLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(hintLabel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// The first hint is set before the size is fixed and the dialog is made visible, so the
		// label is never shown empty.
		setValue(0);
		setSize(460, 150);
		UiHelper.centerOver(this, window);
		setVisible(true);
	}

	/** Shows the hint of the given index, from the first one after the last */
	final void setValue(int index)
	{
		// The remainder wraps past the end: with four hints, index 4 shows hint 0 and index 5
		// shows hint 1.
		value = index % HINTS.length;
		// The HTML wrapper lets the label break a long hint over several lines within the dialog's
		// fixed width.
		hintLabel.setText("<HTML>" + HINTS[value] + "</HTML>");
	}
}
