/*
 * Holds the application's settings as public static fields and moves them between those fields and
 * a Java properties file. loadConfiguration merges parser and manager definitions into the system
 * properties and chooses the config file path. It then reads that file and turns each key into a
 * typed field, using built-in defaults where a key is absent. Along the way it registers log level
 * groups and colours with LogLevels, then applies the date format and the UI font.
 * saveConfiguration does the reverse: it clears the shared Properties object, writes every field
 * plus the level colours and groups, and stores the file at the same path. Loading must come
 * before saving and before the recent-list helpers, because properties, configFilePath and the
 * recent lists start null and are set by loadConfiguration; the add-recent methods keep each
 * history newest-first with a bounded length.
 */
package com.tortaria.logmx;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.CorrelationSettings;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LevelGroup;
import com.tortaria.logmx.business.LogLevel;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.ParserConfig;
import com.tortaria.logmx.business.ParserRule;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.SCPFileManager;
import com.tortaria.logmx.mgr.managers.SFTPFileManager;
import com.tortaria.logmx.mgr.parsers.JavaLoggingSimpleLogFileParser;
import com.tortaria.logmx.mgr.parsers.JavaLoggingXMLLogFileParser;
import com.tortaria.logmx.mgr.parsers.LF5LogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jHTMLLogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jXMLLogFileParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AlertsFrame;
import unnamed.Bookmark;
import unnamed.BufferSize;
import unnamed.Dialogs;
import unnamed.DistributionSettings;
import unnamed.EntriesTableColumn;
import unnamed.ExportSettings;
import unnamed.FilterPath;
import unnamed.FilterRule;
import unnamed.GuiUtils;
import unnamed.HostFilter;
import unnamed.LogMxMetalTheme;
import unnamed.LogTableCellRenderer;
import unnamed.MainWindow;
import unnamed.ParserDescriptor;
import unnamed.ServerAddress;
import unnamed.TextUtils;
import unnamed.Workspace;

/**
 * Abstract and made up of static members, so it cannot be instantiated directly; every field is
 * process-wide state shared by the load and save methods below and by their callers.
 */
public abstract class AppConfig  {
  // Config file
  static private String configFilePath = null;
  /**
   * Name of the system property that, when set, replaces the default config file location chosen
   * in loadConfiguration.
   */
  static private String configFileKey = "config.file";
  /**
   * Built-in level groups and colours, filled by the static block and merged into properties when
   * the loaded file has no "level.1" key.
   */
  static private Properties defaultProperties = new Properties();
  /**
   * Properties read from the config file; null until loadConfiguration runs, then cleared and
   * refilled by saveConfiguration, so a save depends on a prior load.
   */
  static private Properties properties = null;

  // Options
  static public Rectangle windowBounds = null;
  static public int windowState = 0;
  static public int leftSplitPos = 0;
  static public int rightSplitPos = 0;
  static public int treeFontSize = 0;
  static public int tableFontSize = 0;
  static public int tableRowHeight = 0;
  static public boolean autoExpandPacks = true;
  static public boolean foldEmptyPacks = true;
  static public boolean sortPacks = true;
  static public boolean entriesCount = true;
  static public boolean showClasses = true;
  static public boolean confirmExit = true;
  static public boolean confirmExitIfSeveralFiles = true;
  static public boolean fileMonitoring = true;
  static public boolean entriesOutline = true;
  static public boolean entriesGradient = true;
  static public boolean showMemStatusPanel = true;
  static public boolean attachMemStatusPanel = true;
  static public boolean autoRefreshLimit = true;
  static public boolean autoRefreshScrollLock = false;
  static public boolean warnForRawText = true;
  static public boolean firstFileLoad = true;
  static public boolean checkForNewVersion = true;
  static public boolean checkFontOKForLocale = true;
  static public boolean mergedFilesFullPath = true;
  static public boolean alwaysAutoRefresh = true;
  static public boolean reloadJavaParsers = true;
  static public boolean closeFilesAtWorkspaceOpening = true;
  /**
   * Read and written through dateFormat (yyyy/MM/dd), so the time of day is lost on a round trip
   * and the value reads back as midnight of that date.
   */
  static public Date lastVersionCheck = null;
  static public int currLevel = 1;
  static public int nbMaxLevelsPerGroupInSlider = 1;
  static public int nbLinesToParseBeforeFail = 1;
  static public int cxTimeout = 5;
  /**
   * The initializer of 200000 is replaced during load; when the key is absent the load default
   * makes this 100000.
   */
  static public int autoRefreshEntriesLimit = 200000;
  static public int remoteFileChangeDetectionDelay = 2000;
  /**
   * Stored by enum constant name and restored with BufferSize.valueOf, so renaming a constant
   * makes an old stored value throw during load.
   */
  static public BufferSize tailSize = BufferSize.SMALL;

  // Data
  static public List<Bookmark> bookmarks = null;
  static public List<Workspace> workspaces = null;
  /**
   * Held newest first; null until loadConfiguration fills it, so addRecentFile and getRecentFiles
   * need a prior load.
   */
  static private List<String> recentFiles = null;
  static private List<String> recentSearches = null;
  /**
   * Starts as an empty list but is replaced with the parsed filters during load.
   */
  static private List<FilterPath> recentFilters = new ArrayList<FilterPath>();
  /**
   * Parsed from the "registeredParsers" key or, when that key yields no entries, built from
   * parserEntries.
   */
  static public List<ParserDescriptor> registeredParsers = null;
  /**
   * Class names of the file managers; falls back to managerClassNames when the stored list is
   * empty.
   */
  static public List<String> managers = null;
  /**
   * Level redirections built from four-part "/:/"-separated strings; malformed ones are reported
   * and skipped at load.
   */
  static public List<com.tortaria.logmx.business.ParserRule> redirections = null;
  static public List<ServerAddress> userAccounts = null;
  static public List<AlertRule> alerts = null;
  static public List<EntriesTableColumn> entriesTableColumns = null;
  /**
   * Replaced as a whole by ConfigUtils.stringToMap at load and written back with mapToString at
   * save.
   */
  static public Map<String, String> lastManagersURL = new HashMap<String, String>();

  // Open Options
  public static OpenMode openFileAction = OpenMode.ASK;

  // Find options ("true" by default)
  static public boolean findFieldID = true;
  static public boolean findFieldDate = true;
  static public boolean findFieldThread = true;
  static public boolean findFieldClass = true;
  static public boolean findFieldLevel = true;
  static public boolean findFieldText = true;
  static public boolean findOptionCaseSensitive = true;
  static public boolean findOptionWrap = true;
  static public boolean findOptionRegexp = true;

