/*
 * Builds one shared, always-on-top find window and turns its inputs into a search run. The
 * constructor lays out a text combo, scope radios, a field checkbox panel, options and
 * result-display radios, then restores choices saved in AppConfig. showDialog calls
 * refreshEntries, which recounts the current tab's entries and rebuilds one checkbox per column.
 * commitSearch rate-limits runs and calls runSearch, which writes the choices back to AppConfig,
 * gathers the scoped entries and ticked fields, builds a ProgressListener and passes it to
 * SearchManager with the result mode.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.LogMX;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class FindDialog2 extends JFrame {
				
	/**
	 * Single shared dialog, built on the first getOrCreateInstance call with the main window as
	 * its view.
	 */
	private static FindDialog2 instance = null;
	
	MainWindow logView = null;

	JComboBox searchCombo = null;
	JButton okButton = null;
	
	private JRadioButton allEntriesRadio = new JRadioButton();
	private JRadioButton displayedEntriesRadio = new JRadioButton();
	private JRadioButton selectedEntriesRadio = new JRadioButton();
	
	private JPanel fieldsPanel = null;
	
	/**
	 * One box per session column in column order; empty until refreshEntries fills it, and the
	 * first six positions map onto the saved ID, date, thread, class, level and text flags.
	 */
	ParameterCheckBox[] fieldCheckBoxes = new ParameterCheckBox[0];
	
	private JCheckBox caseSensitiveBox = new JCheckBox("Case sensitive");
	private JCheckBox wrapSearchBox = new JCheckBox("Wrap search");
	
	JCheckBox regexBox = new JCheckBox("Regular expressions");
	
	private JRadioButton asFoundRadio = new JRadioButton("As 'found'"),

	asFoundMarkedRadio = new JRadioButton("As 'found' + 'marked'");
	
	private JRadioButton newTabRadio = new JRadioButton("In a new file tab");
	
	final static String regexpHelpUrl = LogMX.getHelpDir() + "regexp-search.html";
		
	/**
	 * Result display mode: 0 as found, 1 as found plus marked, 2 in a new tab; recomputed on each
	 * runSearch and saved to AppConfig.
	 */
	private int resultMode = 0;
	
	// time of the last committed search, -1 if none yet
	long lastSearchTime = -1L;
		
	/**
	 * Construct non-modal find dialog
	 */
	private FindDialog2(MainWindow logView2)  {
		
		super("Find");

		this.logView = logView2; 

		this.setAlwaysOnTop(true);
		
		addWindowListener(new SearchWindowActivationListener(this));

		
		final EmptyBorder emptyBorder = new EmptyBorder(4, 8, 4, 10);
		
		final JPanel topPanel = new JPanel();
		topPanel.setBorder(emptyBorder);		

		searchCombo = new JComboBox();
		searchCombo.setEditable(true);
		
		// react to user enter Event in combo box
		searchCombo.getEditor().addActionListener(new SearchOnSelectionListener(this));

		// with JTextField, use DocumentListener to react when user changes text
		Component editorComponent = 
			searchCombo.getEditor().getEditorComponent();
		
		// Records whether text edits can be tracked, which decides below whether OK starts
		// disabled.
		boolean refreshWithTextField = false;
		
		// Only a text-field editor has a document to listen to; any other editor gets no live
		// refresh on typing.
		if (editorComponent instanceof JTextField) {
			
			refreshWithTextField = true;

			final JTextField editor = (JTextField) editorComponent; 
			
			// take care of later change events from now on
			editor.getDocument().addDocumentListener(
					GuiUtils.createDocumentListener(new SearchRefreshTask(this)));
		}
		
		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2,2,2,2);
		c.fill = GridBagConstraints.HORIZONTAL;
		UiHelper.gridLayout(topPanel, 
				new Component[] {new JLabel("Text to find: "), searchCombo}, 1, c);
		
		

		// scope panel
		final JPanel scopePanel = new JPanel();
		final TitledBorder scopeGroupBorder = new TitledBorder("Search scope");
		scopePanel.setBorder(new CompoundBorder(emptyBorder, scopeGroupBorder));
		
		final ButtonGroup scopeGroup = new ButtonGroup();
		scopeGroup.add(allEntriesRadio);
		scopeGroup.add(displayedEntriesRadio);
		scopeGroup.add(selectedEntriesRadio);
		allEntriesRadio.setSelected(true);

		allEntriesRadio.setHorizontalAlignment(SwingConstants.CENTER);
		displayedEntriesRadio.setHorizontalAlignment(SwingConstants.CENTER);
		selectedEntriesRadio.setHorizontalAlignment(SwingConstants.CENTER);
	
		UiHelper.gridLayout(scopePanel, new Component[] {
			allEntriesRadio, displayedEntriesRadio, selectedEntriesRadio}, -1, c);

		// field panel		
		final JPanel fieldPanel = new JPanel(new BorderLayout(0,0));
		final TitledBorder fieldGroupBorder = 
			new TitledBorder("Fields to search in");
		fieldPanel.setBorder(new CompoundBorder(emptyBorder, fieldGroupBorder));

		// panel holding the field check boxes
		fieldsPanel = new JPanel();
		fieldsPanel.setBorder(new EmptyBorder(0, 18, 0, 0));
		fieldPanel.add(fieldsPanel, BorderLayout.CENTER);
					

		// option panel
		final JPanel optionPanel = new JPanel();
		final TitledBorder optionPanelBorder = new TitledBorder("Options");
		optionPanel.setBorder(new CompoundBorder(emptyBorder, optionPanelBorder));

		caseSensitiveBox.setSelected(true); 
		caseSensitiveBox.setHorizontalAlignment(SwingConstants.CENTER);
		wrapSearchBox.setHorizontalAlignment(SwingConstants.CENTER);
		regexBox.setHorizontalAlignment(SwingConstants.CENTER);
		regexBox.addItemListener(new RegexToggleListener(this));
				
		final JLabel helpLabel = new JLabel(GuiUtils.helpIcon);
		helpLabel.setCursor(GuiUtils.handCursor);
		helpLabel.setToolTipText("Tell me more about regular expressions");
		helpLabel.addMouseListener(new RegexHelpClickListener(this));

		final JPanel regexReplacePanel = new JPanel(new FlowLayout(FlowLayout.LEFT,1,1));
		regexReplacePanel.add(regexBox);
		regexReplacePanel.add(helpLabel);
	
		UiHelper.gridLayout(optionPanel, new Component[] {
				caseSensitiveBox, wrapSearchBox, regexReplacePanel}, -1, c);

		final JPanel resultDisplayPanel = new JPanel();
		final TitledBorder resultDisplayPanelBorder = new TitledBorder("Search result display");
		resultDisplayPanel.setBorder(new CompoundBorder(emptyBorder, resultDisplayPanelBorder));

		final ButtonGroup resultDisplayGroup = new ButtonGroup();
		resultDisplayGroup.add(asFoundRadio);
		resultDisplayGroup.add(asFoundMarkedRadio);
		resultDisplayGroup.add(newTabRadio);
		
		asFoundRadio.setHorizontalAlignment(SwingConstants.CENTER);
		asFoundMarkedRadio.setHorizontalAlignment(SwingConstants.CENTER);
		newTabRadio.setHorizontalAlignment(SwingConstants.CENTER);
		
		UiHelper.gridLayout(resultDisplayPanel, new Component[] {
				asFoundRadio, asFoundMarkedRadio, newTabRadio}, -1, c);
	
		final JPanel middlePanel = new JPanel();
		final GridBagConstraints c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.BOTH;
		c2.weighty = 1.0;
		UiHelper.gridLayout(middlePanel, new Component[][] {
			new Component[] {scopePanel},
			new Component[] {fieldPanel},
			new Component[] {optionPanel},
			new Component[] {resultDisplayPanel}			
		}, -1, c2);

		final AbstractAction cancelAction = 
			new CloseDialogAction(this, "Cancel");
		
		final JButton cancelButton = new JButton(cancelAction);
		okButton = new JButton("OK");
		// With a document listener attached, OK starts disabled until text changes re-evaluate it;
		// without one, nothing registered here would enable it later, so it starts enabled.
		okButton.setEnabled(! refreshWithTextField);
		okButton.addActionListener(new SearchCommitListener(this));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);

		// At this point fieldCheckBoxes is still the empty array, so nothing is set; the saved
		// flags take effect once refreshEntries creates the boxes.
		this.loadFieldSelections();

		// initialize selected result display radio
		if (AppConfig.findOptionResultDisplayMode == 1) {

			// Mode 1 selects 'found + marked', mode 2 the new tab, and any other stored value, 0
			// included, falls to 'as found'.
			asFoundMarkedRadio.setSelected(true);

		} else if (AppConfig.findOptionResultDisplayMode == 2) {

			newTabRadio.setSelected(true);

		} else {
			
			asFoundRadio.setSelected(true);
		}

		// The saved value overrides the case-sensitive default set earlier.
		caseSensitiveBox.setSelected(AppConfig.findOptionCaseSensitive);
		wrapSearchBox.setSelected(AppConfig.findOptionWrap);
		regexBox.setSelected(AppConfig.findOptionRegexp);
		
		// layout the dialog
		this.getContentPane().add(topPanel, BorderLayout.NORTH);
		this.getContentPane().add(middlePanel, BorderLayout.CENTER);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// default/cancel button behavior
		okButton.setDefaultCapable(true);
		// Enter in the window presses OK unless the focused component consumes the key itself.
		this.getRootPane().setDefaultButton(okButton);

		// Escape runs the same action as the Cancel button.
		UiHelper.bindEscapeKey(getRootPane(), cancelAction);

		// initial size
		this.setSize(500, 400);

		// Called after setSize, so any bounds it applies win over the 500 by 400 default.
		GuiUtils.applyFrameBounds(this);
		
		UiHelper.centerOver(this, logView2);

	}
	
	/**
	 * Does not create the dialog; null until getOrCreateInstance has run once.
	 */
	public static FindDialog2 getInstance() {
		return instance;
	}
	
	/**
	 * Creates the dialog only on the first call; every later call returns the same object.
	 */
	public static FindDialog2 getOrCreateInstance() {
		
		if (instance == null) {
			instance = new FindDialog2(MainWindow.getInstance());		
		}
		
		return instance;
	}
	
	/**
	 * Make the dialog appear.
	 *
	 */
	public final void showDialog() {
		
		// Passing true rebuilds the field boxes from the current columns on every opening, so
		// column changes between openings are picked up.
		this.refreshEntries(logView.getCurrentTab(), true);
		
		this.setVisible(true);

	}
	
	
	
	/**
	 * Index-to-flag mapping: 0 ID, 1 date, 2 thread, 3 class, 4 level, 5 text; boxes past index 5
	 * keep their current state.
	 */
	private void loadFieldSelections() {

		for (int i = 0; i < fieldCheckBoxes.length; i++) {
			
			switch(i) {
				case 0: fieldCheckBoxes[i].setSelected(AppConfig.findFieldID);
				break;
				case 1: fieldCheckBoxes[i].setSelected(AppConfig.findFieldDate);
				break;
				case 2: fieldCheckBoxes[i].setSelected(AppConfig.findFieldThread);
				break;
				case 3: fieldCheckBoxes[i].setSelected(AppConfig.findFieldClass);
				break;
				case 4: fieldCheckBoxes[i].setSelected(AppConfig.findFieldLevel);
				break;
				case 5: fieldCheckBoxes[i].setSelected(AppConfig.findFieldText);
				break;
			}
		}
			
	}

	/**
	 * Relabels the scope radios with entry counts for the given tab and, when recreatePanel is
	 * set, replaces the field boxes. An empty-type tab gets -1 for every count.
	 */
	public final void refreshEntries(final FileContext fctx, final boolean recreatePanel) {
				
		int numAll = 0;
		int numVisible = 0;		
		int numMarked = 0;

		if (fctx.isEmptyType()) {

			numAll = -1;
			numVisible = -1;
			numMarked = -1;

		} else {
			
			// calc summaries
			numAll = fctx.entries.size();
			numVisible = fctx.filteredEntries.size();
			// The 'selected' count is the table's selected row count, so this scope tracks the
			// current row selection.
			numMarked = fctx.view.getSelectedRowCount();
		}
		
		this.allEntriesRadio.setText(GuiUtils.formatHtmlLabel("All file entries", 
				numAll, allEntriesRadio.isEnabled()));
		
		this.displayedEntriesRadio.setText(GuiUtils.formatHtmlLabel("Displayed entries", 
				numVisible, displayedEntriesRadio.isEnabled()));

		// Enabled or disabled before its label is formatted, so the label reflects the new state;
		// 0 or -1 selected rows disable it.
		this.selectedEntriesRadio.setEnabled(numMarked > 0);
		this.selectedEntriesRadio.setText(
				GuiUtils.formatHtmlLabel("Selected entries", 
						numMarked, selectedEntriesRadio.isEnabled()));
		
		// If the selected-entries scope is active but nothing is selected, scope falls back to all
		// entries instead of staying on a disabled radio.
		if (numMarked <= 0 && selectedEntriesRadio.isSelected()) allEntriesRadio.setSelected(true);
		
		if (recreatePanel) { 
			
			// read log fields
			final List lfvList = logView.getSessionManager().getColumns();

			// The array is replaced as a whole; old boxes go away with the panel content cleared
			// below.
			fieldCheckBoxes = new ParameterCheckBox[lfvList.size()];
			
			for (int i = 0; i < lfvList.size(); i++) {
				
				fieldCheckBoxes[i] = new ParameterCheckBox(
						(LogFieldValue) lfvList.get(i)); 
				fieldCheckBoxes[i].addItemListener(new SearchRefreshListener(this));
			}				
			
	
			final GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(2,2,2,2);
			c.fill = GridBagConstraints.HORIZONTAL;
			
			// Old boxes must be removed before laying out the new array, otherwise both sets would
			// appear.
			fieldsPanel.removeAll();
			UiHelper.gridLayout(fieldsPanel, GuiUtils.splitIntoRows(
					fieldCheckBoxes, 3), -1, c);
			
			// Revalidate and repaint because the panel content changes while the window may
			// already be showing.
			fieldsPanel.invalidate();
			fieldsPanel.validate();
			fieldsPanel.repaint();

			// bring field selections back from settings
			this.loadFieldSelections();
		}
						
	}
	
	
	/* package */ final boolean runSearch() {

		
		// 'found + marked' is tested before 'new tab'; with neither chosen the mode is 0.
		if (asFoundMarkedRadio.isSelected()) {
			
			resultMode = 1;
			
		} else if (newTabRadio.isSelected()) {
			
			resultMode = 2;
			
		} else {

			resultMode = 0;
		}
		
		// remember checked fields
		for (int i = 0; i < fieldCheckBoxes.length; i++) {
			
			// Saves with the same index-to-flag mapping that loadFieldSelections reads, so ticks
			// survive the next rebuild.
			final boolean isSelected = fieldCheckBoxes[i].isSelected(); 
			
			switch(i) {
				case 0: 
					AppConfig.findFieldID = isSelected;
					break;
				case 1: 
					AppConfig.findFieldDate = isSelected;
					break;
				case 2: 
					AppConfig.findFieldThread = isSelected;
					break;
				case 3: 
					AppConfig.findFieldClass = isSelected;
					break;
				case 4: 
					AppConfig.findFieldLevel = isSelected;
					break;
				case 5: 
					AppConfig.findFieldText = isSelected;
					break;
			}
		}
			
		// Options are stored before the search is built, so they persist even when building it
		// fails below.
		AppConfig.findOptionCaseSensitive = caseSensitiveBox.isSelected();
		AppConfig.findOptionWrap = wrapSearchBox.isSelected();
		AppConfig.findOptionRegexp = regexBox.isSelected();		
		AppConfig.findOptionResultDisplayMode = resultMode;
											
		List searchedEntries = null;
						
		// Scope radios pick which entry list of the main window is searched.
		if (allEntriesRadio.isSelected()) {

			searchedEntries = logView.getEntries();
		
		} else if (displayedEntriesRadio.isSelected()) {
		
			searchedEntries = logView.getVisibleEntries();
		
		} else if (selectedEntriesRadio.isSelected()) {
		
			searchedEntries = logView.getSelectedEntries();
		}
		
		// collect selected fields
		List fields = new ArrayList();
		
		for (int i = 0; i < fieldCheckBoxes.length; i++) {

			if (fieldCheckBoxes[i].isSelected()) {
				
				// Each box yields the column value it was built from, so fields keep column order.
				fields.add(fieldCheckBoxes[i].getParameter());
			}
		}		

		// create and run search task
		ProgressListener listener = null;
		// Constructing the listener can fail: EvaluationException shows a message through
		// TextUtils, any other exception just returns false; both leave the dialog open.
		try {
			listener = new ProgressListener(
					getSearchText(), searchedEntries, fields, caseSensitiveBox.isSelected(), 
					wrapSearchBox.isSelected(), regexBox.isSelected());
			
		} catch (EvaluationException ee) {
			TextUtils.showUnavailableMessage(this);
			return false;
			
		} catch (Exception e) {

			return false;
		}
		
		if (! listener.getQuery().isEmpty()) {
						 		
			// hide the dialog for a non-empty query
			this.setVisible(false);
		}

		
		// Runs even for an empty query; only the visibility and return value differ.
		SearchManager.getInstance().runSearch(listener, resultMode); 
					
		// return true only if we have a non-empty query
		if (! listener.getQuery().isEmpty()) {
			return true;	
		} else {
			return false;
		}
		
	}
	
	/**
	 * @return user entered search text.
	 */
	public final String getSearchText() {
		
		// Reads the editor's current item rather than the selected list entry, so typed text
		// counts before it is committed.
		return (String) searchCombo.getEditor().getItem();
	}
	
	/**
	 * @return string describing selected scope.
	 */
	public final String getScopeText() {
		
		// Phrase for the active scope; when no scope radio is selected it logs to stderr and
		// returns an empty string.
		if (allEntriesRadio.isSelected()) {
			
			return "all file entries";
			
			
		} else if (displayedEntriesRadio.isSelected()) {

			return "displayed entries";
			
			
		} else if (selectedEntriesRadio.isSelected()) {

			return "selected entries";
		}
		
		System.err.println("No suitable searched scope");

		return "";
		
	}
	
	// runs the search if OK is enabled and the last search is at least 500 ms ago
	static void commitSearch(FindDialog2 dialog) {
		
		// lastSearchTime starts at -1, so the first commit always passes; after a commit at 1000
		// ms, further commits are ignored until 1500 ms.
		if (dialog.okButton.isEnabled() 
				&& System.currentTimeMillis() - dialog.lastSearchTime >= 500L) {
			
			// The text enters the recent list before the run, even if runSearch then returns
			// false.
			AppConfig.addRecentSearch(dialog.getSearchText());
			
			if (dialog.runSearch()) {
				dialog.setVisible(false);
			}
			
			// Updated whether or not the search succeeded, so a failed attempt also starts the 500
			// ms wait.
			dialog.lastSearchTime = System.currentTimeMillis();
		}
	}
	
	// OK is enabled only with search text and at least one selected field
	static void refreshOkButton(FindDialog2 dialog) {
		
		// Blank or whitespace-only text disables OK; other text enables it provisionally, and the
		// loop below keeps it only if some field is ticked.
		dialog.okButton.setEnabled(! dialog.getSearchText().trim().equals(""));
		
		for (int i = 0; i < dialog.fieldCheckBoxes.length; i++) {
			
			if (dialog.fieldCheckBoxes[i].isSelected()) {
				return;
			}
		}
		
		// Reached only when no box is ticked, including when there are no boxes at all.
		dialog.okButton.setEnabled(false);
	}

}
