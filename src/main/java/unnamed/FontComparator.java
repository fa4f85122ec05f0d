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
        // Every face reports style PLAIN: the plain one is the face a PLAIN font of its family uses.
        int style1 = f1.getFontName().equals(new Font(f1.getFamily(), Font.PLAIN, 1).getFontName()) ? 0 : 1;
        int style2 = f2.getFontName().equals(new Font(f2.getFamily(), Font.PLAIN, 1).getFontName()) ? 0 : 1;
        if (style1 != style2) {
            return style1 - style2;
        }
        return f1.getFontName().length() - f2.getFontName().length();
    }
}
