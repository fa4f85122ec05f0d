package unnamed;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Buttons at the bottom left of the open dialog, each showing or hiding one options card:
 * 0 merge, 1 tail, 2 encoding. A mode in use (merge or tail checked) shows its button in bold.
 */
public final class ModeSelectorPanel extends JPanel implements ActionListener {
	private static final String[] LABELS = { "Merge", "Tail", "Encoding" };
	private static final String[][] ICONS = { { "item_icon_merge.png", "item_icon_merge_hot.png" },
			{ "item_icon_auto_refresh.png", "item_icon_auto_refresh_hot.png" }, { "tab_encoding.png", "tab_encoding.png" } };
	/** The dialog is shared as one instance, so are the modes in use. */
	private static final boolean[] selectedModes = new boolean[LABELS.length];
	private OpenFileDialog owner;
	private FlatToggleButton[] buttons = new FlatToggleButton[LABELS.length];

	ModeSelectorPanel(OpenFileDialog owner) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 4));
		this.owner = owner;
		for (int i = 0; i < LABELS.length; i++) {
			this.buttons[i] = new FlatToggleButton(new ImageIcon(UiHelper.picPath(ICONS[i][0])),
					new ImageIcon(UiHelper.picPath(ICONS[i][1])), LABELS[i] + "...");
			this.buttons[i].setToolTipText(LABELS[i] + " options");
			this.buttons[i].addActionListener(this);
			this.add(this.buttons[i]);
		}
		this.setExpanded(false);
	}

	/**
	 * A pressed button shows its card; pressing it again hides the cards.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		for (int i = 0; i < this.buttons.length; i++) {
			if (this.buttons[i] == e.getSource()) {
				boolean show = this.buttons[i].isSelected();
				for (JToggleButton button : this.buttons) {
					button.setSelected(show && button == e.getSource());
				}
				this.owner.showPanel(show ? i : -1);
			}
		}
	}

	/**
	 * Collapsed, no button stays pressed.
	 */
	final void setExpanded(boolean expanded) {
		if (!expanded) {
			for (JToggleButton button : this.buttons) {
				button.setSelected(false);
			}
		}
		this.setBorder(expanded ? new CompoundBorder(GuiUtils.getRaisedBorder(), new EmptyBorder(2, 5, 3, 2)) : new EmptyBorder(4, 5, 3, 2));
	}

	final void setModeSelected(int mode, boolean selected) {
		selectedModes[mode] = selected;
		this.buttons[mode].setFont(this.buttons[mode].getFont().deriveFont(selected ? Font.BOLD : Font.PLAIN));
	}

	static boolean isModeSelected(int mode) {
		return selectedModes[mode];
	}
}
