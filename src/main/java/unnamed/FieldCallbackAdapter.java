/*
 * Sends field text changes to the dialog's textChanged, and makes Enter click the dialog's default
 * button.
 */
package unnamed;

final class FieldCallbackAdapter implements FieldListener {
	private ConfigDialog owner;

	FieldCallbackAdapter(final ConfigDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onTextChanged(final String s) {
		owner.textChanged(s);
	}

	@Override
	public final void onEnter() {
		owner.defaultButton.doClick();
	}
}
