/*
 * A Runnable that calls the config dialog's refresh when it runs.
 */
package unnamed;

final class RefreshTask4 implements Runnable {
	private ConfigDialog owner;

	RefreshTask4(final ConfigDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.refresh();
	}
}
