package unnamed;

/**
 * A double-click on an existing level takes its color (already selected by the click) and
 * confirms the level editor.
 */
final class EditLevelTask implements Runnable {

    private DoubleClickAdapter2 adapter;

    EditLevelTask(DoubleClickAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (adapter.entries.okButton.isEnabled()) {
            adapter.entries.okButton.doClick();
        }
    }
}
