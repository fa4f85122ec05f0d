package unnamed;

/**
 * Listener of an input: a class picked in a PackageTree, or text typed in a field. An
 * implementation overrides the events of the input it listens to; the others do nothing.
 */
interface FieldListener
{
	/**
	 * A class was picked.
	 *
	 * @param message full name of the class (several are separated by ";")
	 */
	default void addMessage(String message)
	{
	}

	/**
	 * Called after a pick, to bring the owner up to date.
	 */
	default void clickButton()
	{
	}

	/**
	 * The text of the field changed.
	 */
	default void onTextChanged(String text)
	{
	}

	/**
	 * Enter was pressed in the field.
	 */
	default void onEnter()
	{
	}
}
