/*
 * Edits a log pattern as an ordered list of boxes (text, field or new line) held in a
 * BoxSelection, and converts between that list and parser configurations. setOption parses an
 * existing ParserGroup into boxes. getOptions and getParser build a ParserGroup back through
 * PatternBuilder with the selected locale. A card panel switches between the text, field and empty
 * editors as setSelectedElement is called, and one document listener on both inputs feeds typed
 * text back to the selected box. The static helpers insert, choose and update boxes, then call
 * refreshState to re-check the OK button and the dialog description.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

/**
 * Pattern editor panel implementation
 */
public final class PatternEditorPanel extends AbstractEditorPage {
	/**
	 * Pattern list
	 */
	BoxSelection patternList = null;

	/**
	 * Text field
	 */
	JTextField textInput = new JTextField();

	/**
	 * Log entries fields combo
	 */
	JComboBox fieldCombo = null;

	/**
	 * Field value text field
	 */
	JTextField fieldValueInput = new JTextField();

	/**
	 * Add text button
	 */
	private JButton addTextButton = new JButton("Add text");

	/**
	 * Add field button
	 */
	private JButton addFieldButton = new JButton("Add field");

	/**
	 * Add new line button
	 */
	private JButton addNewLineButton = new JButton("Add new line");

	/**
	 * Card layout for editor input fields
	 */
	private CardLayout cardLayout = new CardLayout();

	/**
	 * Card panel
	 */
	private JPanel cardPanel = null;

	/**
	 * Field hint label
	 */
	private JLabel fieldHintLabel = null;

	/**
	 * Date help label
	 */
	JLabel dateHelpLabel = null;

