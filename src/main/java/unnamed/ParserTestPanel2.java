/*
 * Editor page for a parser defined by Java class names. A text field holds one or more class names
 * separated by ';', a tree shows classpath entries, and three check boxes filter that tree.
 * setOption fills the field from a stored definition. getOptions turns the field back into one
 * ClassParserSetting per class name. getParser loads the classes and returns the first that
 * instantiates as a parser. rebuildClassTree rebuilds the tree from the checked filters and caches
 * the parsers-only scan in packageCache.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileLoader;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.LogFileUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Panel used to choose parser classes, with a tree showing the ClassPath entries
 * and check boxes to filter this tree.
 *
 */
public final class ParserTestPanel2 extends AbstractEditorPage
{
   
    /**
     * Arborescence de packages et fichiers
     */
    PackageTree classPathTree = null;

    /**
     * Package-visible so rebuildClassTree and the filter listener can read their state.
     */
    JCheckBox ignoreJreBox    = new JCheckBox("Ignore JRE");
    JCheckBox foldEmptyBox    = new JCheckBox("Fold empty packages");
    JCheckBox parsersOnlyBox  = new JCheckBox("Display only LogMX parsers");

    /**
     * Holds the ';'-separated parser class names. getOptions, parseParsers and refresh all read
     * their input from this field.
     */
    private JTextField parserField = new JTextField("");
    
    /**
     * Cache des entrées du ClassPath ne contenant que les parsers LogMX
     */
    ArrayList<IndexedStringList> packageCache = null;

    /**
     * The several-classes notice is shown once, until rearmSeveralWarning re-arms it.
     */
    boolean showSeveralWarning = true;

    /**
     * False while the class field is typed in: the test then runs without warnings.
     */
    boolean warnOnTest = true;
    
    /**
     * Constructor ParserTestPanel2 creates a new ParserTestPanel2 instance.
     */
    public ParserTestPanel2(AddParserDialog parent)
    {
        super(parent);
        // provider is an inherited field. Storing the dialog there gives the page its name field,
        // its OK button and the owner for message dialogs.
        this.provider = parent;

        // Top composant, tree et filtres
        classPathTree = new PackageTree(new ClickCallback(this));
        // The classpath tree sits under its label inside a scroll pane.
        JPanel projectPanel = new JPanel(new BorderLayout(0, 0)); // panneau
                                                                             // des
                                                                             // entrées
                                                                             // du
                                                                             // ClassPath
        projectPanel.setBorder(new EmptyBorder(5, 2, 0, 2));
        projectPanel.add(new JLabel("ClassPath entries: "), BorderLayout.NORTH);
        projectPanel.add(new JScrollPane(classPathTree), BorderLayout.CENTER);
        
        JPanel parserPanel = new JPanel(new BorderLayout(5, 0)); // panneau
        parserPanel.setBorder(new EmptyBorder(5, 2, 3, 2));
        parserPanel.add(new JLabel("Parser(s) class(es):"), BorderLayout.WEST);
        parserPanel.add(parserField, BorderLayout.CENTER);
        // Every edit of the field's document is forwarded to the wrapped InputListener.
        parserField.getDocument().addDocumentListener(GuiUtils.createDocumentListener(new InputListener(this)));
        

        JPanel filtersPanel = new JPanel(); // panneau de filtres
        ignoreJreBox.setHorizontalAlignment(SwingConstants.CENTER);
        foldEmptyBox.setHorizontalAlignment(SwingConstants.CENTER);
        parsersOnlyBox.setHorizontalAlignment(SwingConstants.CENTER);
        UiHelper.gridLayout(filtersPanel, new Component[] { ignoreJreBox, foldEmptyBox, parsersOnlyBox }, -1);

        // Ajout des listeners pour les filtres
        foldEmptyBox.setSelected(true);

        // One listener serves all three boxes. foldEmptyBox is checked before the listener is
        // attached, so that initial selection sends it no event.
        ParserFilterListener filterListener = new ParserFilterListener(this);
        foldEmptyBox.addItemListener(filterListener);
        ignoreJreBox.addItemListener(filterListener);
        parsersOnlyBox.addItemListener(filterListener);
                

        // Construit le panel central
        setLayout(new BorderLayout());
        
        JPanel middleContainer = new JPanel(new BorderLayout());
        middleContainer.add(parserPanel, BorderLayout.NORTH);
        middleContainer.add(projectPanel, BorderLayout.CENTER);
        middleContainer.add(filtersPanel, BorderLayout.SOUTH);
        
        // The panel from the inherited buildComboPanel goes at the bottom, below the tree area.
        JPanel combosPanel = buildComboPanel();
        combosPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
        
        add(middleContainer, BorderLayout.CENTER);
        add(combosPanel, BorderLayout.SOUTH);
    }
    
