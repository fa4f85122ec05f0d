package unnamed;

import java.awt.Font;
import java.util.Comparator;

/**
 * Orders fonts by family name, ignoring case.
 */
final class FontNameComparator implements Comparator<Font> {

    FontNameComparator(FontSettingsPanel panel) {
    }

    @Override
    public final int compare(Font f1, Font f2) {
        return f1.getFamily().compareToIgnoreCase(f2.getFamily());
    }
}
