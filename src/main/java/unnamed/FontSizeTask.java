/*
 * Runnable that selects, in the panel's font combo box, the application UI font derived at 20
 * points.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

final class FontSizeTask implements Runnable
{
	private FontSettingsPanel panel;
	
	FontSizeTask(FontSettingsPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void run()
	{
		panel.fontCombo.setSelectedItem(AppConfig.uiFont.deriveFont(20.0f));
	}
}
