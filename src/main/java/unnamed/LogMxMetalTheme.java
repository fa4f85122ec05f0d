package unnamed;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Metal theme-based look-n-feel override to use Verdana fonts.
 */
public final class LogMxMetalTheme extends DefaultMetalTheme {
    /** for specific font. */
    private Font baseFont = null;

    /** Plain font UI resource. */
    private FontUIResource plainFont = null;

    /** Bold font UI resource. */
    private FontUIResource boldFont = null;

    /** Default font used by this theme. */
    public static final Font defaultFont = new Font("Verdana", Font.PLAIN, 11);

    /** Primary 1 color. */
    public static final ColorUIResource primary1Color =
        new ColorUIResource(0x8d, 0x85, 0x29);

    /** Primary 2 color. */
    public static final ColorUIResource primary2Color =
        new ColorUIResource(0xff, 0xfe, 0xf1);

    /** Primary 3 color. */
    public static final ColorUIResource primary3Color =
        new ColorUIResource(0xec, 0xe8, 0xce);

    /** Secondary 1 color. */
    public static final ColorUIResource secondary1Color =
        new ColorUIResource(0x82, 0x82, 0x82);

    /** Secondary 2 color. */
    public static final ColorUIResource secondary2Color =
        new ColorUIResource(0xb4, 0xb4, 0xb4);

    /** Secondary 3 color. */
    public static final ColorUIResource secondary3Color =
        new ColorUIResource(0xe0, 0xe0, 0xe0);

    /**
     * Create metal theme-based look-n-feel override.
     */
    public LogMxMetalTheme() {
        // The default font is 11-point plain. Setting it here means the font getters never return
        // null.
        setBaseFont(defaultFont);
    }

    /**
     * Set a specific base font to use in look-n-feel.
     * @param font specific font
     */
    public final void setBaseFont(final Font font) {
        // The font must not be null, because both UI resources below are built from it.
        baseFont = font;

        // Both resources are rebuilt on every call, so the getters below always return the current
        // base font.
        plainFont = new FontUIResource(baseFont);
        // The bold variant is served only through getBoldFont; every overridden text getter
        // returns the plain font.
        boldFont = new FontUIResource(baseFont.deriveFont(Font.BOLD));
    }

    /**
     * @return bold variant of the base font
     */
    public final FontUIResource getBoldFont() {
        return boldFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontUIResource getControlTextFont() {
        // Control, menu, system, sub, user and window title text all share this one plain font.
        return plainFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontUIResource getMenuTextFont() {
        return plainFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontUIResource getSystemTextFont() {
        return plainFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontUIResource getSubTextFont() {
        return plainFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontUIResource getUserTextFont() {
        return plainFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontUIResource getWindowTitleFont() {
        return plainFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColorUIResource getPrimary1() {
        // Colors are ColorUIResource constants, so a later look-and-feel change can replace them
        // like any other default.
        return primary1Color;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColorUIResource getPrimary2() {
        return primary2Color;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColorUIResource getPrimary3() {
        return primary3Color;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColorUIResource getSecondary1() {
        return secondary1Color;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColorUIResource getSecondary2() {
        return secondary2Color;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColorUIResource getSecondary3() {
        return secondary3Color;
    }
}