  // Interlaced merge
  static public boolean interlacedMerge = true;

  // Custom date format
  static public boolean useCustomDateFormat = false;

  // Whether to save options on app. shutdown
  static public boolean saveOptionsAtShutdown = false;

  // Log Entry date format
  static public String customDateFormat = "d MMM yy HH:mm:ss.SSS";

  // Find results display mode
  static public int findOptionResultDisplayMode = 0;

  // Proxy settings and other options
  static public FilterRule proxySettings = null;
  static public String defaultOpenDir = "";
  static public String lastSearchInEntryMsg = "";

  // Alerts
  static public int nbMaxAlertsInPeriod = 1;
  static public int alertsPeriodLength = 10000;
  /**
   * After a load that reaches the SMTP step this is non-null, because an empty ParserConfig is
   * used when the key is missing or invalid.
   */
  static public ParserConfig smtpSettings = null;
  static public CorrelationSettings correlationSettings = null;
  static public EncodingSettings encodingSettings = null;
  static public ExportSettings exportSettings = null;
  static public DistributionSettings statsSettings = null;
  static public boolean mailDebug = false;

  // Alerts frame geometry
  static public Rectangle alertsWindowBounds = null;

  // Main UI Font
  static public Font uiFont = null;

  /**
   * Shared formatter for lastVersionCheck in both directions; load and save must use the same
   * pattern for the stored date to parse back.
   */
  static private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

  // Available parsers
  static private final String [][] parserEntries = new String[][] {
          { "Log Factor 5 format parser", LF5LogFileParser.class.getName() },
          { "Log4j HTML format parser", Log4jHTMLLogFileParser.class.getName() },
          { "Log4j XML format parser", Log4jXMLLogFileParser.class.getName() },
          { "Java Logging XML format parser", JavaLoggingXMLLogFileParser.class.getName() },
          { "Java Logging Text format parser", JavaLoggingSimpleLogFileParser.class.getName() },
          { "LogMX sample parser", "sample.parser.SampleParser" }
  };

  // Managers
  static public final String[] managerClassNames = new String[] {
    LocalFileManager.class.getName(),
    SCPFileManager.class.getName(),
      SFTPFileManager.class.getName(),
      "sample.manager.SampleHTTPManager"
  };


  // Default values for log levels
  static
  {
    // Keys "level.N" map a group number to a comma-separated list of level names; the loader
    // registers groups from 1 upward until the first missing number, so these six keys give groups
    // 1 to 6.
    defaultProperties.put("level.6","ERROR,SEVERE,STACK,FATAL");
    defaultProperties.put("level.5","WARN,WARNING");
    defaultProperties.put("level.4","INFO");
    defaultProperties.put("level.3","CONFIG");
    defaultProperties.put("level.2","DEBUG,FINE,FINER");
    defaultProperties.put("level.1","TRACE,FINEST");

    // Colour values are bracketed comma-separated components, decoded per level by
    // ConfigUtils.parseColor when the "level.color." keys are scanned during load.
    defaultProperties.put("level.color.ERROR","[255,0,0]");
    defaultProperties.put("level.color.SEVERE","[255,0,0]");
    defaultProperties.put("level.color.STACK","[179,46,46]");
    defaultProperties.put("level.color.FATAL","[255,0,0]");
    defaultProperties.put("level.color.WARN","[255,153,0]");
    defaultProperties.put("level.color.WARNING","[255,153,0]");
    defaultProperties.put("level.color.INFO","[129,201,165]");
    defaultProperties.put("level.color.CONFIG","[192,240,192]");
    defaultProperties.put("level.color.DEBUG","[233,251,233]");
    defaultProperties.put("level.color.FINE","[233,251,233]");
    defaultProperties.put("level.color.FINER","[233,251,233]");
    defaultProperties.put("level.color.TRACE","[246,254,246]");
    defaultProperties.put("level.color.FINEST","[246,254,246]");
  }


  // Loads config. files
  static private final void loadProperties(String filePath,Properties props) throws Exception
  {
    // The stream is closed in the finally block even when load throws; every exception, including
    // a missing file, propagates to the caller, which decides whether to continue.
    FileInputStream fileIs = new FileInputStream(filePath);
    try { props.load(fileIs); } finally { fileIs.close(); }
  }

