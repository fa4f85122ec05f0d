package unnamed;

/**
 * Async execution.
 */
final class AsyncRunner implements Runnable {
    /** Email alert dialog. */
    private EmailAlertDialog owner;

    /**
     * Run asynchronously.
     * @param owner dialog owner
     */
    AsyncRunner(final EmailAlertDialog owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // Lets asyncCheck run on whichever thread executes this runnable.
        owner.asyncCheck();
    }
}