    /* (non-Javadoc)
     * @see unnamed.AbstractEditorPage#setOption(unnamed.ParserDefinition)
     */
    @Override
    protected final void setOption(ParserDefinition descriptor)
    {
        // Aucun descriptor : le champ ne contient rien
        if (descriptor == null) {
            // With no descriptor, the field is emptied and the locale falls back to the JVM
            // default.
            this.parserField.setText("");
            this.setSelectedLocale(Locale.getDefault());
                    
            return;
        }
        
        // Champ de saisie des classes de parsers
        String className = descriptor.getPattern();
        // The descriptor's pattern is the ';'-separated class list itself.
        this.parserField.setText(className);
        
        // Cas dégénéré, on sort
        if (className.length() == 0) {
            // An empty class list keeps the current locale and skips instantiation and naming.
            return;
        }
        
        // Locale eventuelle
        this.setSelectedLocale(descriptor.getLocale());
                
        // Instancie les parsers
        List<LogFileParser> parsers = parseParsers(false);
        
        // Passing false keeps this path silent, so classes that fail to load open no dialogs here.
        // Null only comes back for a blank field.
        if (parsers == null) { // Erreur de parsing, on arrête
            return;
        }
        
        // Si Name vide, prend le nom de format parser=les parsers
        if (this.provider.getNameField().getText().trim().length() == 0) {
            // For example, classes whose getParserName gives "B" and "D" produce the name "B;D",
            // in the same order getOptions later splits names.
            StringBuilder sbNewName = new StringBuilder(50);
            for (Iterator it=parsers.iterator(); it.hasNext();) {
                sbNewName.append(((LogFileParser)it.next()).getParserName());
                if (it.hasNext()) {
                    sbNewName.append(";");
                }
            }
            
            this.provider.getNameField().setText(sbNewName.toString());
        }
    }

    /* (non-Javadoc)
     * @see unnamed.AbstractEditorPage#refresh()
     */
    @Override
    protected final void refresh()
    {
        // OK is enabled only when the field holds non-blank text. Whether the classes load is not
        // checked here.
        this.provider.updateOkButton(parserField.getText().trim().length() != 0);
    }

    /* (non-Javadoc)
     * @see unnamed.AbstractEditorPage#getOptions()
     */
    @Override
    protected final ParserDefinition[] getOptions()
    {
        // Splitte le pattern
        String[] parserPatterns = parserField.getText().split(";");
        // Names are split on ';' as well and paired by position with the class names.
        String[] names = this.provider.getNameField().getText().split(";");
        
        // Constitue les parsers
        ParserDefinition[] descriptors = new ParserDefinition[parserPatterns.length];
        
        for (int i=0; i<parserPatterns.length; i++) {
            // Every definition gets the same selected locale.
            descriptors[i] = new ClassParserSetting(parserPatterns[i], this.getSelectedLocale());
            
            // For example, field "a.X;b.Y" with name "Mine" gives "Mine" to a.X and "Unnamed
            // Parser" to b.Y. Names beyond the class count are not used.
            if (names.length >= (i+1)) {
                descriptors[i].setName(names[i]);
            } else {
                descriptors[i].setName("Unnamed Parser");
            }
        }

        return descriptors; 
    }
    
    /* (non-Javadoc)
     * @see unnamed.AbstractEditorPage#updateView()
     */
    @Override
    protected final void updateView()
    { 
    }
    
    /**
     * Method parseParsers
     *
     * @param showWarnings boolean
     * @return List<LogFileParser>
     */
    private List<LogFileParser> parseParsers(boolean showWarnings)
    {
        // Champ vide ?
        if (parserField.getText().trim().length() == 0) {
            // Null means a blank field. This differs from an empty list, which means every name
            // failed.
            return null;
        }
        
        // Splitte les parsers
        String[] parserPatterns = parserField.getText().split(";");
                
        // split drops trailing empty strings, so a field made only of ';' characters yields zero
        // patterns and returns null.
        if (parserPatterns.length == 0) {
            return null;
        }     
        
        // Crée les parsers
        List<LogFileParser> parsers = new ArrayList<LogFileParser>();
        
        for (String className : parserPatterns) {
            // Essaye de charger les classes
            Class<?> parserClass = null;
            
            // Any Throwable is caught, so one bad name does not stop the loop. Only a class built
            // for a newer Java version gets its own error. Every other failure leaves parserClass
            // null and falls through to the not-found warning below.
            try {
                parserClass = Class.forName(className);
            } catch (Throwable t) {
                // Gestion d'une classe compilée avec une version de Java plus récente
                if (t instanceof UnsupportedClassVersionError && showWarnings) {
                    Dialogs.showError("Error while instantiating parser \""+className+"\":\n\n" +
                                    "This parser was compiled with a Java version " +
                                    "greater than current version ("+System.getProperty("java.version")+").\nPlease recompile this parser using your " +
                                    "current Java version.", this.provider);
                }
            }
            
            if (parserClass != null) {
                // A loaded class must also pass LogFileUtils.isCustomParserClass before it is
                // instantiated.
                if (LogFileUtils.isCustomParserClass(className)) {
                    try {
                        // newInstance needs an accessible no-argument constructor. The instance is
                        // initialised with null and the selected locale before being kept.
                        LogFileParser parser = (LogFileParser)parserClass.newInstance();
                        LogFileLoader.initParser(parser, null, this.getSelectedLocale());
                        
                        parsers.add(parser);
                    } catch (Exception e) {
                        // A failure to construct or initialise skips this class. A dialog appears
                        // only when showWarnings is true.
                        if (showWarnings) {
                            Dialogs.showWarning("Unable to parse test text using class \""+className+"\":\n" +
                                        "Can't instanciate class (class found but constructor failed)."
                                        , this.provider);
                        }
                    }
                } else {
                    if (showWarnings) {
                        Dialogs.showWarning("Unable to parse test text using class \""+className+"\":\n" +
                                    "Class is not a valid LogMX parser."
                                    , this.provider);
                    }
                }
            } else {
                if (showWarnings) {
                    Dialogs.showWarning("Unable to parse test text using class \""+className+"\":\n" +
                                "Can't instanciate class (class not found)."
                                , this.provider);
                }
            }
        }
                        
        // The list keeps the order of the field and can be empty.
        return parsers;
    }
    
