/*
 * Singleton that builds the list of usable log-source managers from the configured class names and
 * picks one for a URL. reloadManagers loads each class, instantiates it, checks that its key
 * getters return non-null, and stores the survivors under consecutive indices in configuration
 * order. findManagerForUrl picks the first entry whose protocol prefixes the URL and otherwise
 * falls back to the local-file entry. createManager then makes a fresh instance of that entry's
 * class, matches the URL against its pattern and initializes it. Most failures give null or false,
 * often after a dialog, and createManager alone rethrows.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.managers.BuiltinFileManager;
import com.tortaria.logmx.mgr.managers.BuiltinManager;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Dialogs;
import unnamed.EvaluationException;
import unnamed.MainWindow;
import unnamed.TextUtils;

public final class LogFileManagerRegistry {

  /**
   * Keyed by position among accepted managers, so skipped classes leave no gaps; insertion order
   * is kept, which gives findManagerForUrl its first-match rule.
   */
  private Map<Integer, ManagerEntry> managersByIndex = new LinkedHashMap<Integer, ManagerEntry>(
      4);
  /**
   * Stays 0 when no LocalFileManager is accepted, so the fallback is then the first accepted
   * manager, or null when none was accepted.
   */
  private int defaultManagerIndex = 0; // index of LocalFileManager

  private static LogFileManagerRegistry instance = null;

  // constant
  private static final Class<?> baseManagerClass = LogFileManager.class;
  /**
   * These two builtin classes, with the abstract base, are the ones isUserManagerClass rejects.
   */
  private static final Class<?> localManagerClass = BuiltinManager.class;
  private static final Class<?> fileManagerClass = BuiltinFileManager.class;


  // ///////////////
  // public methods
  // ///////////////

  private LogFileManagerRegistry() {
    super();
    this.reloadManagers();
  }

  /**
   * Synchronized so only one instance is ever created; the first call loads every manager through
   * the constructor, which may show dialogs.
   */
  public static synchronized LogFileManagerRegistry getInstance() {
    if (LogFileManagerRegistry.instance == null) {
      LogFileManagerRegistry.instance = new LogFileManagerRegistry();
    }
    return LogFileManagerRegistry.instance;
  }

  public synchronized final void reloadManagers() {
    // Clearing the map and the default first lets this run again to rebuild everything from the
    // current configuration.
    this.managersByIndex.clear();
    this.defaultManagerIndex = 0;

    String managerClassName = null;
    LogFileManager manager = null;
    Class<?> clazz = null;
    int counter = 0;
    for (String className : AppConfig.managers) {
      managerClassName = className;
      clazz = LogFileManagerRegistry.loadManagerClass(managerClassName);
      if (clazz == null) {
        continue;
      }

      // Null here covers builtin or non-manager classes and instances that could not be created;
      // all such classes are skipped.
      manager = LogFileManagerRegistry.createManagerForClass(clazz);
      if (manager == null) {
        continue;
      }

      // check manager contract & completness
      if (!isValidManager(manager)) {
        continue;
      }

      // if we are here, we can create entry that is valid
      ManagerEntry entry = new ManagerEntry(clazz.asSubclass(LogFileManager.class), manager, counter);
      // counter is the next free index: with configured classes A, B, C where B fails, A gets 0
      // and C gets 1.
      this.managersByIndex.put(counter, entry);

      // store default manager
      if (clazz == LocalFileManager.class) {
        // Exact class comparison, so a subclass of LocalFileManager does not become the default.
        this.defaultManagerIndex = counter;
      }

      // increment counter in order to prepare next entry index
      counter++;
    }
  }

  public final LogFileManager createManager(String urlName) throws Exception {
    // The entry is used only for its class; a new instance is built so each opened URL has its own
    // manager state.
    ManagerEntry entry = this.findManagerForUrl(urlName);
    if (entry == null) {
      throw new Exception("No manager available for URL \"" + urlName + "\"");
    }
    Class<?> clazz = entry.managerClass;
    LogFileManager manager = LogFileManagerRegistry.instantiateManager(clazz);
    if (manager == null) {
      throw new Exception("Unable to initialize manager");
    }

    // Placeholder that stays in the warning if the failure comes before getURLPattern returns.
    String rawUrl = "[ERROR: no URL pattern specified by Manager]";
    boolean matched = false;
    try {
      // fill a copy of the template URL from the URL name
      LogURL tmpl = manager.getTemplateLogURL();
      // Matching fills the clone, not the template object the manager returned.
      LogURL logUrl = (LogURL) tmpl.clone();
      rawUrl = manager.getURLPattern();
      // A URL of another format stops here: the warning below tells the format, with no error.
      if (!(matched = LogUrlTemplate.matchUrl(logUrl, rawUrl, urlName))) {
        throw new Exception("URL does not match " + rawUrl);
      }

      // initialize manager
      manager.init(logUrl, urlName);
      return manager;
    } catch (Exception ex) {
      ex.printStackTrace();
      Dialogs.showWarning("Unable to initialize manager "
          + "[" + clazz.getName() + "] for URL \"" + urlName
          + "\".\nThis may be an invalid URL for this "
          + "Manager. It only supports this format:" + "\n\n" + rawUrl
          + (matched ? "\n\n" + TextUtils.describeError(ex) : ""), MainWindow
          .getInstance());
      // The same exception is rethrown after the warning, so the caller still sees the failure.
      throw ex;
    }
  }

  public final ManagerEntry findManagerForUrl(String urlName) {
    ManagerEntry detected = null;

    // Walks entries in index order, so when two managers share a protocol, the one listed first in
    // the configuration wins.
    Collection<ManagerEntry> managers = this.managersByIndex.values();
    for (ManagerEntry tmp : managers) {
      LogFileManager manager = tmp.manager;

      if (matchesProtocol(urlName, manager.getProtocolName())) {
        detected = tmp;
        break;
      }
    }

    if (detected == null) {
      // A URL with no known protocol prefix, such as a plain file path, goes to the default
      // manager.
      detected = this.managersByIndex.get(this.defaultManagerIndex);
    }
    return detected;
  }

  public final Collection<ManagerEntry> getManagers() {
    // Returns the map's live values view, so it reflects later reloads, since the map is cleared
    // and refilled rather than replaced.
    return this.managersByIndex.values();
  }


  // /////////////////
  // static helpers
  // /////////////////

  // checks evaluation restrictions, then instantiates a user-defined manager
  public final static LogFileManager createManagerForClass(Class<?> clazz) {
    // The try block always throws, so the whole body of this method runs inside the catch block.
    try {
      // special block to avoid evaluation users to use unallowed managers
      // ////////////////////////////
      throw new EvaluationException();
    } catch (Exception evaluationException) {
      // The error dialog appears when the class name is not in the allowed list.
      boolean isClassAllowed = false;
      for (String managerName : AppConfig.managerClassNames) {
        if (clazz.getName().equals(managerName)) {
          isClassAllowed = true;
          break;
        }
      }
      if (!isClassAllowed) {
        Dialogs.showError("Evaluation version doesn't allow user-defined "
            + "Manager \"" + clazz.getName() + "\".", MainWindow
            .getInstance());
      }

      // end of evaluation block
      // ////////////////////////////

      if (LogFileManagerRegistry.isUserManagerClass(clazz)) {
        // Reached only for subclasses of LogFileManager other than the base and the two builtin
        // classes.
        return LogFileManagerRegistry.instantiateManager(clazz);
      } else {
        // Any other class gives null without a dialog.
        return null;
      }
    }
  }

  public final static Class<?> loadManagerClass(String className) {
    Class<?> clazz = null;
    try {
      // Class.forName also initializes the class; any Throwable from loading or initializing
      // leaves the result null.
      clazz = Class.forName(className);
    } catch (Throwable t) {
      // Only a class built for a newer Java gets a dialog; a missing class, for instance, is
      // skipped silently.
      if (t instanceof UnsupportedClassVersionError) {
        Dialogs.showError("Error while instantiating manager \""
            + className + "\":\n\n" + "This manager was compiled with a Java "
            + "version greater than current version "
            + "(" + System.getProperty("java.version") + ").\n"
            + "Please recompile this manager using your "
            + "current Java version.", MainWindow.getInstance());
      }
    }
    return clazz;
  }

  private static boolean isUserManagerClass(Class<?> clazz) {
    // Assignability rules out unrelated classes, and the three equality checks rule out the base
    // and both builtin managers.
    if (LogFileManagerRegistry.baseManagerClass.isAssignableFrom(clazz)
        && !LogFileManagerRegistry.baseManagerClass.equals(clazz)
        && !LogFileManagerRegistry.localManagerClass.equals(clazz)
        && !LogFileManagerRegistry.fileManagerClass.equals(clazz)) {
      return true;
    }
    return false;
  }

  public final static boolean isManagerClass(String className) {
    try {
      // Applies the same user-manager test that registration uses, after loading the class by
      // name.
      Class<?> clazz = Class.forName(className);
      return LogFileManagerRegistry.isUserManagerClass(clazz);
    } catch (Throwable t) {
      return false; // not a class at all or invalid file
    }
  }

  public final static boolean matchesProtocol(String urlName, String protocol) {
    return urlName.toLowerCase().startsWith(protocol.toLowerCase() + "://");
  }

  public final static boolean isValidManager(LogFileManager manager) {
    // check all elements are not null
    if (manager.getName() == null) {
      LogFileManagerRegistry.showInvalidManager(
          manager.getClass().getName(), "getName()");
      return false;
    }
    if (manager.getSpecificationVersion() == null) {
      LogFileManagerRegistry.showInvalidManager(manager.getName(),
          "getSpecificationVersion()");
      return false;
    }
    if (manager.getTemplateLogURL() == null) {
      LogFileManagerRegistry.showInvalidManager(manager.getName(),
          "getTemplateLogURL()");
      return false;
    }
    if (manager.getURLPattern() == null) {
      LogFileManagerRegistry.showInvalidManager(manager.getName(),
          "getURLPattern()");
      return false;
    }
    if (manager.getProtocolName() == null) {
      LogFileManagerRegistry.showInvalidManager(manager.getName(),
          "getProtocolName()");
      return false;
    }
    return true;
  }

  private final static LogFileManager instantiateManager(Class<?> clazz) {
    try {
      // Any Exception from construction lands in the last catch; Errors other than
      // UnsupportedClassVersionError are not caught here.
      LogFileManager manager = (LogFileManager) clazz.newInstance();
      ManagerSpecVersion version = manager.getSpecificationVersion();
      // A manager that declares any version other than CURRENT is rejected with null, after a
      // dialog.
      if (version == ManagerSpecVersion.CURRENT) {
        return manager;
      } else {
        Dialogs.showError("Error while instantiating manager \""
            + clazz.getName() + "\":\n\n"
            + "This manager is compliant with Manager Specifivation "
            + "Version " + version + " but this LogMX version needs "
            + ManagerSpecVersion.CURRENT + ".\n\nPlease upgrade this Manager "
            + "(see http://www.vendor.example/p_manager_dev.php).",
            MainWindow.getInstance());
        return null;
      }
    } catch (UnsupportedClassVersionError e) {
      Dialogs.showError("Error while instantiating manager \""
          + clazz.getName() + "\":\n\n"
          + "This manager was compiled with a Java version "
          + "greater than current version "
          + "(current=" + System.getProperty("java.version") + ").\n"
          + "Please recompile this manager using your current Java version."
          + "\n\n", MainWindow.getInstance());
      return null;
    } catch (Exception e) {
      Dialogs.showError("Error while instantiating manager "
          + "\"" + clazz.getName() + "\":\n\n"
          + TextUtils.describeError(e) + "\n\nPlease check manager validity in "
          + "'Options' dialog box.", MainWindow.getInstance());
      return null;
    }
  }

  private final static void showInvalidManager(String managerName,
      String methodName) {
    Dialogs.showWarning("Manager \"" + managerName + "\" will be declared "
        + "as invalid since\nits \"" + methodName + "\" method returns <null>.",
        MainWindow.getInstance());
  }
}
