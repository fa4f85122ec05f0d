package unnamed;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Split pane between the left panel (emitters, levels) and the tabs with the message bar.
 */
final class LowerSplitPane extends JSplitPane
{
	LowerSplitPane(MainWindow window, int orientation, JPanel leftPanel, JSplitPane rightPane)
	{
		super(orientation, leftPanel, rightPane);
	}
}
