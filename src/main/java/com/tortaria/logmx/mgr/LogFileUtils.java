/*
 * Static helpers used around loading: emptying a file, formatting a duration, recognizing
 * user-supplied parser classes, asking the user what to do with an unknown log level, and choosing
 * the text encoding for a manager. Encoding uses the configured charset unless auto-detection is
 * on; then a header of the configured size is read through the manager and the charset is detected
 * from its bytes. When the manager cannot supply a header, the platform default is used after an
 * error dialog.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.DetectionSize;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LogLevel;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;
import com.tortaria.logmx.mgr.parsers.SimpleLogFileParser;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;

import unnamed.ChoiceDialog;
import unnamed.BookmarkException;
import unnamed.Dialogs;
import unnamed.EncodingDetector;
import unnamed.LoadCancelledException;
import unnamed.MainWindow;
import unnamed.MessageType;
import unnamed.NamedRecord;
import unnamed.TextUtils;

public final class LogFileUtils {

  // constant
  private final static Class<?> parserClass = LogFileParser.class;
  private final static Class<?> log4jParserClass = Log4jPatternLogFileParser.class;
  private final static Class<?> simpleParserClass = SimpleLogFileParser.class;


  // ////////////
  // file clear
  // ////////////

  public final static boolean clearFile(File file) {
    try {
      // Opening with append set to false truncates the file to zero length, and writing zero
      // characters leaves it empty.
      FileWriter writer = new FileWriter(file, false);
      writer.write(new char[0], 0, 0);
      writer.close();
    } catch (Exception e) {
      Dialogs.showError(
          "Unable to flush file \"" + file.getAbsolutePath()
              + "\".\nPlease check that no "
              + "process own this file.\n\nError: " + e, MainWindow
              .getInstance());
      return false;
    }
    return true;
  }


  // ///////////////////
  // duration format
  // ///////////////////

  public final static String formatDuration(long duration) {
    // Peels off whole days, hours, minutes and seconds in turn: 90061001 gives "1 day(s), 1h 1m 1s
    // 1ms". Negative input yields negative parts, since Java division and remainder round toward
    // zero.
    long myDuration = duration;

    final long A_SECOND = 1000;
    final long A_MINUTE = 60 * A_SECOND;
    final long AN_HOUR = 60 * A_MINUTE;
    final long A_DAY = 24 * AN_HOUR;

    int days = 0;
    int hours = 0;
    int minutes = 0;
    int seconds = 0;
    int ms = 0;

    days = (int) (myDuration / A_DAY);
    myDuration = myDuration % A_DAY;
    hours = (int) (myDuration / AN_HOUR);
    myDuration = myDuration % AN_HOUR;
    minutes = (int) (myDuration / A_MINUTE);
    myDuration = myDuration % A_MINUTE;
    seconds = (int) (myDuration / A_SECOND);
    myDuration = myDuration % A_SECOND;
    ms = (int) myDuration;

    return days + " day(s), " + hours + "h " + minutes + "m " + seconds + "s "
        + ms + "ms";
  }


  // ///////////////////////////////
  // LogFileParser class detection
  // ///////////////////////////////

  public final static boolean isCustomParserClass(String className) {
    try {
      Class<?> clazz = Class.forName(className);

      // Accepts only subclasses of LogFileParser other than the base and the two builtin parsers;
      // any loading failure gives false.
      if (LogFileUtils.parserClass.isAssignableFrom(clazz)
          && !LogFileUtils.parserClass.equals(clazz)
          && !LogFileUtils.log4jParserClass.equals(clazz)
          && !LogFileUtils.simpleParserClass.equals(clazz)) {
        return true;
      }
      return false;
    } catch (Throwable t) {
      return false; // not a class at all or invalid file
    }
  }


  // //////////////////////////////////
  // Log Level management in EntryList
  // //////////////////////////////////

  public final static LogLevel resolveUnknownLevel(String levelName,
      LogFileParser parser) throws BookmarkException {
    LogLevel newLevel = null;
    int choice = 0;
    // This exact String instance sits in the array and is compared by reference below.
    final String newLevelOption = "<HTML>add this level and let this parser read file<BR>(its color and gravity are tunable in Options)</HTML>";
    final String[] options = {newLevelOption,
        "don't add this level and switch to next parser",
        "abort file load"};

    // level name looks like a regular level name
    if (LogLevels.isValidName(levelName)) {
      String message = "Unknown log level \""
          + TextUtils.escapeXmlString(levelName)
          + "\" found in file with parser<BR>["
          + parser.getDescriptionForUser()
          + "]<BR><BR>What do you want to do?";
      choice = new ChoiceDialog(MainWindow.getInstance(), message,
          "File parsing", options,
          MessageType.QUESTION, false).showAndGetSelection();
    }

    // level name contains some special chars
    else {
      // Names of 20 or more characters keep their first 19 followed by "[...]".
      String levelNameShort = (levelName.length() < 20)
          ? levelName
          : levelName.substring(0, 19) + "[...]";
      String message = "Parser [" + parser.getDescriptionForUser()
          + "]<BR> found an unknown log level that doesn't seem "
          + "to be a level name:<BR>\""
          + TextUtils.escapeXmlString(levelNameShort)
          + "\"<BR><BR>What do you want to do?";
      choice = new ChoiceDialog(MainWindow.getInstance(), message,
          "File parsing", options,
          MessageType.WARNING, false).showAndGetSelection();
    }

    // react to user input
    if (options[choice] == newLevelOption) {
      // The new level is returned to addEntry, and all tabs are refreshed so existing views pick
      // it up.
      newLevel = LogLevels.createLevel(levelName);
      MainWindow.getInstance().getSessionManager().refreshAllTabs();
    } else if (options[choice] == "don't add this level and switch to next parser") {
      // Either throw leaves addEntry before the entry's level is set.
      throw new NamedRecord("User wants to switch to next parser");
    } else if (options[choice] == "abort file load") {
      throw new LoadCancelledException("User wants to abort file load");
    }

    // Null only when the selection matches none of the three options.
    return newLevel;
  }


  // ///////////////////////////
  // Encoding management helper
  // ///////////////////////////

  protected final static String getConfiguredEncoding(EncodingSettings encSett) {
    // Any mode other than SPECIFIC_ENCODING, AUTO_DETECT included, gives the platform default
    // here.
    if (encSett.encoding == EncodingMode.SPECIFIC_ENCODING) {
      return encSett.charset;
    }

    // else default to default system encoding
    else {
      return TextUtils.getDefaultCharset().name();
    }
  }

  protected final static String detectEncoding(LogFileManager manager,
      EncodingSettings encSett) {
    // Modes other than auto-detection never read the file.
    if (encSett.encoding != EncodingMode.AUTO_DETECT) {
      return LogFileUtils.getConfiguredEncoding(encSett);
    }

    // check manager compliance
    if (!manager.supportHeaderReading()) {
      Dialogs.showError("This Manager ("
          + manager.getClass().getSimpleName()
          + ") doesn't support encoding detection\n"
          + "(supportHeaderReading=false)\n\n"
          + "Default system encoding (" + TextUtils.getDefaultCharset()
          + ") will be used.", MainWindow.getInstance());
      return TextUtils.getDefaultCharset().name();
    }

    // choose how many header bytes to read
    int maxHeaderLength = -1; // ALL
    boolean useBomOnly = false;
    if (encSett.bom == DetectionSize.BOM_ONLY) {
      maxHeaderLength = 4;
      useBomOnly = true;
    } else if (encSett.bom == DetectionSize.FIRST_1_MB) {
      // 1048576 is 1024 times 1024 bytes, and 10485760 is ten times that.
      maxHeaderLength = 1048576; // 1 MB
    } else if (encSett.bom == DetectionSize.FIRST_10_MB) {
      maxHeaderLength = 10485760; // 10 MB
    }
    byte[] head;
    try {
      head = manager.readFileHeader(maxHeaderLength);
    } catch (Exception e) {
      e.printStackTrace();
      Dialogs.showError("Manager \"" + manager.getClass().getSimpleName()
          + "\" could not read file header to detect encoding, due to:\n\n"
          + TextUtils.describeError(e)
          + "\n\nDefault system encoding ("
          + TextUtils.getDefaultCharset() + ") will be used.",
          MainWindow.getInstance());
      return TextUtils.getDefaultCharset().name();
    }

    // detect encoding
    EncodingDetector guesser = new EncodingDetector(head);
    Charset charset = guesser.detectCharset(useBomOnly);
    // Returns the charset's canonical name, the same form as the fallbacks above.
    return charset.name();
  }

  public static final void setParserDescription(LogFileParser parser,
      String parserDescr) {
    // Public entry to the package-private override, so the parser shows this text in dialogs and
    // matches redirection rules by it.
    parser.setDescriptionOverride(parserDescr);
  }
}
