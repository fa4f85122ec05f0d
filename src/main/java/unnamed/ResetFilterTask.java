package unnamed;

import com.tortaria.logmx.AppConfig;

/**
 * After the custom filter prompt was cancelled (and every font listed again), selects the current
 * UI font again, at the 20 points size of the list.
 */
final class ResetFilterTask implements Runnable {

    private FontSettingsPanel panel;

    ResetFilterTask(FontSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.fontCombo.setSelectedItem(AppConfig.uiFont.deriveFont(20.0f));
    }
}
