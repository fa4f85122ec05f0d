package unnamed;

/**
 * Run on each edit of the directory field: OK needs a non-blank directory.
 */
final class DirectoryDocumentListener implements Runnable {
    private WorkspaceElementDialog dialog;

    DirectoryDocumentListener(WorkspaceElementDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        dialog.updateOkButton();
    }
}
