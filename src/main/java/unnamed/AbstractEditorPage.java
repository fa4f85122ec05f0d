package unnamed;

import com.tortaria.logmx.mgr.LogFileParser;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A tab of the parser dialog: it edits one kind of parser and gives the definitions and the
 * parser it describes. Each page has its own locale combo.
 */
public abstract class AbstractEditorPage extends JPanel
{
    /** Dialog holding this page: name field, OK button, description. */
    protected AddParserDialog provider = null;

    private final JComboBox localeCombo;

    protected AbstractEditorPage(AddParserDialog provider)
    {
        this.provider = provider;
        Locale[] locales = Locale.getAvailableLocales();
        Arrays.sort(locales, Comparator.comparing(Locale::toString));
        localeCombo = new JComboBox(locales);
        localeCombo.setSelectedItem(Locale.getDefault());
        // Dates are read with the locale, so the test is run again when it changes.
        localeCombo.addActionListener(e -> provider.refreshDescription());
    }

    /**
     * Panel with the locale combo, placed by the page.
     */
    protected final JPanel buildComboPanel()
    {
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(new JLabel("Locale (for dates):"), BorderLayout.WEST);
        panel.add(localeCombo, BorderLayout.CENTER);
        return panel;
    }

    protected final Locale getSelectedLocale()
    {
        return (Locale) localeCombo.getSelectedItem();
    }

    protected final void setSelectedLocale(Locale locale)
    {
        localeCombo.setSelectedItem(locale == null ? Locale.getDefault() : locale);
    }

    /** Updates the OK button for the page's content. */
    protected abstract void refresh();

    /** Definitions described by the page. */
    protected abstract ParserDefinition[] getOptions();

    /** Fills the page from a definition, or empties it for null. */
    protected abstract void setOption(ParserDefinition parser);

    /** Called when the page is left. */
    protected abstract void updateView();

    /** Parser described by the page, or null. */
    public abstract LogFileParser getParser();
}
