package unnamed;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Split pane between the tabs (top) and the message bar (bottom).
 */
final class UpperSplitPane extends JSplitPane
{
	UpperSplitPane(MainWindow window, int orientation, JPanel tabsPanel, ActionSpec messageBar)
	{
		super(orientation, tabsPanel, messageBar.getComponent());
	}
}