    /* (non-Javadoc)
     * @see unnamed.AbstractEditorPage#getParser()
     */
    @Override
    public final LogFileParser getParser()
    {
        // Recherche du parser.
        List<LogFileParser> parsers = parseParsers(warnOnTest);
        
        // warnOnTest decides whether load failures open dialogs. It is false while the field is
        // being typed in.
        if (parsers == null) { // Erreur de parsing, on arrête
            return null;
        }
        
        // No class loaded at all, handled the same as a blank field.
        if (parsers.size() == 0) { // Erreur de parsing, on arrête
            return null;
        }
        
        // Avertit s'il y a plusieurs parsers
        if (parsers.size() > 1 && this.showSeveralWarning && warnOnTest) {
            // The flag is cleared before the notice is shown. Later calls stay silent until
            // rearmSeveralWarning sets it again.
            this.showSeveralWarning = false;
            Dialogs.showInfo("You have selected several classes.\nOnly the first one will be used for Parser test."
                    , this.provider);
        }
        
        // Only the first parser in field order is used for the test.
        return parsers.get(0);
    }


	/**
	 * Read by scheduleRefresh. Within this class only markRefreshScheduled writes it, and always
	 * to true.
	 */
	boolean refreshScheduled = false;

    /**
     * Method scheduleRefresh
     */
    public final void scheduleRefresh()
    {
        // Further requests are dropped while refreshScheduled is true. The flag is set through
        // markRefreshScheduled, not here.
        if (refreshScheduled) {
            return;
        }

        // The task runs later on the event dispatch thread. Every call made before the flag is set
        // queues another task.
        SwingUtilities.invokeLater(new ParserRefreshTask(this));
    }

    static boolean rearmSeveralWarning(ParserTestPanel2 panel, boolean value)
    {
        // Sets the flag back to true whatever value is passed, and always returns true.
        panel.showSeveralWarning = true;
        return true;
    }

    /**
     * Reconstruit l'arbre des entrées du ClassPath selon les filtres cochés
     */
    static void rebuildClassTree(ParserTestPanel2 panel)
    {
        // Cleared before any node is created for this rebuild.
        PackageTree.clearNodes();
        List<IndexedStringList> entries;

        // Parsers-only wins over Ignore JRE. It also starts from the user entries, but keeps just
        // the classes that pass isCustomParserClass.
        if (panel.parsersOnlyBox.isSelected()) {
            // The filtered scan runs only while packageCache is null. Later rebuilds reuse the
            // cached lists.
            if (panel.packageCache == null) {
                panel.setCursor(GuiUtils.waitCursor);
                panel.packageCache = new ArrayList<IndexedStringList>();

                for (IndexedStringList entry : ClassPathScanner.getInstance().getUserEntries(panel.provider)) {
                    // Each cached entry keeps its source's index and label even if no parser class
                    // remains, so that root still appears in the tree.
                    IndexedStringList parserEntry = new IndexedStringList(entry.index, entry.label);
                    panel.packageCache.add(parserEntry);

                    for (String className : entry) {
                        if (LogFileUtils.isCustomParserClass(className)) {
                            parserEntry.add(className);
                        }
                    }
                }

                panel.setCursor(GuiUtils.defaultCursor);
            }

            entries = panel.packageCache;
        } else if (panel.ignoreJreBox.isSelected()) {
            // Ignore JRE alone shows every class of the user entries without filtering.
            entries = ClassPathScanner.getInstance().getUserEntries(panel.provider);
        } else {
            entries = ClassPathScanner.getInstance().getEntries(panel.provider);
        }

        for (IndexedStringList entry : entries) {
            // One root node is made per entry, and each class name is then added under it as a
            // package path.
            ParserSource rootNode = PackageTree.createNode(entry.label, entry.index);

            for (String className : entry) {
                panel.classPathTree.addPackagePath(className, rootNode);
            }
        }

        // Folding runs after all paths are added, so it sees the complete tree.
        if (panel.foldEmptyBox.isSelected()) {
            panel.classPathTree.compactTree();
        }
    }

    static boolean markRefreshScheduled(ParserTestPanel2 panel, boolean value)
    {
        // Sets the flag whatever value is passed and returns true. From then on scheduleRefresh
        // queues nothing.
        panel.refreshScheduled = true;
        return true;
    }
}