  // Reads config
  static public void loadConfiguration(String progHomeDir)
  {
    // The following call will also add parser and managers definitions to the General "System properties" for later use
    try {
      // Loaded into the JVM-wide system properties so other code can look the definitions up
      // later; progHomeDir is concatenated directly, so it must end with a separator, e.g. "app/"
      // gives "app/parsers.properties". A failure is printed and loading goes on.
      loadProperties(progHomeDir + "parsers.properties",System.getProperties());
    }
    catch(Exception e1) {
      e1.printStackTrace();
    }
    try {
      // Same handling as the parsers file: a missing or unreadable managers file is printed and
      // loading continues.
      loadProperties(progHomeDir + "managers.properties",System.getProperties());
    }
    catch(Exception e2) {
      e2.printStackTrace();
    }

    // See what current config path is
    String location = null;
    // When the "config.file" system property is set it wins over the default path; the chosen path
    // is kept in configFilePath and saveConfiguration later writes to that same file.
    if ((location = System.getProperty(configFileKey)) == null)
    {
      // If missing, set it to default one
      configFilePath = progHomeDir + "logmx.properties";
    }
    else
    {
      // Use user's config file
      configFilePath  = location;
    }


    // Read config file (will write it back later)
    properties = new Properties();
    try
    {
      // properties is a fresh object here; if reading fails it stays empty, and every getProperty
      // call below then returns its default.
      loadProperties(configFilePath,properties);
      // buildID is added in memory; saveConfiguration clears properties before writing and does
      // not set this key, so it is not written back.
      properties.put("buildID", "20110523@200713");
    }
    catch(Exception e)
    {
      // A read failure produces a warning, but loading continues with defaults instead of
      // stopping.
      Dialogs.showWarning("Unable to read configuration file \"" + configFilePath + "\":\n" + e.getMessage() + "\n\n => Using default configuration.", MainWindow.getInstance());
    }
    
        
    // All steps below run inside one try: an exception such as a NumberFormatException from a
    // non-numeric value stops every later step, leaving the fields those steps would set at their
    // previous values.
    try
    {
      // Declare working lists
      List<String> aBookmarks = null;
      List<String> aWorkspaces = null;
      List<String> aRecentFilters = null;
      List<String> aRegisteredParsers = null;
      List<String> aRedirections = null;
      List<String> anUserAccounts = null;
      List<String> anAlerts = null;
      List<String> aEntriesTableColumns = null;

      // Window geometry
      windowBounds = ConfigUtils.parseBounds(properties.getProperty("windowBounds"), false);
      // The default is the numeric value of Frame.NORMAL, given as a string so parseInt handles it
      // like a stored value.
      windowState = Integer.parseInt(properties.getProperty("windowState", "" + Frame.NORMAL));

      leftSplitPos = Integer.parseInt(properties.getProperty("leftSplitPos", "185"));
      rightSplitPos = Integer.parseInt(properties.getProperty("rightSplitPos", "500"));
      treeFontSize = Integer.parseInt(properties.getProperty("treeFontSize", "11"));
      tableFontSize = Integer.parseInt(properties.getProperty("tableFontSize", "10"));
      tableRowHeight = Integer.parseInt(properties.getProperty("tableRowHeight", "2"));
      // With no stored key this becomes 50, replacing the field initializer of 1; several numeric
      // options here have load defaults that differ from their initializers.
      nbLinesToParseBeforeFail = Integer.parseInt(properties.getProperty("nbLinesToParseBeforeFail", "50"));
      cxTimeout = Integer.parseInt(properties.getProperty("cxTimeout", "5"));
      sortPacks = (Boolean.valueOf(properties.getProperty("sortPacks", "true"))).booleanValue();
      foldEmptyPacks = (Boolean.valueOf(properties.getProperty("foldEmptyPacks", "true"))).booleanValue();
      entriesCount = (Boolean.valueOf(properties.getProperty("entriesCount", "true"))).booleanValue();
      showClasses = (Boolean.valueOf(properties.getProperty("showClasses", "true"))).booleanValue();
      autoExpandPacks = (Boolean.valueOf(properties.getProperty("autoExpandPacks", "true"))).booleanValue();
      confirmExit = (Boolean.valueOf(properties.getProperty("confirmExit", "true"))).booleanValue();
      confirmExitIfSeveralFiles = (Boolean.valueOf(properties.getProperty("confirmExitIfSeveralFiles", "true"))).booleanValue();
      fileMonitoring = (Boolean.valueOf(properties.getProperty("fileMonitoring", "true"))).booleanValue();
      entriesOutline = (Boolean.valueOf(properties.getProperty("entriesOutline", "true"))).booleanValue();
      entriesGradient = (Boolean.valueOf(properties.getProperty("entriesGradient", "true"))).booleanValue();
      // OpenMode.valueOf needs an exact constant name; an unknown name throws and, through the
      // outer catch, ends the load early.
      openFileAction = OpenMode.valueOf(properties.getProperty("openFileAction", OpenMode.ASK.toString()));

      // Find options, etc.
      findFieldID = (Boolean.valueOf(properties.getProperty("findFieldID", "false"))).booleanValue();
      findFieldDate = (Boolean.valueOf(properties.getProperty("findFieldDate", "false"))).booleanValue();
      findFieldThread = (Boolean.valueOf(properties.getProperty("findFieldThread", "false"))).booleanValue();
      findFieldClass = (Boolean.valueOf(properties.getProperty("findFieldClass", "true"))).booleanValue();
      findFieldLevel = (Boolean.valueOf(properties.getProperty("findFieldLevel", "false"))).booleanValue();
      findFieldText = (Boolean.valueOf(properties.getProperty("findFieldText", "true"))).booleanValue();
      findOptionCaseSensitive = (Boolean.valueOf(properties.getProperty("findOptionCaseSensitive", "false"))).booleanValue();
      findOptionWrap = (Boolean.valueOf(properties.getProperty("findOptionWrap", "false"))).booleanValue();
      findOptionRegexp = (Boolean.valueOf(properties.getProperty("findOptionRegexp", "false"))).booleanValue();
      findOptionResultDisplayMode = Integer.parseInt(properties.getProperty("findOptionResultDisplayMode", "0"));

      // Log levels
      currLevel = Integer.parseInt(properties.getProperty("currLevel", "1"));
      // A missing key gives 2, replacing the field initializer of 1.
      nbMaxLevelsPerGroupInSlider = Integer.parseInt(properties.getProperty("nbMaxLevelsPerGroupInSlider", "2"));

      // Other persistent data
      aBookmarks = ConfigUtils.splitList(properties.getProperty("bookmarks"));
      // Each list key is split with ConfigUtils.splitList; these string lists stay raw text here
      // and are turned into objects in later steps.
      aWorkspaces = ConfigUtils.splitList(properties.getProperty("workspaces"));
      recentFiles = ConfigUtils.splitList(properties.getProperty("recentFiles"));
      // The key is spelled "recentSearchs" and saveConfiguration writes the same spelling, so both
      // must change together.
      recentSearches = ConfigUtils.splitList(properties.getProperty("recentSearchs"));
      aRecentFilters = ConfigUtils.splitList(properties.getProperty("recentFilters"));
      aRegisteredParsers = ConfigUtils.splitList(properties.getProperty("registeredParsers"));
      managers = ConfigUtils.splitList(properties.getProperty("managers"));
      aRedirections = ConfigUtils.splitList(properties.getProperty("redirections"));
      anUserAccounts = ConfigUtils.splitList(properties.getProperty("userAccounts"));
      anAlerts = ConfigUtils.splitList(properties.getProperty("alerts"));
      aEntriesTableColumns = ConfigUtils.splitList(properties.getProperty("entriesTableColumns"));
      lastManagersURL = ConfigUtils.stringToMap(properties.getProperty("lastManagersURL"));
      defaultOpenDir = properties.getProperty("defaultOpenDir", "");
      lastSearchInEntryMsg = properties.getProperty("lastSearchInEntryMsg", "");
      showMemStatusPanel = (Boolean.valueOf(properties.getProperty("showMemStatusPanel", "true"))).booleanValue();
      attachMemStatusPanel = (Boolean.valueOf(properties.getProperty("attachMemStatusPanel", "true"))).booleanValue();
      autoRefreshLimit = (Boolean.valueOf(properties.getProperty("autoRefreshLimit", "true"))).booleanValue();
      autoRefreshScrollLock = (Boolean.valueOf(properties.getProperty("autoRefreshScrollLock", "false"))).booleanValue();
      warnForRawText = (Boolean.valueOf(properties.getProperty("warnForRawText", "true"))).booleanValue();
      mailDebug = (Boolean.valueOf(properties.getProperty("mailDebug", "false"))).booleanValue();
      firstFileLoad = (Boolean.valueOf(properties.getProperty("firstFileLoad", "true"))).booleanValue();
      checkForNewVersion = (Boolean.valueOf(properties.getProperty("checkForNewVersion", "true"))).booleanValue();
      checkFontOKForLocale = (Boolean.valueOf(properties.getProperty("checkFontOKForLocale", "true"))).booleanValue();
      mergedFilesFullPath = (Boolean.valueOf(properties.getProperty("mergedFilesFullPath", "true"))).booleanValue();
      // A missing key gives false even though the field starts true.
      alwaysAutoRefresh = (Boolean.valueOf(properties.getProperty("alwaysAutoRefresh", "false"))).booleanValue();
      reloadJavaParsers = (Boolean.valueOf(properties.getProperty("reloadJavaParsers", "true"))).booleanValue();
      closeFilesAtWorkspaceOpening = (Boolean.valueOf(properties.getProperty("closeFilesAtWorkspaceOpening", "true"))).booleanValue();
      interlacedMerge = (Boolean.valueOf(properties.getProperty("interlacedMerge", "true"))).booleanValue();
      useCustomDateFormat = (Boolean.valueOf(properties.getProperty("useCustomDateFormat", "false"))).booleanValue();
      saveOptionsAtShutdown = (Boolean.valueOf(properties.getProperty("saveOptionsAtShutdown", "false"))).booleanValue();
      customDateFormat = properties.getProperty("customDateFormat", "d MMM yy HH:mm:ss.SSS");
      // With no stored value the limit becomes 100000, not the 200000 given at the field
      // declaration.
      autoRefreshEntriesLimit = Integer.parseInt(properties.getProperty("autoRefreshEntriesLimit", "100000"));
      remoteFileChangeDetectionDelay = Integer.parseInt(properties.getProperty("remoteFileChangeDetectionDelay", "2000"));
      // Same name-based lookup as openFileAction: an unknown constant name aborts the rest of the
      // load.
      tailSize = BufferSize.valueOf(properties.getProperty("tailSize", BufferSize.SMALL.toString()));
      alertsPeriodLength = Integer.parseInt(properties.getProperty("alertsPeriodLength", "10000"));
      nbMaxAlertsInPeriod = Integer.parseInt(properties.getProperty("nbMaxAlertsInPeriod", "1"));
      properties.getProperty("lastLogMXVersion");

      // Last Check
      String sVerCheck = null;
      // A missing or unparseable date sets lastVersionCheck to the current time, so a file holding
      // "N/A", which save writes for null, reads back as now.
      if ((sVerCheck = properties.getProperty("lastVersionCheck")) == null)
        lastVersionCheck = new Date();
      else
      {
        try
        {
          // A parse failure is caught locally and falls back to the current time below, so it does
          // not abort the load.
          lastVersionCheck = dateFormat.parse(sVerCheck);
        }
        catch (Exception e)
        {
          lastVersionCheck = new Date();
        }
      }

      // Fit window bounds to the available screens
      windowBounds = MainWindow.fitToScreen(windowBounds);

      // Build registered parsers
      ParserDescriptor aParserDescriptor = null;
      // An empty stored list means nothing was registered, so every pair in parserEntries is
      // registered, with its display name applied to the parsed parser.
      if (aRegisteredParsers.size() == 0)
      {
        // Nothing registered -> Register all parsers available by default
        registeredParsers = new ArrayList<ParserDescriptor>(parserEntries.length);
        for (String[] descriptorNameAndClassName : parserEntries)
        {
          // The descriptor is parsed from the class name column; the name column is then set on
          // its parser.
          aParserDescriptor = ParserDescriptor.parse(descriptorNameAndClassName[1]);
          aParserDescriptor.parser.setName(descriptorNameAndClassName[0]);
          registeredParsers.add(aParserDescriptor);
        }
      }
      else
      {
        // Parse registered parsers
        String aDescriptorStr = null;
        registeredParsers = new ArrayList<ParserDescriptor>(aRegisteredParsers.size());
        for (Iterator<String> it = aRegisteredParsers.iterator(); it.hasNext();)
        {
          aDescriptorStr = it.next();
          // Descriptors that parse to null are dropped without a message, unlike the other lists
          // below, which report invalid entries.
          aParserDescriptor = ParserDescriptor.parse(aDescriptorStr);
          if (aParserDescriptor != null)
            registeredParsers.add(aParserDescriptor);
        }
      }

      // Compute the managers that will be available
      if (managers.size() == 0)
      {
        // Nothing registered -> Register all managers available by default
        managers = new ArrayList<String>(managerClassNames.length);
        // Each default manager class name is copied in declaration order.
        for (String mgrClassName : managerClassNames)
          managers.add(mgrClassName);
      }

      // Register levels groups (default ones if none is configured)
      for (int i = 1; ; i++)
      {
        String aLevelsGroup = null;
        // Group numbers are read from 1 upward and the loop ends at the first missing number, so
        // with "level.1" and "level.2" present but no "level.3", two groups are registered and any
        // "level.4" is ignored.
        if ((aLevelsGroup = properties.getProperty("level." + i)) == null)
        {
          // Set default values if required
          if (i == 1)
          {
            // Reached when "level.1" is absent: putAll copies every default group and colour key,
            // replacing same-named colour keys already read from the file, and the group string is
            // read again.
            properties.putAll(defaultProperties);
            aLevelsGroup = properties.getProperty("level." + i);
          }
          else
            break;
        }

        // Each group string goes to LogLevels with its number; colours are applied after this
        // loop, once the levels are registered.
        LogLevels.registerLevels(aLevelsGroup, i);
      }

      // Colors
      Pattern colorPattern = Pattern.compile("^level.color.(.+)$");
      for (Map.Entry<Object,Object> prop : properties.entrySet())
      {
        Matcher matcher = null;
        // The key must match the "level.color." pattern; group(1) takes the rest, so
        // "level.color.WARN" yields the level name "WARN".
        if ((matcher = colorPattern.matcher(prop.getKey().toString())).matches())
        {
          String aLevelName = matcher.group(1);
          Color aColor = ConfigUtils.parseColor((String)prop.getValue(), aLevelName);
          // Colours that ConfigUtils.parseColor cannot decode return null and are skipped, so the
          // level keeps whatever colour it had.
          if (aColor == null) continue;
          LogLevels.setColor(aLevelName, aColor);
        }
      }

      // Build redirections
      String aRedirectionStrOriginal = null;
      // Capacity is preset to the raw count; invalid entries just leave the list shorter.
      redirections = new ArrayList<com.tortaria.logmx.business.ParserRule>(aRedirections.size());
      for (Iterator<String> it = aRedirections.iterator(); it.hasNext();)
      {
        String aRedirectionStr = aRedirectionStrOriginal = it.next();
        // A valid redirection has exactly four "/:/"-separated fields: a flag where "1" means true
        // and any other text false, then three strings passed in order to ParserRule; e.g.
        // "0/:/a/:/b/:/c" gives ParserRule("a", "b", "c", false).
        String[] split = aRedirectionStr.split("/:/");
        ParserRule aNewRedirection =
          (
            (split.length == 4) ?
            new ParserRule(
              split[1],
              split[2],
              split[3],
              (split[0].equals("1") ? true : false)
            )
            : (com.tortaria.logmx.business.ParserRule)null
          );
        // Malformed entries are reported with their raw text and dropped, so the next save no
        // longer contains them.
        if (aNewRedirection == null)
        {
          Dialogs.showError("Invalid level redirection found in configuration file \"" + configFilePath + "\" (ignoring it): " + aRedirectionStrOriginal, MainWindow.getInstance());
        }
        else
        {
          // Add the redirection
          redirections.add(aNewRedirection);
        }
      }

      // Initialize NoLevel ("Unknown" info. levels)
      LogLevels.registerNoLevel();

      // Build user accounts
      userAccounts = new ArrayList<ServerAddress>(anUserAccounts.size());
      for (Iterator<String> it = anUserAccounts.iterator(); it.hasNext();)
      {
        String anUserAccountStr = it.next();
        ServerAddress anUserAccount = null;
        // ServerAddress.parse returning null marks bad syntax; such accounts are reported with the
        // expected format and left out.
        if ((anUserAccount = ServerAddress.parse(anUserAccountStr)) != null)
          userAccounts.add(anUserAccount);
        else
          Dialogs.showError("Invalid user account \"" + anUserAccountStr + "\" found in configuration file \"" + configFilePath + "\", valid syntax is \"user@host:protocol[encrypted-password]\"", MainWindow.getInstance());
      }

      // Read proxy settings
      String aProxySettingsStr = null;
      if ((aProxySettingsStr = properties.getProperty("proxySettings")) != null)
      {
        FilterRule aProxySettings = null;
        // An invalid value is reported and still assigned, which leaves proxySettings null, so the
        // default just below is applied.
        if ((aProxySettings = FilterRule.parse(aProxySettingsStr)) == null)
        {
          Dialogs.showError(
            "Invalid proxy settings \"" + aProxySettingsStr
            + "\" found in configuration file \"" + configFilePath + "\", valid syntax is "
            + "\"(true|false),host:port/(true|false),login[encrypted-passwd],(true|false),nonProxyHosts\"",
            MainWindow.getInstance()
          );
        }
        proxySettings = aProxySettings;
      }

      // No valid proxy found?
      if (proxySettings == null)
        proxySettings = HostFilter.defaultSettings();

      // Read SMTP settings
      String smtpSettingsStr = null;
      if ((smtpSettingsStr = properties.getProperty("smtpSettings")) != null)
      {
        ParserConfig aSMTPSettings = null;
        String[] split = null;
        // The value must split into exactly eight "/:/" fields; the first seven fill from, host,
        // port, SSL flag, auth flag, login and password in that order, and the eighth is not read.
        if ((split = smtpSettingsStr.split("/:/")).length != 8)
          aSMTPSettings = null;
        else
        {
          aSMTPSettings = new ParserConfig();
          aSMTPSettings.from = split[0];
          aSMTPSettings.host = split[1];
          // A non-numeric port throws here and ends the load through the outer catch; the Boolean
          // constructors instead turn any text other than "true" (case ignored) into false.
          aSMTPSettings.port = new Integer(split[2]);
          aSMTPSettings.ssl = new Boolean(split[3]);
          aSMTPSettings.auth = new Boolean(split[4]);
          aSMTPSettings.login = split[5];
          aSMTPSettings.password = split[6];
        }
        // Assigned before the check, so a bad value leaves smtpSettings null, after which an empty
        // ParserConfig is used.
        smtpSettings = aSMTPSettings;
        if (aSMTPSettings == null)
        {
          Dialogs.showError(
            "Invalid SMTP settings \"" + smtpSettingsStr
            + "\" found in configuration file \"" + configFilePath + "\"",
            MainWindow.getInstance()
          );
        }
      }

      // No valid SMTP settings found?
      if (smtpSettings == null)
        smtpSettings = new ParserConfig();

      // Build alerts
      String alertStrOriginal = null;
      AlertRule aNewAlertRule = null;
      // Each alert string is itself split with splitList and must give exactly twelve fields; any
      // other count rejects the alert.
      alerts = new ArrayList<AlertRule>(anAlerts.size());
      for (Iterator<String> it = anAlerts.iterator(); it.hasNext();)
      {
        String anAlertStr = alertStrOriginal = it.next();
        List<String> anAlertDataField = null;
        if ((anAlertDataField = ConfigUtils.splitList(anAlertStr)).size() != 12)
          aNewAlertRule = null;
        else
        {
          aNewAlertRule = new AlertRule();
          aNewAlertRule.name = anAlertDataField.get(0);
          // Any text other than "true" (case ignored) gives false.
          aNewAlertRule.anyEntry = new Boolean(anAlertDataField.get(1));
          // an "any entry" alert saved without conditions keeps its empty ones
          if (!aNewAlertRule.anyEntry || anAlertDataField.get(2).length() > 0)
            aNewAlertRule.conditions = FilterPath.parse(anAlertDataField.get(2));
          // Field 3 is parsed as a byte; a non-numeric value or one outside -128..127 throws and
          // ends the load through the outer catch. Fields 4 to 6 fill programSettings and fields 7
          // to 11 fill mailSettings.
          aNewAlertRule.actions = new Byte(anAlertDataField.get(3));
          aNewAlertRule.programSettings.first = anAlertDataField.get(4);
          aNewAlertRule.programSettings.second = anAlertDataField.get(5);
          aNewAlertRule.programSettings.third = anAlertDataField.get(6);
          aNewAlertRule.mailSettings.to = anAlertDataField.get(7);
          aNewAlertRule.mailSettings.cc = anAlertDataField.get(8);
          aNewAlertRule.mailSettings.bcc = anAlertDataField.get(9);
          aNewAlertRule.mailSettings.subject = anAlertDataField.get(10);
          aNewAlertRule.mailSettings.body = anAlertDataField.get(11);
          // An alert without valid conditions is rejected
          if (aNewAlertRule.conditions == null)
            aNewAlertRule = null;
        }
        // Rejected alerts are reported with their full stored text and left out of alerts.
        if (aNewAlertRule == null)
        {
          Dialogs.showError("Invalid alert \"" + alertStrOriginal + "\" found in configuration file \"" + configFilePath + "\"", MainWindow.getInstance());
        }
        else
        {
          // Add the alert
          alerts.add(aNewAlertRule);
        }
      }

      // Read correlation settings
      String correlationSettingsStr = null;
      if ((correlationSettingsStr = properties.getProperty("correlationSettings")) != null)
      {
        Matcher matcher = null;
        CorrelationSettings aCorrelationSettings = null;
        // The value must be two decimal numbers separated by one comma, e.g. "500,3" gives delay
        // 500 and count 3.
        if (
          (matcher = Pattern.compile("^(\\d+),(\\d+)$").matcher(correlationSettingsStr)).matches() == false ||
          ((aCorrelationSettings = new CorrelationSettings()) == null)
        )
          aCorrelationSettings = null;
        else
        {
          // The groups contain digits, but a number beyond the int range still throws here and
          // ends the load.
          aCorrelationSettings.delay = new Integer(matcher.group(1)).intValue();
          aCorrelationSettings.count = new Integer(matcher.group(2));
        }
        // A value that is present but does not match leaves correlationSettings null; the 500L/0
        // default below applies when the key is absent.
        correlationSettings = aCorrelationSettings;
      }

      // No correlation settings found?
      else
        correlationSettings = new CorrelationSettings(500L, 0);

      // Read encoding settings
      String encodingSettingsStr = null;
      // Encoding, export and stats settings each go to their own parse method when present and to
      // a default otherwise; the parse result is stored as returned.
      if ((encodingSettingsStr = properties.getProperty("encodingSettings")) != null)
        encodingSettings = EncodingSettings.parse(encodingSettingsStr);

      // No encoding settings found?
      else
      {
        (encodingSettings = new EncodingSettings()).encoding = EncodingMode.DEFAULT_ENCODING;
      }

      // Read export settings
      String exportSettingsStr = null;
      if ((exportSettingsStr = properties.getProperty("exportSettings")) != null)
        exportSettings = ExportSettings.parse(exportSettingsStr);

      // No export settings found?
      else
        exportSettings = ExportSettings.defaultSettings();

      // Read stats. settings
      String statsSettingsStr = null;
      if ((statsSettingsStr = properties.getProperty("statsSettings")) != null)
        statsSettings = DistributionSettings.parse(statsSettingsStr);

      // No stats. settings found?
      else
        statsSettings = DistributionSettings.defaultSettings();

      // Read alerts window bounds
      String alertsWindowBoundsStr = null;
      // Without this key alertsWindowBounds keeps its current value, which is null on a first
      // load.
      if ((alertsWindowBoundsStr = properties.getProperty("alertsWindowBounds")) != null)
        alertsWindowBounds = ConfigUtils.parseBounds(alertsWindowBoundsStr, false);

      // Build recent filters
      FilterPath aNewFilter = null;
      recentFilters = new ArrayList<FilterPath>(aRecentFilters.size());
      for (Iterator<String> it = aRecentFilters.iterator(); it.hasNext();)
      {
        String aFilterStr = it.next();
        // Filters that FilterPath.parse rejects are reported and dropped; the rest keep their
        // stored order, which addRecentFilter keeps newest first.
        if ((aNewFilter = FilterPath.parse(aFilterStr)) != null)
          recentFilters.add(aNewFilter);
        else
          Dialogs.showError("Invalid filter \"" + aFilterStr + "\" found in configuration file \"" + configFilePath + "\"", MainWindow.getInstance());
      }

      // Build entries table columns
      EntriesTableColumn aNewEntriesTableColumn = null;
      entriesTableColumns = new ArrayList<EntriesTableColumn>(aEntriesTableColumns.size());
      for (Iterator<String> it = aEntriesTableColumns.iterator(); it.hasNext();)
      {
        String anEntriesTableColumnStr = it.next();
        if ((aNewEntriesTableColumn = EntriesTableColumn.parse(anEntriesTableColumnStr)) == null)
          Dialogs.showError("Invalid EntriesTableColumn \"" + anEntriesTableColumnStr + "\" found in configuration file \"" + configFilePath + "\"", MainWindow.getInstance());
        else
          entriesTableColumns.add(aNewEntriesTableColumn); // Add the column
      }

      // If no stored column survives parsing, including when the key is absent,
      // EntriesTableColumn's defaults are used so the table does not start with an empty column
      // list.
      if (entriesTableColumns.isEmpty())
      {
        // Use default columns
        entriesTableColumns = EntriesTableColumn.defaultColumns();
      }

      // Build bookmarks
      Bookmark aNewBookmark = null;
      // Bookmarks and workspaces follow the same rule: unparseable entries are reported and
      // skipped, and the rest keep their stored order.
      bookmarks = new ArrayList<Bookmark>(aBookmarks.size());
      for (Iterator<String> it = aBookmarks.iterator(); it.hasNext();)
      {
        String aBookmarkStr = it.next();
        if ((aNewBookmark = Bookmark.parse(aBookmarkStr)) != null)
          bookmarks.add(aNewBookmark);
        else
          Dialogs.showError("Invalid Bookmark \"" + aBookmarkStr + "\" found in configuration file \"" + configFilePath + "\"", MainWindow.getInstance());
      }

      // Build workspaces
      Workspace aNewWorkspace = null;
      workspaces = new ArrayList<Workspace>(aWorkspaces.size());
      for (Iterator<String> it = aWorkspaces.iterator(); it.hasNext();)
      {
        String aWorkspaceStr = it.next();
        if ((aNewWorkspace = Workspace.parse(aWorkspaceStr)) != null)
          workspaces.add(aNewWorkspace);
        else
          Dialogs.showError("Invalid Workspace \"" + aWorkspaceStr + "\" found in configuration file \"" + configFilePath + "\"", MainWindow.getInstance());
      }

      // Apply custom date format
      LogTableCellRenderer.applyDateFormat(customDateFormat);

      // Main UI font
      String aMainUIFontDesc = null;
      // A stored "name-size" string, as saveConfiguration writes it, is decoded with Font.decode;
      // e.g. "Dialog-12" gives a 12-point Dialog font. A missing key uses the theme's default
      // font.
      if ((aMainUIFontDesc = properties.getProperty("uiFont")) == null)
        uiFont = LogMxMetalTheme.defaultFont;
      else
        uiFont = Font.decode(aMainUIFontDesc);

      // Apply font
      GuiUtils.applyFont(uiFont);
    }
    catch(Exception e)
    {
      // The stack trace is printed and the error is shown without a parent window; fields set
      // before the failing step keep their new values.
      e.printStackTrace();
      Dialogs.showError("Error while reading config file \"" + configFilePath + "\":\n\n" + TextUtils.describeError(e), null);
      return;
    }
  }

