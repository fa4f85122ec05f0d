package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import com.tortaria.logmx.business.EncodingSettings;

/**
 * Panel used to choose the encoding and the font
 *
 */
public final class FontSettingsPanel extends BaseOptionsPanel
{

    /**
     * Liste décrivant les encodages disponibles
     */
    private EncodingSelector encodingSelector = null;

    /**
     * Encoding sauvegardé pour détecter les changements d'encoding
     */
    private EncodingSettings savedEncoding = null;

    /**
     * Font sauvegardée pour détecter les changements de font
     */
    private Font savedFont = null;

    /**
     * Choix de la font
     */
    JComboBox fontCombo = new JComboBox();

    /**
     * Choix de la taille de la font
     */
    private JComboBox sizeCombo = new JComboBox(fontSizes);

    /**
     * Choix du filtre à appliquer sur la liste des fontes
     */
    private JComboBox filterCombo = new JComboBox(filterNames);

    /**
     * Liste de toutes les fonts disponibles sur cette machine
     */
    private List<Font> fonts = new ArrayList<Font>();

    /**
     * Note affichée en bas du panel
     */
    private JTextArea hintArea = null;

    /**
     * @param parent OptionsDialog
     */
    public FontSettingsPanel(OptionsDialog parent)
    {
        // Only stores the parent. buildUi must run before any method that uses encodingSelector or
        // hintArea.
        super(parent);
    }

    /**
     * Les différents font filters proposés dans la GUI.
     */
    private static final String[] filterNames = new String[9];
    static {
        // Index 0 is "no filter" and index 8 is the custom entry; refreshFontCombo relies on both
        // positions. CharsetFilters names fill indices 1 to 7, and its index 0 is not copied. More
        // than 9 names would overrun the array.
        filterNames[0] = "(no filter)";

        for (int i = 1; i < CharsetFilters.names.length; i++) {
            filterNames[i] = CharsetFilters.names[i];
        }

        filterNames[8] = " < Custom... >";
    }

    /**
     * Tailles de fonts disponibles
     */
    private static final String[] fontSizes = { "8", "9", "10", "11", "12",
                                                "13", "14", "15", "16", "17",
                                                "18", "19"
                                              };

