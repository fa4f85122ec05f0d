package unnamed;

import javax.swing.JComboBox;

/**
 * Editable combo box of the main window: typed text is kept as the selection when the field loses
 * the focus, and opening the list lets the main window refresh its entries again.
 */
@SuppressWarnings("serial")
final class ParserEditor extends JComboBox
{
	/** Main window whose entry refreshes the list re-enables. */
	final MainWindow parserTree;

	ParserEditor(MainWindow window)
	{
		this.parserTree = window;
		setEditable(true);
		getEditor().getEditorComponent().addFocusListener(new ParserFocusListener(this));
		addPopupMenuListener(new PopupRefreshListener(this));
	}

	/**
	 * Makes the text typed in the editor the selected item.
	 */
	static void commitEdit(ParserEditor editor)
	{
		editor.setSelectedItem(editor.getEditor().getItem());
	}
}
