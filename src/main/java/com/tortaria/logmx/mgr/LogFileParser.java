/*
 * Base for parsers that turn log lines into entries. A subclass reads each line in parseLine and
 * uses createNewEntry and addEntry; addEntry completes the previous entry, appends the new one,
 * applies the first matching level redirection rule, numbers it and resolves its level, possibly
 * by asking the user. finalizeLastEntry fills in a missing emitter or level, and at file end drops
 * the last entry if it was incomplete. The entry list, counter, locale and prompt flag come from
 * package-private setters, so the list must be set before parsing starts.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevel;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.ParserRule;
import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class LogFileParser {

  /**
   * Set through setEntries; until then addEntry fails when it appends.
   */
  private List<LogEntry> entries = null;
  private LogEntry lastEntry = null;
  private int entryCounter = 0;
  private boolean useDefaultLevelPrompt = true;
  private boolean defaultLevelUsed = false;
  private String descriptionOverride = null;
  private Locale locale = null;


  // abstract methods
  protected abstract void parseLine(String line) throws Exception;

  public abstract Date getRelativeEntryDate(ParsedEntry entry) throws Exception;

  public abstract Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception;

  public abstract String getParserName();

  public abstract String getSupportedFileType();


  // default getters
  public String getDescriptionForUser() {
    // An override set through LogFileUtils takes precedence; this text is what redirection rules
    // and level dialogs use to name the parser.
    return this.descriptionOverride != null
        ? this.descriptionOverride
        : this.getParserName();
  }

  /**
   * One list shared by all parsers, so adding to it would change what every parser without user
   * fields returns.
   */
  private static final List<String> noUserFields = new ArrayList<String>(0);

  public List<String> getUserDefinedFields() {
    return noUserFields;
  }


  // protected methods
  protected final ParsedEntry createNewEntry() {
    return new LogEntry();
  }

  protected final void addEntry(ParsedEntry entry) throws Exception {
    // Adding the current entry again does nothing, so a subclass may call this more than once for
    // the same entry.
    if (entry == this.lastEntry)
      return; // nothing to add

    // Completes the previous entry before it is replaced; with fileEnd false nothing is removed.
    this.finalizeLastEntry(false);
    LogEntry logEntry = (LogEntry) entry;
    this.entries.add(logEntry);
    this.lastEntry = logEntry;

    // apply the first enabled level redirection matching this parser
    String parser = this.getDescriptionForUser();
    for (ParserRule parserRule : AppConfig.redirections) {
      // Rules match on the exact raw level text and on this parser's description or the
      // all-parsers name; a null level matches no rule, and only the first enabled match applies.
      if (parserRule.enabled && parserRule.regex.equals(logEntry.getLevel())
          && (parserRule.name.equals(parser)
              || parserRule.name.equals("<all parsers>"))) {
        logEntry.setLevel(parserRule.example);
        break;
      }
    }

    // increment counter and set level
    logEntry.setId(this.entryCounter++);
    if (logEntry.getLevel() != null) {
      String levelName = logEntry.getLevel();
      LogLevel logLevel = LogLevels.getLevel(levelName);
      // With prompting on, an unknown level name goes to the user, whose choice may throw to
      // switch parser or abort; with prompting off the level stays null.
      if (logLevel == null && this.useDefaultLevelPrompt)
        logLevel = LogFileUtils.resolveUnknownLevel(levelName, this);
      logEntry.setLogLevel(logLevel);
    }
  }

  protected final Locale getLocale() {
    return this.locale;
  }


  // package-private methods
  final List<LogEntry> getEntries() {
    return this.entries;
  }

  final void setEntries(List<LogEntry> entries) {
    this.entries = entries;
  }

  final void clearEntries() {
    if (this.entries != null) {
      this.entries.clear();
    }
  }

  final void setEntryCounter(int entryCounter) {
    this.entryCounter = entryCounter;
  }

  final void setUseDefaultLevelPrompt(boolean prompt) {
    this.useDefaultLevelPrompt = prompt;
  }

  // completes the last entry; at file end, an incomplete last entry is discarded
  final void finalizeLastEntry(boolean fileEnd) {
    if (this.lastEntry == null)
      return;

    boolean legitEntry = true;

    // case 1 : entry has no emitter (legit only for a Log4j parser not using relative time)
    String emitter = this.lastEntry.getEmitter();
    // A missing emitter makes the entry incomplete, except for a Log4j pattern parser not using
    // relative time; the placeholder emitter is set in both cases.
    if (emitter == null || emitter.length() == 0) {
      legitEntry = false;
      LogFileParser parser = this;
      if (parser instanceof Log4jPatternLogFileParser) {
        Log4jPatternLogFileParser log4jparser = (Log4jPatternLogFileParser) parser;
        if (!log4jparser.isRelativeTime()) {
          legitEntry = true;
        }
      }
      this.lastEntry.setEmitter("<AnonymousClass>");
    }

    // case 2 : entry has no level
    if (this.lastEntry.getLevel() == null) {
      legitEntry = false;
      this.lastEntry.setLevel("<NO_LEVEL>");
      this.lastEntry.setLogLevel(LogLevels.getNoLevel());
      if (!fileEnd && !this.defaultLevelUsed) {
        this.defaultLevelUsed = true;
      }
    }

    // delete this entry from list
    if (!legitEntry && fileEnd) {
      // The last list element is this entry, since addEntry appends it; clearing lastEntry makes
      // later calls return at once.
      this.entries.remove(this.entries.size() - 1);
      this.lastEntry = null;
    }
  }

  final void setDescriptionOverride(String descriptionOverride) {
    this.descriptionOverride = descriptionOverride;
  }

  final void setLocale(Locale locale) {
    this.locale = locale;
  }
}
