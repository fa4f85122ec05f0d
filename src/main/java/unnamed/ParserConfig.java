package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Configuration of a log parser: name, type, encoding and associated settings.
 */
public final class ParserConfig {
    /**
     * Name.
     */
    private String name = null;
    /**
     * Name of encoding.
     */
    private String charsetName = null;
    /**
     * Type of parser, defined as an integer referencing into LogEntry.FIELD_NAMES.
     */
    private int typeIndex = -1;
    /**
     * Saved settings for this parser
     */
    private ExportFlags settings = new ExportFlags();
    /**
     * Parser useable by this config. If not initialized, null.
     */
    private EntryFormatter parser = null;

    /**
     * Constructs a parser configuration by providing the type of log entry items it parses.
     *
     * @param name       Name of parser configuration
     * @param typeIndex  Index of log items.
     */
    public ParserConfig(final String name, final int typeIndex) {
        // typeIndex must be a valid index into LogEntry.FIELD_NAMES, or this throws
        // ArrayIndexOutOfBoundsException.
        this(name, typeIndex, LogEntry.FIELD_NAMES[typeIndex]);
    }

    /**
     * Constructs a parser configuration.
     *
     * @param name     Name of parser configuration
     * @param encoding Name of encoding to use
     */
    public ParserConfig(final String name, final String encoding) {
        // -1 marks a configuration with no type index.
        this(name, -1, encoding);
    }

    /**
     * Constructs a parser configuration.
     *
     * @param name       Name of parser configuration
     * @param typeIndex  Index of log items. Constant as defined in LogEntry
     * @param encoding   Name of encoding to use
     */
    public ParserConfig(final String name, final int typeIndex, final String encoding) {
        super();
        this.name = name;
        this.charsetName = encoding;
        this.typeIndex = typeIndex;
    }

    /**
     * Encoding used to parse binary information.
     *
     * @return String
     */
    public final String getCharsetName() {
        return this.charsetName;
    }

    /**
     * Unique name identifying this parser.
     *
     * @return String
     */
    public final String getName() {
        return this.name;
    }

    /**
     * What type of parser is this.
     *
     * @return int index as in LogEntry.FIELD_NAMES
     */
    public final int getTypeIndex() {
        return this.typeIndex;
    }

    /**
     * Additional settings associated with this parser.
     *
     * @return ExportFlags Additional settings associated with this parser.
     */
    public final ExportFlags getSettings() {
        return this.settings;
    }

    /**
     * Additional settings associated with this parser.
     *
     * @param settings ExportFlags to use
     */
    public final void setSettings(final ExportFlags settings) {
        // Kept by reference; clone() is what copies the settings.
        this.settings = settings;
    }

    /**
     * Returns parser related to this configuration. Will be null until configuration gets
     * initialized.
     *
     * @return EntryFormatter related to this configuration
     */
    public final EntryFormatter getParser() {
        return this.parser;
    }

    /**
     * Sets parser related to this configuration.
     *
     * @param parser EntryFormatter
     */
    public final void setParser(final EntryFormatter parser) {
        this.parser = parser;
    }

    /**
     * Clones the instance of this parser.
     *
     * @return Object clone of this object
     */
    @Override
    public final Object clone() {
        // The settings are cloned, but the parser instance is shared between the copy and this
        // configuration.
        final ParserConfig parser = new ParserConfig(name, typeIndex, charsetName);
        parser.settings = (ExportFlags) settings.clone();
        parser.parser = this.parser;
        return parser;
    }

    /**
     * Compares to another parser configuration, to check if both configurations have the
     * same name, encoding and type.
     *
     * @param obj Parser configuration to be compared with
     * @return True if configurations are the same
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof ParserConfig)) {
            return false;
        }
        // Only name, charsetName and typeIndex are compared; settings and parser play no part.
        final ParserConfig ppi = (ParserConfig) obj;
        if (!TextUtils.equalsNullSafe(ppi.name, name) || !TextUtils.equalsNullSafe(ppi.charsetName, charsetName)
                || ppi.typeIndex != typeIndex) {
            return false;
        }
        return true;
    }
}
