package unnamed;

/**
 * Recolors the default directory field after each edit.
 */
final class DirFieldListener implements Runnable {

    private OptionsPanel panel;

    DirFieldListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        OptionsPanel.checkDefaultDir(panel);
    }
}