	/**
	 * Constructor
	 */
	public PatternEditorPanel(final AddParserDialog context) {
		super(context);
		patternList = new BoxSelection(this);
		addTextButton.setBackground(DraggableBox.BLUE);
		addFieldButton.setBackground(DraggableBox.RED);
		addNewLineButton.setBackground(DraggableBox.GREEN);
		// initFieldCombo must run before buildEditorPanel, because the field card places
		// fieldCombo in its grid; otherwise a null component would be added.
		initFieldCombo();
		final JPanel editorPanel = buildEditorPanel();
		final JPanel comboPanel = buildComboPanel();
		comboPanel.setBorder(new EmptyBorder(8, 0, 0, 0));

		final JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
		final JPanel dataPanel = new JPanel(new BorderLayout(0, 6));
		mainPanel.add(dataPanel, BorderLayout.NORTH);

		// The horizontal scroll bar is always shown because the boxes are laid out in a row. The
		// pane's viewport is handed to patternList once the pane exists.
		final JScrollPane listPane = new JScrollPane(patternList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		dataPanel.add(listPane, BorderLayout.NORTH);
		dataPanel.add(editorPanel, BorderLayout.CENTER);
		dataPanel.add(comboPanel, BorderLayout.SOUTH);
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		patternList.setViewport(listPane.getViewport());

		// layout
		setLayout(new BorderLayout(5, 5));
		add(mainPanel, BorderLayout.CENTER);

		// listeners
		addTextButton.addActionListener(new ShowDialogListener(this));
		addFieldButton.addActionListener(new ToggleActionListener(this));
		addNewLineButton.addActionListener(new LineBreakActionListener(this));
		// One document listener is shared by both inputs, so edits to either one reach the same
		// DeferredUpdateRunnable.
		final DocumentListener l = GuiUtils.createDocumentListener(new DeferredUpdateRunnable(this));
		textInput.getDocument().addDocumentListener(l);
		fieldValueInput.getDocument().addDocumentListener(l);
	}

	/**
	 * Update the OK button status
	 */
	@Override
	protected final void refresh() {
		// OK is enabled only while the pattern holds at least one element.
		provider.updateOkButton(!patternList.getElements().isEmpty());
	}

	/**
	 * Returns a ParserDefinition object that represents the options selected by the user on the dialog fields.
	 */
	@Override
	protected final ParserDefinition[] getOptions() {
		// The name comes from the dialog's name field, and the single wrapped group is returned as
		// a one-element array.
		final ParserGroup config = PatternBuilder.buildPattern(patternList.getElements(), getSelectedLocale());
		final ParserWrapper result = new ParserWrapper(config);
		result.setName(provider.getNameField().getText());
		return new ParserDefinition[] { result };
	}

	/**
	 * Nothing to update here
	 */
	@Override
	protected final void updateView() {
	}

	/**
	 * Initialize fields combo
	 */
	private void initFieldCombo() {
		// The combo names are FIELD_NAMES without index 0, shifted down by one. The array keeps
		// the full length, so the last slot is free for the user-defined entry. For example, names
		// A, B, C, D give the combo B, C, D, User defined field.
		final String[] fieldNames = com.tortaria.logmx.business.LogEntry.FIELD_NAMES;
		final String[] fieldNamesUser = new String[fieldNames.length];
		int n = 0;
		for (int i = 0; i < fieldNames.length; i++) {
			if (i != 0) {
				fieldNamesUser[n++] = fieldNames[i];
			}
		}
		fieldNamesUser[fieldNamesUser.length - 1] = "User defined field";
		fieldCombo = new JComboBox(fieldNamesUser);
		fieldCombo.addItemListener(new SelectionItemListener(this));
	}

	/**
	 * Build pattern editor panel
	 */
	private final JPanel buildEditorPanel() {
		// date help icon
		dateHelpLabel = new JLabel(GuiUtils.helpIcon);
		dateHelpLabel.setCursor(GuiUtils.handCursor);
		dateHelpLabel.setToolTipText("Tell me more about date format");
		dateHelpLabel.addMouseListener(new DateFormatsMouseAdapter(this));
		dateHelpLabel.setBorder(new EmptyBorder(2, 4, 0, 0));

		// text card panel
		final JPanel textPanel = new JPanel();
		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.fill = GridBagConstraints.HORIZONTAL;
		UiHelper.gridLayout(textPanel, new Component[] { new JLabel("Text: "), textInput }, 1, c);

		// field card panel
		final JPanel fieldPanel = new JPanel();
		final JLabel fieldLabel = new JLabel("Field: ");
		fieldLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fieldLabel.setBorder(new EmptyBorder(4, 0, 0, 0));
		fieldHintLabel = new JLabel();
		fieldHintLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		fieldHintLabel.setBorder(new EmptyBorder(1, 0, 0, 0));
		final GridBagLayout gridBag = new GridBagLayout();
		fieldPanel.setLayout(gridBag);
		// Row 0 holds the field label and combo; row 1 holds the hint label, the value input and
		// the date help icon.
		final Component[][] comps = new Component[][] { { fieldLabel, fieldCombo },
				{ fieldHintLabel, fieldValueInput, dateHelpLabel } };
		final GridBagConstraints c2 = new GridBagConstraints();
		c2.insets = new Insets(5, 2, 2, 2);
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.anchor = GridBagConstraints.NORTH;
		for (int y = 0; y < comps.length; y++) {
			c2.gridy = y;
			for (int x = 0; x < comps[y].length; x++) {
				c2.gridx = x;
				// Only column 1 gets horizontal weight, so the combo and value input take the
				// extra width. The combo spans two columns, so it lines up over both the value
				// input and the help icon.
				c2.weightx = x == 1 ? 1.0 : 0.0;
				c2.gridwidth = (x == 1 && y == 0) ? 2 : 1;
				gridBag.setConstraints(comps[y][x], c2);
				fieldPanel.add(comps[y][x]);
			}
		}
		c2.gridwidth = 1;

		// no field panel
		final JPanel noPanel = new JPanel(new FlowLayout());

		// card panel
		cardPanel = new JPanel(cardLayout);
		cardPanel.add(textPanel, "text");
		cardPanel.add(fieldPanel, "field");
		cardPanel.add(noPanel, "no");
		// The empty card is shown until an element is selected.
		cardLayout.show(cardPanel, "no");

		// buttons panel
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(0, 15, 0, 0));
		buttonPanel.setLayout(new GridBagLayout());
		final GridBagConstraints c3 = new GridBagConstraints();
		c3.fill = GridBagConstraints.HORIZONTAL;
		c3.insets = new Insets(0, 0, 4, 4);
		c3.gridx = 0;
		c3.gridy = 0;
		// Add text and Add field share row 0; Add new line spans both columns on row 1.
		buttonPanel.add(addTextButton, c3);
		c3.gridx = 1;
		buttonPanel.add(addFieldButton, c3);
		c3.gridx = 0;
		c3.gridy = 1;
		c3.gridwidth = 2;
		buttonPanel.add(addNewLineButton, c3);

		// editor panel
		final JPanel editorPanel = new JPanel(new BorderLayout(5, 5));
		editorPanel.add(cardPanel, BorderLayout.CENTER);
		editorPanel.add(buttonPanel, BorderLayout.EAST);

		return editorPanel;
	}

