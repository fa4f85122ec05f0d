/*
 * Concrete entry panel adding nothing to BaseEntryPanel beyond forwarding the request.
 */
package unnamed;

public final class SubPanel extends BaseEntryPanel {

	public SubPanel(ProgressRequest request) {
			
		super(request);
	}

}
