/*
 * Display options panel: check boxes and combo boxes for tree and table display settings, plus a
 * custom date format row with restore and help labels. Other code reads and sets the options
 * through the getters. The constructor only passes the provider to the base class. buildLayout
 * must be called once after construction to place the components and attach the listeners. The
 * combos hold Integer items from the static arrays, and the date format check box drives the
 * enabled state of its row through a change listener.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Display options panel.
 */
public final class LogOptionsPanel extends BaseOptionsPanel {
	/**
	 * Expand groups after load
	 */
	private JCheckBox expandTreeCheck = new JCheckBox("Expand all packages in tree " + "after file loading");

	/**
	 * Display entries outline
	 */
	private JCheckBox outlineCheck = new JCheckBox("Display entries outline on the right");

	/**
	 * Draw gradient on entries list
	 */
	private JCheckBox gradientCheck = new JCheckBox("Draw gradient on entries table");

	/**
	 * Display files full path in merged tree
	 */
	private JCheckBox fullPathCheck = new JCheckBox("Display merged files full path");

	/**
	 * Custom date
	 */
	JCheckBox customDateCheck = new JCheckBox("Display log entries date with custom format ");

	/**
	 * Font size combo
	 */
	private JComboBox leftFontSize = new JComboBox(fontSizes);

	/**
	 * Font size combo
	 */
	private JComboBox rightFontSize = new JComboBox(fontSizes);

	/**
	 * Font sizes
	 */
	private static final Object[] fontSizes = { new Integer(8), new Integer(9), new Integer(10), new Integer(11),
			new Integer(12), new Integer(13), new Integer(14), new Integer(15) };

	/**
	 * Row height combo
	 */
	private JComboBox rowHeight = new JComboBox(rowHeights);