  // Writes config
  static public void saveConfiguration()
  {
    // Clear all properties
    properties.clear();

    // Set version info
    properties.setProperty("lastLogMXVersion", "" + ConfigUtils.parseVersion("v2.1.1"));

    // Set remaining options
    properties.setProperty("windowBounds", ConfigUtils.boundsToString(windowBounds));

    // Every key is rebuilt from the fields after the clear above, so a key that is not written
    // below, such as buildID, is missing from the saved file.
    properties.setProperty("windowState", "" + windowState);
     properties.setProperty("leftSplitPos", "" + leftSplitPos);
     properties.setProperty("rightSplitPos", "" + rightSplitPos);
     properties.setProperty("treeFontSize", "" + treeFontSize);
    properties.setProperty("tableFontSize", "" + tableFontSize);
     properties.setProperty("tableRowHeight", "" + tableRowHeight);
     properties.setProperty("sortPacks", "" + sortPacks);
     properties.setProperty("foldEmptyPacks", "" + foldEmptyPacks);
     properties.setProperty("autoExpandPacks", "" + autoExpandPacks);
     properties.setProperty("confirmExit", "" + confirmExit);
     properties.setProperty("confirmExitIfSeveralFiles", "" + confirmExitIfSeveralFiles);
     properties.setProperty("fileMonitoring", "" + fileMonitoring);
    properties.setProperty("entriesOutline", "" + entriesOutline);
    properties.setProperty("entriesGradient", "" + entriesGradient);
    properties.setProperty("entriesCount", "" + entriesCount);
    properties.setProperty("showClasses", "" + showClasses);
    properties.setProperty("nbLinesToParseBeforeFail", "" + nbLinesToParseBeforeFail);
    properties.setProperty("cxTimeout", "" + cxTimeout);
    properties.setProperty("openFileAction", "" + openFileAction);
    properties.setProperty("findFieldID", "" + findFieldID);
    properties.setProperty("findFieldDate", "" + findFieldDate);
    properties.setProperty("findFieldThread", "" + findFieldThread);
    properties.setProperty("findFieldClass", "" + findFieldClass);
    properties.setProperty("findFieldLevel", "" + findFieldLevel);
    properties.setProperty("findFieldText", "" + findFieldText);
    properties.setProperty("findOptionCaseSensitive", "" + findOptionCaseSensitive);
    properties.setProperty("findOptionWrap", "" + findOptionWrap);
    properties.setProperty("findOptionRegexp", "" + findOptionRegexp);
    properties.setProperty("findOptionResultDisplayMode", "" + findOptionResultDisplayMode);
    properties.setProperty("currLevel", "" + currLevel);
    properties.setProperty("nbMaxLevelsPerGroupInSlider", "" + nbMaxLevelsPerGroupInSlider);
    // Lists are joined with ConfigUtils.joinList, the counterpart of splitList at load, so each
    // element's text must parse back through its type's parse method.
    properties.setProperty("bookmarks", ConfigUtils.joinList(bookmarks));
    properties.setProperty("workspaces", ConfigUtils.joinList(workspaces));
    properties.setProperty("recentFiles", ConfigUtils.joinList(recentFiles));
    // Written under the same "recentSearchs" key that loadConfiguration reads.
    properties.setProperty("recentSearchs", ConfigUtils.joinList(recentSearches));
    properties.setProperty("recentFilters", ConfigUtils.joinList(recentFilters));
    properties.setProperty("registeredParsers", ConfigUtils.joinList(registeredParsers));
    properties.setProperty("managers", ConfigUtils.joinList(managers));
    properties.setProperty("redirections", ConfigUtils.joinList(redirections));
    properties.setProperty("userAccounts", ConfigUtils.joinList(userAccounts));
    properties.setProperty("alerts", ConfigUtils.joinList(alerts));
    properties.setProperty("entriesTableColumns", ConfigUtils.joinList(entriesTableColumns));
    // Objects such as proxySettings are stored as their toString, which must give the text that
    // the matching parse step accepts on the next load.
    properties.setProperty("proxySettings", "" + proxySettings);
    properties.setProperty("lastManagersURL", ConfigUtils.mapToString(lastManagersURL));
    properties.setProperty("defaultOpenDir", defaultOpenDir);
    properties.setProperty("lastSearchInEntryMsg", lastSearchInEntryMsg);
    // Other options
    properties.setProperty("showMemStatusPanel", "" + showMemStatusPanel);
    properties.setProperty("attachMemStatusPanel", "" + attachMemStatusPanel);
    properties.setProperty("autoRefreshLimit", "" + autoRefreshLimit);
    properties.setProperty("autoRefreshScrollLock", "" + autoRefreshScrollLock);
    properties.setProperty("autoRefreshEntriesLimit", "" + autoRefreshEntriesLimit);
    properties.setProperty("remoteFileChangeDetectionDelay", "" + remoteFileChangeDetectionDelay);
    properties.setProperty("warnForRawText", "" + warnForRawText);
    properties.setProperty("firstFileLoad", "" + firstFileLoad);
    properties.setProperty("checkForNewVersion", "" + checkForNewVersion);
    properties.setProperty("checkFontOKForLocale", "" + checkFontOKForLocale);
    properties.setProperty("mergedFilesFullPath", "" + mergedFilesFullPath);
    properties.setProperty("alwaysAutoRefresh", "" + alwaysAutoRefresh);
    properties.setProperty("reloadJavaParsers", "" + reloadJavaParsers);
    properties.setProperty("closeFilesAtWorkspaceOpening", "" + closeFilesAtWorkspaceOpening);
    // A null date is written as "N/A", which load cannot parse, so it turns into the current time
    // on the next load.
    properties.setProperty("lastVersionCheck", ((lastVersionCheck == null) ? "N/A" : dateFormat.format(lastVersionCheck)));
    properties.setProperty("alertsPeriodLength", "" + alertsPeriodLength);
    properties.setProperty("tailSize", "" + tailSize);
    properties.setProperty("interlacedMerge", "" + interlacedMerge);
    properties.setProperty("nbMaxAlertsInPeriod", "" + nbMaxAlertsInPeriod);
    // Stored as its toString; the loader accepts it only if it splits into eight "/:/" fields.
    properties.setProperty("smtpSettings", "" + smtpSettings);
    properties.setProperty("correlationSettings", "" + correlationSettings);
    properties.setProperty("encodingSettings", "" + encodingSettings);
    properties.setProperty("exportSettings", "" + exportSettings);
    properties.setProperty("statsSettings", "" + statsSettings);
    properties.setProperty("mailDebug", "" + mailDebug);
    properties.setProperty("useCustomDateFormat", "" + useCustomDateFormat);
    properties.setProperty("customDateFormat", customDateFormat);
    properties.setProperty("saveOptionsAtShutdown", "" + saveOptionsAtShutdown);

    // Set colors
    String aColorKey = null;
    String aColorValue = null;
    // A copy of all levels is iterated, and each level gets a "level.color.<name>" key, e.g.
    // "level.color.INFO".
    List<LogLevel> anAllLevels = new ArrayList<LogLevel>(LogLevels.getAllLevels());
    for (LogLevel logLevel : anAllLevels)
    {
      aColorKey = "level.color." + logLevel.name;
      aColorValue = ConfigUtils.colorToString(logLevel.color, logLevel.name);
      properties.setProperty(aColorKey, aColorValue);
    }

    // Set levels
    List<LevelGroup> aLevelGroups = LogLevels.groupByLevel();
    // Group numbers come straight from list positions returned by groupByLevel; null slots are
    // skipped and produce no key.
    for (int i = 0; i < aLevelGroups.size(); i++)
    if (aLevelGroups.get(i) != null)
    {
      LevelGroup levelGroup = aLevelGroups.get(i);
      // Stored as the group's toString, which load passes back to LogLevels.registerLevels.
      properties.setProperty("level." + i, levelGroup.toString());
    }

    // Save alerts window bounds
    if (AlertsFrame.isInstanceCreated())
    {
      // Written when the alerts frame exists; otherwise the clear above drops the key, and the
      // next load leaves alertsWindowBounds unchanged.
      Rectangle anAlertsWindowBounds = AlertsFrame.getInstance().getBounds();
      properties.setProperty("alertsWindowBounds", ConfigUtils.boundsToString(anAlertsWindowBounds));
    }

    // Save main UI Font
    properties.setProperty("uiFont", uiFont.getFontName() + "-" + uiFont.getSize());

    // Create cfg file (if missing) and save to disk
    try { new File(configFilePath).createNewFile(); } catch (Exception ignoreMe) {}
    try
    {
            // FileOutputStream creates or truncates the file, so the ignored createNewFile result
            // above does not stop the write; real write errors are caught below.
            FileOutputStream fileOs = new FileOutputStream(configFilePath);
            // The header comment carries the version string also written under "lastLogMXVersion";
            // the stream is closed in finally even when store fails.
            try { properties.store(fileOs, "LogMX Properties (generated preferences file)" + "  [LogMX " + "v2.1.1" + "]"); }
            finally { fileOs.close(); }
    }
    catch(Exception e)
    {
      // Write failures are reported with the path and message and do not propagate to the caller.
      Dialogs.showError("Error while writing config file \"" + configFilePath + "\":\n\n" + e.getMessage(), MainWindow.getInstance());
      e.printStackTrace();
    }
  }


