package unnamed;

/**
 * Runnable that refreshes the OK button of the panel's owner.
 */
final class RefreshRunnable implements Runnable {
    /** Owner dialog. */
    private ExportPanel owner;

    /**
     * Create the runnable.
     * @param owner owner export panel
     */
    RefreshRunnable(final ExportPanel owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public final void run() {
        // Rechecks the OK button of the panel's owner after a field of the panel changed.
        owner.owner.updateOkButton();
    }
}