	/**
	 * Refresh panels
	 */
	public final void refreshState() {
		refresh();
		provider.refreshDescription();
	}

	/**
	 * Update editor state for the given selection
	 */
	public final void setSelectedElement(final DraggableBox elem) {
		String cardId;
		// LiteralPart is tested before FieldElement, so the text card wins for any element that is
		// both.
		if (elem == null || elem instanceof NewLineStyle) {
			// Both null and new-line boxes have nothing to edit, so they get the empty card.
			cardId = "no";
		} else if (elem instanceof LiteralPart) {
			cardId = "text";
			textInput.setText(elem.getText());
		} else if (elem instanceof FieldElement) {
			cardId = "field";
			// The combo is selected by the element's text, and updateFieldVisibility then shows or
			// hides the value input and hint for that item.
			fieldCombo.setSelectedItem(elem.getText());
			fieldValueInput.setText(((FieldElement) elem).getMessage());
			updateFieldVisibility();
		} else {
			// "N/A" matches no card name, so CardLayout.show leaves the current card in place for
			// an unknown element type.
			cardId = "N/A";
		}
		cardLayout.show(cardPanel, cardId);
	}

	/**
	 * Fill the panel for the given parser configuration
	 */
	@Override
	public final void setOption(final ParserDefinition value) {
		// clear list
		final ParserWrapper result = (ParserWrapper) value;
		// The list is cleared and the empty card shown first, so a null value leaves an empty
		// pattern with the default locale.
		patternList.clearElements();
		setSelectedElement(null);

		// non-existing parser
		if (result == null) {
			setSelectedLocale(Locale.getDefault());
			refresh();
			return;
		}

		// existing parser
		setSelectedLocale(result.unwrap().getLocale());
		final ParserWrapper parser = result;
		final List words = new ArrayList();
		final ParserGroup pattern = parser.unwrap();
		// PatternParser splits the group into a ManagerConfig whose extras hold the parts in
		// pattern order.
		final ManagerConfig pt = (new PatternParser()).parse(pattern);
		// Strings become text or new line elements and ParserConfig type indexes become field elements. Empty
		// strings are dropped.
		for (final Object obj : pt.extras) {
			if (obj instanceof String) {
				final String strVal = obj.toString();
				if (!("".equals(strVal))) {
					// The two-character string backslash-n becomes a new-line box, not literal
					// text.
					if ("\\n".equals(strVal)) {
						words.add(new NewLineStyle());
					} else {
						// The percent escape marker is turned back into a literal percent sign for
						// display.
						final String pat = ((String) obj)
								.replaceAll("<logmx_percent_esc>", "%");
						words.add(new LiteralPart(pat));
					}
				}
			} else if (obj instanceof ParserConfig) {
				final ParserConfig ref = (ParserConfig) obj;
				final int pos = ref.getTypeIndex();
				// A type index inside FIELD_NAMES maps to that field name. Index 1, the item that
				// updateFieldVisibility gives a field format hint, takes pt.label as its message.
				if (pos >= 0 && pos < com.tortaria.logmx.business.LogEntry.FIELD_NAMES.length) {
					final FieldElement fe = new FieldElement(com.tortaria.logmx.business.LogEntry.FIELD_NAMES[pos]);
					words.add(fe);
					if (pos == 1) {
						fe.setMessage(pt.label);
					}
				} else if (pos == 99) {
					// user defined field id
					words.add(new FieldElement("User defined field", ref.getCharsetName()));
				} else {
					// Any other index still loads, as a text box that shows the number. For
					// example, -1 gives "<<Invalid field id: -1>>".
					words.add(new LiteralPart("<<Invalid field id: " + pos + ">>"));
				}
			}
		}

		// update list
		for (final Iterator it = words.iterator(); it.hasNext();) {
			// Elements are added with false, and the list is repainted once after the loop.
			patternList.addElement((DraggableBox) it.next(), false);
		}
		patternList.repaint();
		refreshState();
		refresh();
	}