  // Manages recent files
  static public void addRecentFile(String aRecentFile)
  {
    // Remove previous entry
    recentFiles.remove(aRecentFile);
    // Add the new entry in head position
    recentFiles.add(0, aRecentFile);

    // Keep fewer than 20 entries
    for (int i = 20; i <= recentFiles.size(); i++)
    {
      // Runs after the insert: a list that reaches 20 entries loses its last one, so a list of 19
      // stays at 19 when a new file is added. Re-adding a known file just moves it to the front,
      // because remove drops the earlier copy first.
      recentFiles.remove(recentFiles.size() - 1);
    }
  }

  // Manages recent searches
  static public void addRecentSearch(String aRecentSearch)
  {
    // Remove previous entry
    recentSearches.remove(aRecentSearch);
    // Add the new entry in head position
    recentSearches.add(0, aRecentSearch);

    // Keep fewer than 20 entries
    for (int i = 20; i <= recentSearches.size(); i++)
    {
      // Same rule as recent files; String equality decides which earlier copy is removed.
      recentSearches.remove(recentSearches.size() - 1);
    }
  }

  // Manages recent filters
  static public void addRecentFilter(FilterPath aRecentFilter)
  {
    // Remove previous entry
    recentFilters.remove(aRecentFilter);
    // Add the new entry in head position
    recentFilters.add(0, aRecentFilter);

    // Keep fewer than 20 entries
    for (int i = 20; i <= recentFilters.size(); i++)
    {
      // List.remove finds the earlier copy through FilterPath's equals, so an equal filter is
      // moved to the front instead of being duplicated.
      recentFilters.remove(recentFilters.size() - 1);
    }
  }

  // Returns recent files
  static public List<String> getRecentFiles()
  {
    // Returns the field itself, so changes made by callers are what saveConfiguration writes.
    return recentFiles;
  }

  // Returns recent searches
  static public List<String> getRecentSearches()
  {
    // Returns the field itself; null before loadConfiguration has run.
    return recentSearches;
  }

  // Returns recent filters
  static public List<FilterPath> getRecentFilters()
  {
    // Returns the field itself, the list that addRecentFilter reorders and trims.
    return recentFilters;
  }

  // Returns the config file path
  static public String getConfigFilePath()
  {
    // Null until loadConfiguration has chosen the path.
    return configFilePath;
  }


  // Returns the loaded configuration properties
  static public Properties getProperties()
  {
    // Returns the live object; values put here before a save are discarded, because
    // saveConfiguration clears it first.
    return properties;
  }

}
