package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingSettings;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Encoding card of the open dialog: the encoding used to read the files, starting from the
 * preset or else the encoding of the options.
 */
public final class TailModePanel extends JPanel {
	private EncodingSelector selector = new EncodingSelector(false, null, 10);
	private EncodingSettings preset = null;

	TailModePanel(OpenFileDialog owner) {
		super(new BorderLayout());
		this.add(this.selector, BorderLayout.CENTER);
		this.setBorder(new EmptyBorder(5, 20, 5, 5));
		this.reload();
	}

	final void reload() {
		this.selector.setEncoding(this.preset != null ? this.preset : AppConfig.encodingSettings);
	}

	final void setPreset(EncodingSettings settings) {
		this.preset = settings;
		this.reload();
	}

	final void applyTo(AutoRefreshRequest request) {
		request.encoding = this.selector.getEncoding();
	}
}