	/**
	 * Build and return the parser object
	 */
	@Override
	public final LogFileParser getParser() {
		final List vals = patternList.getElements();
		if (vals.isEmpty()) {
			// An empty pattern gives no parser, so callers must handle null.
			return null;
		}
		final ParserGroup config = PatternBuilder.buildPattern(patternList.getElements(), getSelectedLocale());
		return new Log4jPatternLogFileParser(config);
	}

	/**
	 * Update fields panel
	 */
	final void updateFieldVisibility() {
		final Object value = fieldCombo.getSelectedItem();
		// The item equal to FIELD_NAMES[1] shows the value input with an optional format hint and
		// the date help icon. The user-defined item shows the input with a mandatory name hint.
		// Any other item hides all three.
		final boolean dateItem = com.tortaria.logmx.business.LogEntry.FIELD_NAMES[1].equals(value);
		final boolean userItem = "User defined field".equals(value);
		fieldValueInput.setVisible(dateItem || userItem);
		fieldHintLabel.setVisible(dateItem || userItem);
		dateHelpLabel.setVisible(dateItem);
		if (dateItem) {
			fieldHintLabel
					.setText("<HTML><DIV align=\"right\">Field format:&nbsp;<BR>" + "<I><SMALL>(optional)&nbsp;</SMALL>"
							+ "</I></DIV></HTML>");
		} else if (userItem) {
			fieldHintLabel.setText("<HTML><DIV align=\"right\">Field name:&nbsp;<BR>" + "<I><SMALL>(mandatory)&nbsp;"
					+ "</SMALL></I></DIV></HTML>");
		}
	}

	/**
	 * Returns the dialog containing this panel
	 */
	public final JDialog getDialog() {
		return provider;
	}

	/**
	 * Insert the given element after the selected one, or at the end if none is selected
	 */
	static void addElementAfterSelection(final PatternEditorPanel panel, final DraggableBox elem) {
		// With a selection, the element goes right after it; for example, a selected box at
		// position 2 puts the new one at 3. With no selection it is appended.
		final DraggableBox selected = panel.patternList.getSelectedElement();
		if (selected == null) {
			panel.patternList.addElement(elem, true);
		} else {
			panel.patternList.insertElement(elem, selected.getPosition() + 1, true);
		}
		panel.refreshState();
	}

	/**
	 * Returns a new field element for the first combo field not used yet in the pattern
	 */
	static FieldElement nextUnusedField(final PatternEditorPanel panel) {
		// Combo items are scanned in order, and the first name that no FieldElement in the list
		// carries is returned. For example, a pattern already holding B and C, with combo B, C, D,
		// User defined field, gives D. When every name is used, the last item is returned, which
		// may repeat.
		final ComboBoxModel model = panel.fieldCombo.getModel();
		final List elems = panel.patternList.getElements();
		for (int i = 0; i < model.getSize(); i++) {
			final String name = model.getElementAt(i).toString();
			boolean used = false;
			for (final Iterator it = elems.iterator(); it.hasNext();) {
				final DraggableBox elem = (DraggableBox) it.next();
				if (elem instanceof FieldElement && name.equals(elem.getText())) {
					used = true;
					break;
				}
			}
			if (!used) {
				return new FieldElement(name);
			}
		}
		return new FieldElement(model.getElementAt(model.getSize() - 1).toString());
	}

	/**
	 * Apply the input fields to the selected element
	 */
	static void applyInputToSelection(final PatternEditorPanel panel) {
		// Nothing happens without a selection. A text box takes the text input, and a field box
		// takes the value input as its message. A new-line box is not changed but is still
		// repainted and refreshed.
		final DraggableBox selected = panel.patternList.getSelectedElement();
		if (selected != null) {
			if (selected instanceof LiteralPart) {
				selected.setText(panel.textInput.getText());
			} else if (selected instanceof FieldElement) {
				((FieldElement) selected).setMessage(panel.fieldValueInput.getText());
			}
			panel.patternList.repaint();
			panel.refreshState();
		}
	}
}
