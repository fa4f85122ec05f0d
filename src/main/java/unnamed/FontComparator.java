package unnamed;

import java.awt.Font;
import java.util.Comparator;

/**
 * Orders the fonts of one family: plain before bold/italic, then shorter names first, so the
 * first one stands for the family.
 */
final class FontComparator implements Comparator<Font> {

    FontComparator(FontSettingsPanel panel) {
    }

    @Override
    public final int compare(Font f1, Font f2) {
        if (f1.getStyle() != f2.getStyle()) {
            return f1.getStyle() - f2.getStyle();
        }
        return f1.getFontName().length() - f2.getFontName().length();
    }
}