    /**
     * Method buildUi
     */
    public final void buildUi()
    {
        EmptyBorder selectorBorder = new EmptyBorder(10, 4, 10, 4);
        encodingSelector = new EncodingSelector(false, selectorBorder, 10);
        encodingSelector.init();
        encodingSelector.setBorder(new TitledBorder(
                                           "Encoding to use when reading files"));

        // Chargement de la liste des fonts disponibles sur cet OS
        loadFontList();

        // Construction de l'UI
        fontCombo.setRenderer(new FontCellRenderer(this));

        // Nine rows equals the number of filter entries, so the list opens without scrolling.
        filterCombo.setMaximumRowCount(9);
        filterCombo.addItemListener(new FilterComboListener(this)); // ItemListener

        EmptyBorder indentBorder = new EmptyBorder(0, 10, 0, 0);

        JPanel sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 10));
        sizePanel.add(new JLabel("Font to use: "));
        sizePanel.add(fontCombo);
        sizePanel.add(new JLabel("    Font size: "));
        sizePanel.add(sizeCombo);
        sizePanel.setBorder(indentBorder);

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 10));
        filterPanel.add(new JLabel("Filter above list with compatible fonts filter: "));
        filterPanel.add(filterCombo);
        filterPanel.setBorder(indentBorder);

        JPanel hintPanel = new JPanel(new BorderLayout(0, 0));
        JLabel hintIcon = new JLabel(GuiUtils.infoIcon);
        hintIcon.setVerticalAlignment(SwingConstants.TOP);
        hintArea = new JTextArea(
                        "You may change this font if you have selected the right encoding above but some characters are still not displayed correctly. If you don't know which font to choose, select \"SansSerif\" or \"Arial\".");
        hintArea.setEditable(false);
        hintArea.setLineWrap(true);
        hintArea.setWrapStyleWord(true);
        hintArea.setHighlighter(null);
        hintArea.setOpaque(false);
        hintArea.setBackground(hintPanel.getBackground());
        // hintArea must exist before its font is set.
        updateHintFont();
        hintPanel.add(hintIcon, BorderLayout.WEST);
        hintPanel.add(hintArea, BorderLayout.CENTER);

        // Regroupement global sous un panel "Main Font"
        JPanel mainFontPanel = new JPanel(new BorderLayout(0, 0));
        mainFontPanel.add(sizePanel, BorderLayout.NORTH);
        mainFontPanel.add(filterPanel, BorderLayout.CENTER);
        mainFontPanel.add(hintPanel, BorderLayout.SOUTH);
        mainFontPanel.setBorder(
                        new TitledBorder(
                                        "Font to use for all LogMX graphical elements"));

        // This needs fonts to be filled by loadFontList above, otherwise the combo stays empty.
        refreshFontCombo();

        setLayout(new BorderLayout(0, 10));
        add(encodingSelector, BorderLayout.NORTH);
        add(mainFontPanel, BorderLayout.CENTER);
        setBorder(new EmptyBorder(5, 5, 5, 5));
    }

    private void loadFontList()
    {
        GraphicsEnvironment envGraphics = GraphicsEnvironment.getLocalGraphicsEnvironment();

        Font[] availFonts = envGraphics.getAllFonts();
        MultiValueMap fontMap = new MultiValueMap();

        // On n'affiche pas des polices comme Wingdings ... sous Windows
        boolean isWindowsOs = TextUtils.isWindowsOs();

        for (int i = 0; i < availFonts.length; i++) {
            if (isWindowsOs) {
                // The US-locale name keeps the symbol-font check independent of the default
                // locale. These fonts are skipped only on Windows.
                String fontName = availFonts[i].getFontName(Locale.US).toLowerCase();
                if (fontName.equals("symbol") || fontName.startsWith("wingdings") ||
                    fontName.startsWith("webdings")) {
                    continue;
                }
            }

            // Fonts are grouped by family, and only one font per family is kept below.
            fontMap.put(availFonts[i].getFamily(), availFonts[i]);
        }

        // Parcourt la map
        Iterator fontIterator = fontMap.entries().iterator();
        // After sorting each family, its first font represents the whole family.
        FontComparator fontComparator = new FontComparator(this);

        while (fontIterator.hasNext()) {
            Map.Entry fontEntry = (Map.Entry)fontIterator.next();

            // Trie la liste des fonts de la famille
            Collections.sort((List)fontEntry.getValue(),
                             fontComparator);

            // On prend la première font de la liste triée
            Font foundFont = (Font)((List)fontEntry.getValue()).get(0);

            // On l'ajoute en taille 20
            fonts.add(foundFont.deriveFont(20f));
        }

        // Trie la liste des polices trouvées pour la présentation
        Collections.sort(fonts, new FontNameComparator(this));
    }

    /**
     * Rempli la combo qui liste les polices disponibles sur le système.
     */
    public final void refreshFontCombo()
    {
        // Récupère les fonts candidates
        DefaultComboBoxModel model = (DefaultComboBoxModel)fontCombo.getModel();
        // Each refresh rebuilds the model from fonts, so earlier filter results never remain.
        model.removeAllElements();

        int filterId = filterCombo.getSelectedIndex();
        String filterString = null;

        // With no filter every font is listed and the sansserif preselection below is skipped.
        if (filterId == 0) { // Pas de filtre
            Iterator it = fonts.iterator();

            while (it.hasNext()) {
                model.addElement((Font)it.next());
            }

            return;
        } else if (filterId == 8) { // Filtre custom
            filterString = JOptionPane.showInputDialog(parentWindow,
                                                       "Type a sample text that fonts must handle:\n(typed text may not be displayed correctly yet)",
                                                       "Test text",
                                                       JOptionPane.QUESTION_MESSAGE);

            // Cancelling the custom prompt reverts to "no filter"; the follow-up work runs later
            // on the event queue.
            if (filterString == null) { // Annulé par l'utilisateur
                filterCombo.setSelectedIndex(0);
                SwingUtilities.invokeLater(new ResetFilterTask(this));

                return;
            }
        } else { // Filtre prédéfini
            // The sample text is taken at the same index as the filter name, so samples and names
            // must stay aligned.
            filterString = CharsetFilters.samples[filterId];
        }

        Iterator it = fonts.iterator();

        while (it.hasNext()) {
            Font toTest = (Font)it.next();

            // canDisplayUpTo returns -1 only when the font can show the whole string, so partial
            // coverage is excluded.
            if (toTest.canDisplayUpTo(filterString) == -1) {
                model.addElement(toTest);
            }
        }

        // An empty result warns the user and reverts to "no filter" instead of leaving an empty
        // combo.
        if (model.getSize() == 0) {
            Dialogs.showWarning(
                            "No font matching current filter was found.\nCheck your filter or your system configuration.",
                            parentWindow);
            filterCombo.setSelectedIndex(0);
            SwingUtilities.invokeLater(new FontSizeTask(this));

            return;
        } else {
            // There is no break, so the last font whose name starts with "sansserif" wins. With no
            // match, the first font added stays selected, because DefaultComboBoxModel selects the
            // first element added to an empty model.
            for (int i = 0; i < model.getSize(); i++) {
                Font currentFont = (Font)model.getElementAt(i);

                // Si on trouve la police sans ambiguité on la sélectionne
                if (currentFont.getName().toLowerCase().startsWith("sansserif")) {
                    fontCombo.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Method getSelectedEncoding
     *
     * @return EncodingSettings
     */
    public final EncodingSettings getSelectedEncoding()
    {
        return encodingSelector.getEncoding();
    }

    /**
     * Method setSelectedEncoding
     *
     * @param ds of type EncodingSettings
     */
    public final void setSelectedEncoding(EncodingSettings ds)
    {
        // encodingSelector is null before buildUi, and calls made then are ignored.
        if (encodingSelector != null) {
            encodingSelector.setEncoding(ds);
        }
    }

    /**
     * Method getSelectedFont
     *
     * @return Font
     */
    public final Font getSelectedFont()
    {
        Font selectedFont = (Font)fontCombo.getSelectedItem();

        if (selectedFont == null) {
            return null;
        }

        // Combo entries are all 20pt, so the real size comes from sizeCombo. For example, Arial 20
        // with "12" selected returns Arial 12.
        return selectedFont.deriveFont(Float.parseFloat(sizeCombo.getSelectedItem()
                                                                 .toString()));
    }

    /**
     * Method setSelectedFont
     *
     * @param font Font
     */
    public final void setSelectedFont(Font font)
    {
        // List fonts are stored at 20pt, so the incoming font is derived to 20 to be equal to an
        // entry; a font equal to none (the theme's default, or one not installed) is added to the
        // list. A size outside 8–19 matches no item in sizeCombo and leaves its selection
        // unchanged.
        Font listFont = font.deriveFont(20f);
        if (!fonts.contains(listFont)) {
            fonts.add(listFont);
            fontCombo.addItem(listFont);
        }
        fontCombo.setSelectedItem(listFont);
        sizeCombo.setSelectedItem(font.getSize() + "");
    }

    /**
     * Method isEncodingChanged
     *
     * @return boolean
     */
    public final boolean isEncodingChanged()
    {
        // With no saved encoding, the encoding counts as changed.
        if (savedEncoding != null) {
            return (!savedEncoding.equals(encodingSelector.getEncoding())) ?
                   true : false;
        }

        return true; // aucun encoding sauvegardé
    }

    /**
     * Method saveEncoding
     *
     * @param isApply boolean
     */
    public final void saveEncoding(boolean isApply)
    {
        savedEncoding = encodingSelector.getEncoding();
    }

    /**
     * Method isFontChanged
     *
     * @return boolean
     */
    public final boolean isFontChanged()
    {
        if (savedFont != null) {
            Font actualSelection = getSelectedFont();

            // Null means filtering left no font; this is reported as unchanged so that no font
            // change is applied.
            if (actualSelection == null) {
                return false; // Filtrage trop strict
            }

            // Font.equals includes size, so changing only the size also counts as a change.
            return (!savedFont.equals(actualSelection)) ?
                   true : false;
        }

        return true; // aucune font sauvegardée
    }

    /**
     * Method saveFont
     *
     * @param isApply boolean
     */
    public final void saveFont(boolean isApply)
    {
        savedFont = getSelectedFont();
    }

    /**
     * Method updateHintFont
     */
    public final void updateHintFont()
    {
        // Always 10pt of the default label font, independent of the font chosen in this panel.
        hintArea.setFont(new JLabel().getFont().deriveFont(10f));
        hintArea.repaint();
    }
}
