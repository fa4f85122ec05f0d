package unnamed;

/**
 * Runnable that asks the panel's owner for its export options.
 */
final class RefreshRunnable implements Runnable {
    /** Owner dialog. */
    private CsvExportPanel owner;

    /**
     * Create the runnable.
     * @param owner owner CSV export Dialog
     */
    RefreshRunnable(final CsvExportPanel owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void run() {
        // The returned options are discarded. Only the call on the panel's owner matters here.
        owner.owner.getExportOptions();
    }
}