	/**
	 * Row heights
	 */
	private static final Object[] rowHeights = { new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5),
			new Integer(6) };

	/**
	 * Max levels per group in slider
	 */
	private JComboBox levelsBox = new JComboBox(levelOptions);

	/**
	 * Possible values for levelsBox
	 */
	private static final Object[] levelOptions = { new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5),
			new Integer(6) };

	/**
	 * Date format
	 */
	JTextField dateFormatField = new JTextField(18);

	/**
	 * Constructor
	 */
	public LogOptionsPanel(final OptionsDialog provider) {
		// The components already exist as field initializers, but none is placed in the panel
		// until buildLayout runs.
		super(provider);
	}

	/**
	 * Build container hierarchy
	 */
	public final void buildLayout() {
		setLayout(new BorderLayout());

		// A left-aligned flow layout with a 20-pixel vertical gap keeps the item grid at its
		// preferred size in the top-left corner instead of stretching it across the north area.
		final JPanel canvasPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 20));
		// Six rows of equal height, one for each panel added below: four check box rows, the date
		// format row and the columns button row.
		final JPanel items = new JPanel(new GridLayout(6, 1, 2, 5));
		canvasPanel.add(items);

		final JLabel restoreLabel = new JLabel(GuiUtils.defaultButtonIcon);
		restoreLabel.setCursor(GuiUtils.handCursor);
		restoreLabel.setToolTipText("Restore default date format");
		restoreLabel.addMouseListener(new DateFormatResetListener(this));

		final JLabel helpLabel = new JLabel(GuiUtils.helpIcon);
		helpLabel.setCursor(GuiUtils.handCursor);
		helpLabel.setToolTipText("Tell me more about date format");
		helpLabel.addMouseListener(new DateFormatHelpListener2(this));

		// Eight pixels on each side of the restore label and six to the left of the help label
		// keep them apart from the date format field.
		restoreLabel.setBorder(new EmptyBorder(0, 8, 0, 8));
		helpLabel.setBorder(new EmptyBorder(0, 6, 0, 0));

		// add items
		final JPanel expandTree = new JPanel(new BorderLayout(4, 0));
		// Each of the first four rows puts a check box on the west and a labeled combo on the
		// east. The pairing is only for layout: for example, the expand-tree check box shares a
		// row with the left font size combo.
		final JPanel tmp0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmp0.add(new JLabel("Left packages-tree font size: "));
		tmp0.add(leftFontSize);
		expandTree.add(expandTreeCheck, BorderLayout.WEST);
		expandTree.add(tmp0, BorderLayout.EAST);

		final JPanel outline = new JPanel(new BorderLayout(4, 0));
		final JPanel tmp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmp1.add(new JLabel("Right entries-table font size: "));
		tmp1.add(rightFontSize);
		outline.add(outlineCheck, BorderLayout.WEST);
		outline.add(tmp1, BorderLayout.EAST);

		final JPanel gradient = new JPanel(new BorderLayout(4, 0));
		final JPanel tmp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmp2.add(new JLabel("Right entries-table row height: "));
		tmp2.add(rowHeight);
		gradient.add(gradientCheck, BorderLayout.WEST);
		gradient.add(tmp2, BorderLayout.EAST);

		final JPanel fullPath = new JPanel(new BorderLayout(4, 0));
		final JPanel tmp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmp3.add(new JLabel("Max. levels per group in slider: "));
		tmp3.add(levelsBox);
		fullPath.add(fullPathCheck, BorderLayout.WEST);
		fullPath.add(tmp3, BorderLayout.EAST);

		// Zero gaps plus a 6-pixel top border keep the date check box, field and both labels tight
		// on one line, set slightly apart from the rows above.
		final JPanel dateFormat = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		dateFormat.add(customDateCheck);
		dateFormat.add(dateFormatField);
		dateFormat.add(restoreLabel);
		dateFormat.add(helpLabel);
		dateFormat.setBorder(new EmptyBorder(6, 0, 0, 0));

		// The columns button sits alone in its row with a 10-pixel top margin. Its
		// OpenDialogListener receives this panel.
		final JPanel columns = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		final JButton columnsButton = new JButton("Entries table columns...");
		columnsButton.addActionListener(new OpenDialogListener(this));
		columns.setBorder(new EmptyBorder(10, 0, 0, 0));
		columns.add(columnsButton);

		items.add(expandTree);
		items.add(outline);
		items.add(gradient);
		items.add(fullPath);
		items.add(dateFormat);
		items.add(columns);

		// NORTH
		add(canvasPanel, BorderLayout.NORTH);

		// listeners
		customDateCheck.addChangeListener(new EnableOnSelectListener(this));
		// Setting a value the box already has fires no change event. Selecting and then clearing
		// it therefore forces the listener to run once with the box unselected, so the dependent
		// components start in the unchecked state.
		customDateCheck.setSelected(true);
		customDateCheck.setSelected(false);
	}

	/**
	 * Returns the rightFontSize.
	 */
	public final JComboBox getRightFontSize() {
		// The selected item is one of the Integer font sizes 8 to 15.
		return rightFontSize;
	}

	/**
	 * Returns the fullPathCheck.
	 */
	public final JCheckBox getFullPathCheck() {
		return fullPathCheck;
	}

	/**
	 * Returns the rowHeight.
	 */
	public final JComboBox getRowHeight() {
		// The selected item is one of the Integer values 1 to 6.
		return rowHeight;
	}

	/**
	 * Returns the leftFontSize.
	 */
	public final JComboBox getLeftFontSize() {
		return leftFontSize;
	}

	/**
	 * Returns the levelsBox.
	 */
	public final JComboBox getLevelsBox() {
		// The selected item is one of the Integer values 1 to 6.
		return levelsBox;
	}

	/**
	 * Returns the expandTreeCheck.
	 */
	public final JCheckBox getExpandTreeCheck() {
		return expandTreeCheck;
	}

	/**
	 * Returns the outlineCheck.
	 */
	public final JCheckBox getOutlineCheck() {
		return outlineCheck;
	}

	/**
	 * Returns the gradientCheck.
	 */
	public final JCheckBox getGradientCheck() {
		return gradientCheck;
	}

	/**
	 * Returns the customDateCheck.
	 */
	public final JCheckBox getCustomDateCheck() {
		return customDateCheck;
	}

	/**
	 * Returns the dateFormatField.
	 */
	public final JTextField getDateFormatField() {
		return dateFormatField;
	}
}
