package unnamed;

/**
 * Holds temporarily sample pane state information
 */
public class SampleState {
	/**
	 * Modified flag
	 */
	public boolean modified = false;

	/**
	 * Sample text
	 */
	public String sampleText = null;

	/**
	 * Constructor
	 */
	public SampleState(final ParserTestPanel editor) {
	}
}
