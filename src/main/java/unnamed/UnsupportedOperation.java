/*
 * Entry panel whose execute method always throws EvaluationException instead of returning a dialog
 * result.
 */
package unnamed;

public final class UnsupportedOperation extends BaseEntryPanel {
	UnsupportedOperation(ProgressRequest p) {
		super(p);
	}

	@Override
	public final DialogResult execute() throws EvaluationException {
		throw new EvaluationException();
	}
}
