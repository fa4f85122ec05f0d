/*
 * Asks ChangeCallback to expand the selected parser. If children come back, the selected row is
 * replaced by one descriptor per child, in order and at the same position, then the parsers are
 * refreshed and the owner is marked modified. A null result changes nothing.
 */
package unnamed;

/**
 * Replaces the selected parser with the parsers it expands to.
 */
final class ExpandParserThread extends Thread {

	private ChangeCallback owner;


	ExpandParserThread(ChangeCallback owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public final void run() {
		int to = owner.parserTable.getSelectedRow();
		ParserDefinition nestedParser = owner.parserTable.getSelectedItem().parser;
		ParserDefinition[] children = ChangeCallback.expandParser(owner, nestedParser);
		
		if (children != null) {
			this.owner.parserTable.getItems().remove(to);
			for (int i = 0; i < children.length; i++) {
				this.owner.parserTable.insertItem(new ParserDescriptor(children[i]), to + i);
			}
			this.owner.refreshParsers();
			ChangeCallback.setModified(owner, true);
		}

	}

}
