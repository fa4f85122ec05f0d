package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.CommandLineRunner;
import com.tortaria.logmx.LogMX;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.LogTreeNode;
import com.tortaria.logmx.business.NodeData;
import com.tortaria.logmx.mgr.LogFileHandler;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.LogLineList;

import java.awt.dnd.DropTarget;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Controller for the main window's log view. It handles entry focus, graph markers, the entry
 * buffer and history, tail mode, dividers and dialogs. Most methods act on the window's current
 * tab.
 */
public final class LogViewController
{

  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  // MainWindow reference
  MainWindow window = null;

  // Find dialog
  private FindDialog findDialog = null;

  // Export dialog
  private ExportDialog2 exportDialog = null;

  // Whether wrap message has been notified to user
  static boolean wrapNotified = false;

  /** Lets the next wrap notice show again once the current one is gone */
  static void setWrapNotified(boolean notified)
  {
    synchronized (wrapLock)
    {
      wrapNotified = notified;
    }
  }

  // Normal/restored dividers position
  private int savedTopDivider = -1;
  /**
   * -1 in either field means no position has been saved yet, and restoreDividers then falls back
   * to defaults.
   */
  private int savedBottomDivider = -1;

  /**
   * Guards the check-and-set of wrapNotified so that two threads cannot both start a wrap notice.
   */
  private static final Object wrapLock = new Object();

  //--------------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------------

  public LogViewController(MainWindow window)
  {
    this.window = window;

    // Bindings go on the root pane with WHEN_IN_FOCUSED_WINDOW, so the keys work whichever child
    // has focus.
    this.bindKey
    (
      KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.ALT_DOWN_MASK),
      new FocusAction(this), "AltDAction"
    );

    this.bindKey
    (
      KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK),
      new RefreshAction4(this), "CtrlWAction"
    );

  }

  //--------------------------------------------------------------------------
  // Private methods
  //--------------------------------------------------------------------------

  /**
   * Bind a key press to an action.
   *
   * @param ks KeyStroke
   * @param a action to bind
   * @param name name of the action
   */
  private void bindKey(KeyStroke ks, Action a, String name)
  {
    JRootPane rp = window.getRootPane();
    // The root pane's hash code is appended to the name, so the action map key differs for each
    // root pane.
    name += rp.hashCode();
    rp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks, name);
    rp.getActionMap().put(name, a);
  }

  //--------------------------------------------------------------------------
  // Entry focus
  //--------------------------------------------------------------------------

  /**
   * Highlight an entry.
   *
   * @param entry LogEntry to focus
   * @param f column to update for focus
   * @param searchType 0 to use the entry's index, 1 or 2 to look the entry up in the table
   * @param updateFormat whether column format should be updated
   * @param repeat whether showing a hidden level or package should be offered
   * @return +true+ if entry could be focused
   */
  protected final boolean focusEntry
  (
    LogEntry entry, LogFieldValue f, int searchType, boolean updateFormat, boolean repeat
  )
  {
    LogTable table = window.getEntryTable();

    // Try using entry index
    if (searchType == 0)
    {
      // -1 means the entry has no source index; the code then falls through to the hidden
      // level/package check rather than selecting anything.
      int found = entry.getSourceIndex();
      if (found != -1)
      {
        if (updateFormat) table.updateColumnFormat(entry.getId(), f);
        table.selectRow(found);
        return true;
      }
    }

    // Try using entry instance lookup
    else if (searchType == 1 || searchType == 2)
    {
      // A failed lookup also falls through to the hidden level/package check below.
      if (table.selectRecord(entry, searchType == 2)) return true;
    }

    else
    {
      Dialogs.showError
      (
        "Unknown internal search method: " + searchType, window
      );
      return false;
    }

    // Not found, entry is probably filtered
    if (!repeat) return false;

    // An entry can be hidden by its level, its package, both, or neither (the active filter); each
    // case gets its own message.
    int levelId = entry.getLogLevel().level;
    boolean levelIsHidden = !window.getEntryList().
      isLevelVisible(levelId);

    String source = entry.getEmitter();
    boolean packageIsHidden = !window.getCurrentTab().entryStats.isPackageVisible(source);

    // Both Level and package are visible: entry is filtered by the active filter
    if (!levelIsHidden && !packageIsHidden)
    {
      if (updateFormat)
      {
        table.updateColumnFormat(-1, null);
        showWrapNotification("Entry to focus is filtered");
      }
      else
      {
        Dialogs.showInfo
        (
          "Entry to focus is currently filtered by your active filter.",
          window
        );
      }

      return false;
    }

    // Otherwise ask for showing the Level/Package

    int ok = -1;

    if (levelIsHidden && !packageIsHidden)
    {
      ok = Dialogs.askOkCancel
      (
        "Found entry's level is [" + entry.getLevel() + "] : this level is currently hidden.\n" +
        "Would you like to show this level now in order to focus this entry?", window
      );
    }
    else if (!levelIsHidden)
    {
      ok = Dialogs.askOkCancel
      (
        "Found entry is in package [" + source + "] : this package is currently hidden.\n" +
        "Would you like to show this package now in order to focus this entry?", window
      );
    }
    else
    {
      ok = Dialogs.askOkCancel
      (
        "Found entry's level is [" + entry.getLevel() +
        "] and is in package [" + source + "] : these level and package are currently hidden" +
        ".\nWould you like to show these level and package now in order to focus this entry?",
        window
      );
    }

    // 0: user accepted
    if (ok != 0) return false;

    // Level needs update
    if (levelIsHidden)
    {
      window.getEntryList().setLevelVisible(levelId, true);
    }

    // Package needs update
    if (packageIsHidden)
    {
      FileSource fileSource = window.getLogView();
      LogTreeNode node = fileSource.findNode(source);
      fileSource.setNodeChecked(node, true, false);
    }

    // Focus again once pending events are processed
    SwingUtilities.invokeLater
    (
      new DeferredUpdateRunnable2(this, entry, f, searchType, updateFormat)
    );

    return true;
  }

  /**
   * Updates entry markers on top panel.
   *
   * @param entries entries to mark
   * @param fl Log File owning the markers
   * @param filtered whether entries are wrapped and go to the filtered markers
   * @param refreshEntries whether graph panel should be repainted
   */
  final static void updateGraphMarkers
  (
    List<?> entries, FileContext fl, boolean filtered, boolean refreshEntries
  )
  {
    // Markers are scaled against the filtered entry count; with zero entries no marker is placed,
    // which also avoids dividing by zero.
    int resolution = fl.filteredEntries.size();

    synchronized (GraphLocks.LOCK)
    {
      GraphLocks graph = fl.owner;
      if (filtered) graph.clearFilteredMarkers();
      else graph.clearBufferMarkers();

      // Markers are only placed if there are entries to scale on
      if (resolution != 0)
      {
        int i = 0,trueIndex = 0;
        LogEntry entry = null;

        for (Iterator it = entries.iterator();it.hasNext();)
        {
          // With filtered set, the list must hold SearchMatch objects; otherwise it must hold
          // LogEntry objects.
          if (filtered) entry = ((SearchMatch) it.next()).getEntry();
          else entry = (LogEntry) it.next();

          if ((trueIndex = entry.getSourceIndex()) != -1)
          {
            // Scales the index by 512 over the resolution, e.g. source index 250 with 1000
            // filtered entries gives 250*512/1000 = 128.
            i = (trueIndex<<9)/resolution;
            if (filtered) graph.addFilteredMarker(i, entry);
            else graph.addBufferMarker(i, entry);
          }
        }
      }
    }

    // Refresh the panel
    if (refreshEntries && AppConfig.entriesOutline) fl.owner.repaint();
  }

  /**
   * Refresh top panel markers.
   *
   * @param fl Log File to refresh
   */
  public final static void refreshGraph(FileContext fl)
  {
    synchronized(GraphLocks.LOCK)
    {
      // Inits
      int index = 0, trueIndex = 0;
      // No division happens when the list is empty because the loop body never runs. Since index <
      // resolution, positions stay in 0..511.
      int resolution = fl.filteredEntries.size();
      int max = LogLevels.getMaxLevel();
      int min = LogLevels.getMinLevel();

      // Fill markers
      fl.owner.clearLevelMarkers();
      LogEntry entry = null;
      for (Iterator it = fl.filteredEntries.iterator(); it.hasNext();)
      {
        entry = (LogEntry) it.next();

        int id = entry.getLogLevel().level;

        // Only entries at the highest or lowest level id get a level marker; all other levels are
        // skipped.
        if (id == max)
        {
          fl.owner.addMaxLevelMarker((index<<9)/resolution, entry);
        }
        else if (id == min)
        {
          fl.owner.addMinLevelMarker((index<<9)/resolution, entry);
        }

        index++;
      }
    }

    // Markers of the progress listener's entries
    if (fl.progressListener != null)
    {
      // These calls run after the lock is released; updateGraphMarkers takes the same lock itself.
      updateGraphMarkers(fl.progressListener.getEntries(), fl, true, false);
    }

    // Markers of the buffer's entries
    updateGraphMarkers(fl.buffer.getEntries(), fl, false, false);

    // Refresh entries outline
    fl.owner.repaint();
  }

  /**
   * "Softly" move the file's current view to the most critical Level
   * having entries.
   *
   * @param file Log File to check
   */
  protected final void moveToCriticalLevel(FileContext file)
  {
    // Asks only when every entry is filtered out by level, and never in console mode.
    if (file.filteredEntries.isEmpty() &&
        !file.entries.isEmpty() &&
        !CommandLineRunner.getInstance().isConsoleMode())
    {
      int ok = Dialogs.askYesNoCancel
      (
        "This file is not empty but contains no entry matching the current Level.\n\n" +
        "Would you like LogMX to move you to the most critical Level of this file ?",
        window
      );

      if (ok != 0) return;

      int level = -1;

      for (Iterator it = file.entries.iterator(); it.hasNext();)
      {
        LogEntry entry = (LogEntry) it.next();
        int entryLevel = entry.getLogLevel().level;
        // Keeps the highest level id found; the level < 0 test makes the first entry replace the
        // initial -1.
        if (entryLevel > level || level < 0) level = entryLevel;
      }

      window.getEntryList().selectLevel(level, false);
      file.selectedFlags = window.getEntryList().getSelectedFlags();
    }
  }

  /**
   * Shows the statistics window.
   */
  public final void showStatistics()
  {
    showFindDialog();
  }

  /**
   * Shows the memory status panel again (Tools menu), where it was last placed.
   */
  public final void reset()
  {
    AppConfig.showMemStatusPanel = true;
    ExtraPanel panel = ExtraPanel.create(window);
    panel.setOpen(true);
    window.getToolbar().setExtraPanel(panel);
    panel.setFloating(!AppConfig.attachMemStatusPanel);
  }

  /**
   * Shows the filter with a date rule for the current tab and opens its calendar.
   */
  public final void showCalendar()
  {
    setTailVisible(true);
    try
    {
      window.getCurrentTab().tableModel.showCalendar();
    }
    catch (Exception e)
    {
      Dialogs.showError(TextUtils.describeError(e), window);
    }
  }

  /**
   * Abbreviates the given comma separated string for the slider.
   *
   * @param str string to process
   * @return abbreviated string if required
   */
  protected static String abbreviateList(String str)
  {
    // Keeps the first nt values and appends "...", e.g. nt = 3 turns "a,b,c,d,e" into "a,b,c,...".
    // Strings with nt values or fewer are returned unchanged.
    int nt = AppConfig.nbMaxLevelsPerGroupInSlider;
    String[] values = str.split(",");
    if (values.length > nt)
    {
      StringBuffer sb = new StringBuffer();
      for (int i=1;i<=nt;i++)
      {
        sb.append(values[i-1]);
        if (i==nt) sb.append(",...");
        else sb.append(",");
      }

      return sb.toString();
    }
    return str;
  }

  /**
   * Expand upper panel, saving the dividers positions.
   */
  protected final void expandUpperPanel()
  {
    // restoreDividers applies these two values to the same splits they were read from, so the
    // pairing must stay as it is.
    savedTopDivider = window.getLowerSplit().getDividerLocation();
    savedBottomDivider = window.getUpperSplit().getDividerLocation();

    // The double overloads set proportional positions; restoreDividers uses pixel positions.
    window.getLowerSplit().setDividerLocation(0.5d);
    window.getUpperSplit().setDividerLocation(0.d);
  }

  /**
   * Expand lower panel, saving the dividers positions.
   */
  protected final void expandLowerPanel()
  {
    savedTopDivider = window.getLowerSplit().getDividerLocation();
    savedBottomDivider = window.getUpperSplit().getDividerLocation();

    window.getLowerSplit().setDividerLocation(0.d);
    window.getUpperSplit().setDividerLocation(1.d);
  }

  /**
   * Restore last dividers positions.
   */
  protected final void restoreDividers()
  {
    // Defaults when nothing was saved: 100 pixels for the lower split, and 100 pixels short of the
    // maximum for the upper split.
    if (savedTopDivider < 0) savedTopDivider = 100;
    if (savedBottomDivider < 0)
    {
      savedBottomDivider = window.getUpperSplit().getMaximumDividerLocation()-100;
    }

    window.getLowerSplit().setDividerLocation(savedTopDivider);
    window.getUpperSplit().setDividerLocation(savedBottomDivider);
  }

  /**
   * Go to previous file in navigation history.
   */
  public final void navigateBack()
  {
    window.getTabBar().back();
  }

  /**
   * Go to next file in navigation history.
   */
  public final void navigateForward()
  {
    window.getTabBar().forward();
  }

  /**
   * Choose a list of log files using this controller.
   *
   * @return log files chosen
   */
  public final List<AutoRefreshRequest> getFileList()
  {
    File currentDir = getDefaultDirectory();
    List<AutoRefreshRequest> al =
      OpenFileDialog.getInstance().chooseFiles
      (
        currentDir, window.isCurrentLoaded()
      );

    return al;
  }

  /**
   * Return default open/save directory.
   *
   * @return default directory
   */
  public static final File getDefaultDirectory()
  {
    // Fallback order: the current file's directory, then the configured default directory if it
    // exists and is a directory, then the samples directory.
    File currentDir = getCurrentDirectory(false);
    if (currentDir == null)
    {
      String dir = AppConfig.defaultOpenDir;
      if (dir != null)
      {
        File f = new File(dir);
        if (f.exists() && f.isDirectory()) currentDir = f;
      }

      if (currentDir == null)
      {
        currentDir = new File(LogMX.getSamplesDir());
      }
    }
    return currentDir;
  }

  /**
   * Return current file's directory.
   *
   * @param forSamples whether samples dir should be returned if no file directory is available
   * @return current directory
   */
  public static File getCurrentDirectory(boolean forSamples)
  {
    File currentDir = null;
    String fileName = MainWindow.getInstance().getCurrentTab().fileName;
    if (fileName != null)
    {
      File f = new File(fileName);
      // The parent is returned only if the current file still exists on disk.
      if (f.exists()) return f.getParentFile();
    }

    if (currentDir == null && forSamples)
    {
      currentDir = new File(LogMX.getSamplesDir());
    }

    return currentDir;
  }

  /**
   * Prompts for entry to focus by ID. If this file has no
   * entry, displays an explicit message.
   */
  public final void promptGoToEntry()
  {
    if (window.getEntries().isEmpty())
    {
      Dialogs.showWarning("This file contains no entry.", window);
      return;
    }

    String id = null;

    // Re-prompts after each invalid input until a valid ID is entered or the dialog is cancelled
    // (null).
    while ((id = JOptionPane.showInputDialog
      (
        window, "Enter entry's ID to go to:", "Go to entry...",
        JOptionPane.QUESTION_MESSAGE
      )) != null)
    {
      int theId = 0;
      try
      {
        theId = Integer.parseInt(id, 10);
      }
      catch(NumberFormatException ne)
      {
        Dialogs.showError
        (
          "Invalid entry ID: please enter an integer value found in 'ID' column",
          window
        );
        continue;
      }

      List<LogEntry> entries = window.getEntries();
      // The bounds check relies on the entries being in ascending ID order, the same rule
      // findEntryIndex relies on.
      int firstId = entries.get(0).getId();
      int lastId = entries.get(entries.size()-1).getId();

      // Check boundaries of IDs
      if (theId < firstId || theId > lastId)
      {
        Dialogs.showError
        (
          "Invalid entry ID (" + theId + ") for this file,\n" +
          "valid IDs for this file are in [" + firstId + " ~ " + lastId + "].",
          window
        );
        continue;
      }

      int index = findEntryIndex(entries, theId);
      if (index < 0)
      {
        Dialogs.showError
        (
          "No entry with ID " + theId + " in this file.",
          window
        );
        continue;
      }
      LogEntry entry = entries.get(index);
      focusEntry(entry, null, 1, false, true);

      return;
    }
  }

  /**
   * Select and show an entry from its Emitter.
   *
   * @param emitterName Emitter Id of entry to view
   * @param exactMatch whether the Emitter must equal the given name (else a direct child of it)
   */
  public final void focusByEmitter(String emitterName, boolean exactMatch)
  {
    Pattern testPattern = null;

    if (!exactMatch)
    {
      // The name is quoted literally. The pattern accepts direct children only, e.g. "a.b" matches
      // "a.b.C" but not "a.b" or "a.b.c.D".
      String escaped = Pattern.quote(emitterName);
      testPattern = Pattern.compile("^" + escaped + "\\.[^.]+$");
    }

    String emitter = null;
    boolean ok;

    // Whether showing a hidden level/package may be offered
    boolean askToShow = true;

    for (LogEntry entry : window.getEntries())
    {
      emitter = entry.getEmitter();

      if (exactMatch)
      {
        ok = emitterName.equals(emitter);
      }
      else
      {
        Matcher m = testPattern.matcher(emitter);
        ok = m.matches();
      }

      if (ok)
      {
        // After the first failure askToShow is cleared, so the user is asked at most once per call
        // and later matches are tried silently.
        if (!focusEntry(entry, null, 0, false, askToShow))
        {
          // Try the next matching entry without asking again
          askToShow = false;
          continue;
        }

        return;
      }
    }
  }

  //------------------------------------------------------------------------
  // Buffer management operations
  //------------------------------------------------------------------------

  /**
   * Add selected entries to the buffer and refresh.
   */
  public final void refreshSelection()
  {
    FileContext fl = window.getCurrentTab();

    // Add selected entries to buffer
    fl.buffer.addAll(window.getSelectedEntries());

    List<LogEntry> entries = fl.buffer.getEntries();
    refreshEntries(entries, fl);
  }

  /**
   * Flush buffer and refresh the entries it held.
   *
   * @param file LogFile to refresh
   *
   * @see #refreshEntries
   */
  public final void refreshWithSelection(FileContext file)
  {
    List<LogEntry> entries = file.buffer.getEntries();

    EntryHistory buffer = file.buffer;
    // The list is read before clear(), and refreshEntries then updates the view and markers for
    // it.
    buffer.clear();

    refreshEntries(entries, file);
  }

  /**
   * Update gui after entry buffer operation.
   *
   * @param entries entries for which some operations have been performed
   * @param file LogFile to refresh
   */
  final void refreshEntries(List<LogEntry> entries, FileContext file)
  {
    // Refresh table
    file.view.repaint();

    // Refresh which entries are outlined in graph panel
    updateGraphMarkers(entries, file, false, true);

    window.getSearchMenu().updateEnabledState(false);
  }

  /**
   * Refreshes the main window and the table search panel of every open tab.
   */
  public final void refreshAllTabs()
  {
    MainWindow.getInstance().refresh();

    for (Iterator it = window.getTabs().iterator(); it.hasNext();)
    {
      FileContext fl = (FileContext) it.next();
      // Tab slots can be null; those are skipped.
      if (fl != null) fl.tableModel.refresh();
    }
  }

  //-------------------------------------------------------------------------
  // Entry navigation
  //-------------------------------------------------------------------------

  /**
   * Focus the next entry. This method relies on entry history's
   * internal history index.
   */
  public final void focusNextEntry()
  {
    EntryHistory hist = window.getCurrentTab().buffer;
    LogEntry entry;
    if ((entry = hist.next()) != null)
    {
      focusEntry(entry, null, 0, false, true);
    }
  }

  /**
   * Focus the previous entry. This method relies on entry history's
   * internal history index.
   */
  public final void focusPreviousEntry()
  {
    EntryHistory hist = window.getCurrentTab().buffer;
    LogEntry entry;
    if ((entry = hist.previous()) != null)
    {
      focusEntry(entry, null, 0, false, true);
    }
  }

  /**
   * Returns whether it is possible to navigate to next entry in history.
   *
   * @return +true+ if focusNextEntry() may be called
   */
  public final boolean hasNextEntry()
  {
    // Next is allowed based on canNavigate(), while previous only needs the history to have
    // entries.
    return window.getCurrentTab().buffer.canNavigate();
  }

  /**
   * Returns whether it is possible to navigate to previous entry in history.
   *
   * @return +true+ if focusPreviousEntry() may be called
   */
  public final boolean hasPreviousEntry()
  {
    return window.getCurrentTab().buffer.hasEntries();
  }

  //-------------------------------------------------------------------------
  // Checks
  //-------------------------------------------------------------------------

  /**
   * Warns user that focus will return at the beginning/end of entry list.
   *
   * @param forward whether to focus next
   */
  public static void notifyWrap(boolean forward)
  {
    String message = null;
    if (forward)
    {
      message = "End of file reached, restarting from beginning.";
    }
    else
    {
      message = "Begin of file reached, restarting from the end.";
    }

    showWrapNotification(message);
  }

  /**
   * Displays a wrap message after having tested if a wrap
   * notification is already being shown to user.
   *
   * @param message wrap notification message to show
   */
  private static void showWrapNotification(String message)
  {
    // The beep sounds on every call, even when a notice is already showing.
    TextUtils.beep2();

    // Only show one wrap warning at a time
    synchronized(wrapLock)
    {
      // Only the first caller starts a notice thread; later calls return while wrapNotified stays
      // set.
      if (wrapNotified) return;

      wrapNotified = true;
      ErrorMessageThread emt = new ErrorMessageThread("LogMX_WrapNotifThread", message);
      emt.start();
    }
  }

  //-------------------------------------------------------------------------
  // Log tail
  //-------------------------------------------------------------------------

  /**
   * Refreshes the given tab. A tab marked dirty (opened in auto-refresh mode) is then put in tail
   * mode from the last tailSize bytes of the file, its entries being appended as they are read.
   */
  public final void refreshTab(FileContext file, boolean force, boolean autoScroll)
  {
    file.autoScroll = autoScroll;
    window.refreshEntries(file, force);
    if (file.dirty)
    {
      file.dirty = false;
      setTailMode(file, true, AppConfig.tailSize.sizeBytes);
    }
  }

  /**
   * Starts or stops tail on the given File.
   *
   * @param file File to tail
   * @param apply whether tail should be started (else stopped)
   * @return whether tail could be set
   */
  public final boolean startTail(FileContext file, boolean apply)
  {
    return setTailMode(file, apply, -1);
  }

  /**
   * Starts or stops tail on the given File.
   *
   * @param file File to tail
   * @param apply whether tail should be started (else stopped)
   * @param startFrom number of bytes before the file's end to start tail from,
   *        negative to start normally
   *
   * @return whether tail could be set
   */
  public final boolean setTailMode(FileContext file, boolean apply, long startFrom)
  {
    // The searching flag is set before the menu is rebuilt, so the menu reflects the new state.
    file.searching = apply;

    // Update Menu Bar
    window.getFileMenu().populate();

    // Get current manager
    LogFileHandler mgr = file.logFileHandler;

    if (apply)
    {
      // The handler is created on first start and reused afterwards; stopping needs an existing
      // handler.
      if (mgr == null)
      {
        // Create the manager
        mgr = new LogFileHandler(file);
        file.logFileHandler = mgr;
      }

      if (startFrom < 0) mgr.start();
      else
      {
        long pos = file.fileManager.getCurrentFileSize();
        if (pos < 0)
        {
          Dialogs.showError
          (
            "Unable to start tail: Log Manager \"" + file.fileManager.getName() +
            "\"\ncouldn't get file size.", MainWindow.getInstance()
          );

          return false;
        }

        // Example: file size 10000 and startFrom 2000 start the tail at byte 8000. A startFrom
        // larger than the size is clamped to the file start.
        pos -= startFrom;
        if (pos < 0) pos = 0;
        mgr.startAt(pos);
      }
    }
    else if (mgr != null) mgr.stop();

    // The settings panel is visible only while tail is on, and is refreshed only when turning it
    // on.
    file.settings.setVisible(apply);
    if (apply) file.settings.refresh();

    return true;
  }

  //-------------------------------------------------------------------------
  // Misc
  //-------------------------------------------------------------------------

  /**
   * Asks the user to confirm exit if required.
   *
   * @return true if exiting is OK
   */
  public final boolean confirmExit()
  {
    if (!AppConfig.confirmExit) return true;

    int count = 0;

    for (Iterator it = window.getTabs().iterator(); it.hasNext();)
    {
      FileContext fl = (FileContext) it.next();
      // Only non-null tab slots count as open files.
      if (fl != null) count++;
    }

    // With confirmExitIfSeveralFiles, no confirmation is asked when at most one file is open.
    if (AppConfig.confirmExitIfSeveralFiles && count <= 1) return true;

    String message = "Are you sure you want to exit LogMX ?";
    if (count > 1) message += " (" + count + " files opened)";

    ConfirmDialog dialog = new ConfirmDialog
    (
      window, message, "Confirm exit", true, GuiUtils.questionIcon
    );

    int res = dialog.showDialog();

    // "Don't ask again" turns off future confirmations whatever the answer was.
    if (dialog.isDontAskAgain()) AppConfig.confirmExit = false;

    return (res == 0);
  }

  /**
   * Remove the oldest entries of the given file, keeping only the
   * last ones when auto scroll is on.
   */
  public final void removeOldEntries(FileContext file)
  {
    if (file == null || file.entries == null) return;

    // The selected row is used as the number of entries to keep. Example: 1200 entries and
    // selectedRow 1000 remove the oldest 200.
    int origin = file.selectedRow;

    // Nothing to remove when autoScroll is off or no count is set
    if (!file.autoScroll || origin <= 0) return;

    int count = file.entries.size() - origin;
    // Can't remove
    if (count <= 0) return;

    // subList is a view backed by file.entries, so all uses of it must come before removeRange
    // below changes the backing list.
    List twoListsImpl = file.entries.subList(0, count);

    // Remove old entries from buffer
    EntryHistory buffer = file.buffer;
    for (Iterator it = twoListsImpl.iterator(); it.hasNext();)
    {
      buffer.remove((LogEntry) it.next());
    }

    // Pass removed entries to progress listener
    if (file.progressListener != null)
    {
      // Removed entries are handed to the progress listener before they leave memory.
      file.progressListener.addAll(twoListsImpl);
      SearchManager.getInstance().updateStatus();
    }

    // Remove entries from their tree nodes
    FileSource tree = window.getLogView();

    boolean showClasses = AppConfig.showClasses;
    LogTreeNode node = null;

    for (Iterator it = twoListsImpl.iterator(); it.hasNext();)
    {
      LogEntry found = (LogEntry) it.next();

      // Update package statistics
      if (showClasses) node = tree.findNode(found.getEmitter());
      else node = tree.findPackageNode(found.getEmitter());

      if (node != null)
      {
        if (!((NodeData) node.getUserObject()).getEntries().remove(found))
        {
          System.err.println
          (
            "Unable to remove entry " + found + " from package \"" +
            ((NodeData) node.getUserObject()) + "\""
          );
        }
      }
      else
      {
        System.err.println
        (
          "Unable to remove entry " + found + " from tree package \"" +
          found.getEmitter() + "\""
        );
      }
    }

    // Update file source browser
    window.getLogView().reload();
    window.getLogView().repaint();

    // Remove entries from memory
    LogLineList list = (LogLineList) file.entries;
    list.removeRange(0, count);

    // Refresh view because remaining entries are shifted to top
    window.refreshEntries(file, false);
  }

  /**
   * Show the raw text of the given file.
   *
   * @param file Log File to show
   */
  public final void showRawText(FileContext file)
  {
    StringBuffer text = file.fileLoader.getRawText();

    // A new text area replaces the previous one on each call; showTableView restores the table and
    // the graph panel.
    file.renderer = new NavigableTextArea();
    file.renderer.setText(text.toString());

    // Registers the drop listener so files can still be dropped on the raw text view.
    new DropTarget(file.renderer, FileDropListener.getInstance(window));

    // Update window
    file.scrollPane.setViewportView(file.renderer);

    // Hide graph panel
    file.owner.setVisible(false);

    // Close file config
    file.fileLoader.clearCache();
  }

  /**
   * Show the entries table of the given log file.
   *
   * @param file LogFile to show
   */
  public static void showTableView(FileContext file)
  {
    file.scrollPane.setViewportView(file.view);
    file.scrollPane.setBorder(null);

    // Show graph panel if entries outline is enabled
    file.owner.setVisible(AppConfig.entriesOutline);
  }

  /**
   * Shows a dialog once, on the first file load.
   */
  public final void clearPendingWrap()
  {
    if (AppConfig.firstFileLoad)
    {
      // The flag is cleared before scheduling, so the dialog is shown only once.
      AppConfig.firstFileLoad = false;

      // Show the dialog on EDT once pending events are processed
      SwingUtilities.invokeLater(new ShowDialogTask(this));
    }
  }

  /**
   * Show the find dialog.
   */
  /**
   * Shows the properties of the current file.
   */
  public final void showInfo()
  {
    FileContext file = window.getCurrentTab();
    if (file.fileManager == null) return;
    String format = file.fileParser == null ? "N/A" : file.fileParser.getSupportedFileType();
    Dialogs.showInfo
    (
      "File: " + file.fileManager.getCurrentURL() + "\nFormat: " + format +
      "\nEntries: " + file.entries.size() + " (" + file.filteredEntries.size() + " shown)", window
    );
  }

  public final void showFindDialog()
  {
    // Create dialog if needs be
    if (this.findDialog == null) findDialog = new FindDialog(window);

    // Show dialog
    this.findDialog.show();
  }

  /**
   * Show the table search panel and focus it.
   */
  public final void showTailPanel()
  {
    FileContext fl = window.getCurrentTab();
    // Only opens the panel when it is not already visible; focus is requested either way.
    if (!fl.modified) setTailVisible(true);

    // Focus on table field
    fl.tableModel.focus();
  }

  /**
   * Show the dialog, then refresh the current tab's entries.
   */
  public final void reloadPreferences()
  {
    BookmarksDialog.getInstance().showBookmarks();
    window.refreshEntries(window.getCurrentTab(), false);
  }

  /**
   * Send currently selected file through bookmark.
   */
  public final void sendCurrentFile()
  {
    ArrayList list = new ArrayList(1);
    list.add(window.getCurrentTab());
    BookmarkDialog.getInstance().showBookmarks(list);
  }

  /**
   * Sends all opened files through bookmark.
   */
  public final void sendAllFiles()
  {
    BookmarkDialog.getInstance().showBookmarks
    (
      window.getNonNullTabs()
    );
  }

  /**
   * Show export dialog.
   */
  public final void showExportDialog()
  {
    // Create dialog
    if (this.exportDialog == null)
    {
      this.exportDialog = new ExportDialog2(window);
    }

    this.exportDialog.showDialog();
    window.refreshEntries(window.getCurrentTab(), false);
  }

  //---------------------------------------------------------------------------
  // Column management
  //---------------------------------------------------------------------------

  /**
   * List of mandatory and optional fields (user-defined fields
   * that may not be used for some log files).
   *
   * @return list of table columns
   */
  public final List<LogFieldValue> getColumns()
  {
    List userFields = null;

    String[] predefinedFields = LogEntry.FIELD_NAMES;

    int total = predefinedFields.length;

    // User defined fields
    LogFileParser parser = null;
    try
    {
      // Any exception while reading the parser leaves only the predefined columns.
      parser = window.getCurrentTab().fileParser;
    }
    catch(Exception e)
    {
      // Ignored: no user defined columns then
    }
    if (parser != null)
    {
      userFields = parser.getUserDefinedFields();
      total += userFields.size();
    }

    List<LogFieldValue> columns = new ArrayList(total);

    // Predefined columns come first; index i past them maps to user field i -
    // predefinedFields.length.
    for (int i=0;i<total;i++)
    {
      if (i < predefinedFields.length) columns.add(new FilterFieldNames(i));
      else
      {
        String first = (String) userFields.get(i-predefinedFields.length);
        columns.add(new UserFieldColumn(first));
      }
    }

    return columns;
  }

  // ------------------------------------------------------------------------
  // Fast lookup stuff
  // ------------------------------------------------------------------------

  /**
   * Binary search of an entry by its id, relying on the entries
   * having ascending ids.
   *
   * @param entries list to search in
   * @param find id of entry to look for
   * @return index of the corresponding entry or -1 if
   *         there is no corresponding entry in given list
   */
  public static final int findEntryIndex(List<LogEntry> entries, int find)
  {
    // Precondition: IDs ascend along the list. Example with IDs [10,20,30,40,50]: looking for 40
    // checks 30, then 40, and returns 3. Looking for 35 checks 30, 40, then 30 again and returns
    // -1.
    if (entries.isEmpty()) return -1;

    // Get min and max id
    int min    = 0;
    int max    = entries.size() - 1;

    int minId   = 0;
    int maxId   = 0;

    // Read border values
    minId = ((LogEntry) entries.get(min)).getId();
    maxId = ((LogEntry) entries.get(max)).getId();

    // Check boundaries
    if (find < minId || find > maxId) return -1;

    // Is in bounds
    int middle = 0;
    int middleCompare = 0;

    while (true)
    {
      // Compute new middle
      middle = (min + max) / 2;

      // Compare middle and fit
      middleCompare = entries.get(middle).getId();
      if (middleCompare == find) return middle;
      // Integer division never lands on the top index once min and max are adjacent, so the last
      // ID is checked directly.
      if (maxId == find) return max;

      // Special case: max and min are equal
      if (min == max) break;

      // Find should be in upper part
      if (find > middleCompare)
      {
        // NOTE: solves the special case where min = middle
        if (min == middle) break;

        // Move up lower bound
        min = middle;
        continue;
      }

      // We're just before
      if (max == middle) break;

      // Move down upper bound
      max = middle;
    }

    return -1;
  }

  /**
   * Set whether table search is visible.
   *
   * @param visible whether search panel should be visible
   */
  public final void setTailVisible(boolean visible)
  {
    FileContext file = window.getCurrentTab();

    // Update model
    file.modified = visible;

    // Update view
    file.tableModel.setVisible(visible);

    // Update menu bar
    window.getSearchMenu().populate();

    if (visible)
    {
      file.tableModel.expand();
    }
    else
    {
      // Hiding refreshes the entries, while showing expands the panel.
      window.refreshEntries(file, false);
    }
  }


  /**
   * Bookmarks menu: writes the bookmarks to a file chosen by the user, one bookmark per line in
   * its settings form.
   */
  public final void exportBookmarks()
  {
    if (AppConfig.bookmarks.isEmpty())
    {
      Dialogs.showInfo("No bookmark to export.", window);
      return;
    }
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(getDefaultDirectory());
    chooser.setSelectedFile(new File(getDefaultDirectory(), "bookmarks.txt"));
    if (chooser.showSaveDialog(window) != javax.swing.JFileChooser.APPROVE_OPTION) return;
    List<String> lines = new ArrayList<String>();
    for (Bookmark bookmark : AppConfig.bookmarks) lines.add(bookmark.toString());
    try
    {
      java.nio.file.Files.write(chooser.getSelectedFile().toPath(), lines, java.nio.charset.StandardCharsets.UTF_8);
      Dialogs.showInfo(lines.size() + " bookmark(s) exported.", window);
    }
    catch (Exception e)
    {
      Dialogs.showError("Unable to write \"" + chooser.getSelectedFile() + "\":\n" + e, window);
    }
  }

  /**
   * Bookmarks menu: adds the bookmarks of a file written by exportBookmarks, except the ones
   * already there (same file and encoding).
   */
  public final void importBookmarks()
  {
    javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(getDefaultDirectory());
    if (chooser.showOpenDialog(window) != javax.swing.JFileChooser.APPROVE_OPTION) return;
    int added = 0;
    int invalid = 0;
    try
    {
      for (String line : java.nio.file.Files.readAllLines(chooser.getSelectedFile().toPath(), java.nio.charset.StandardCharsets.UTF_8))
      {
        if (line.trim().length() == 0) continue;
        Bookmark bookmark = Bookmark.parse(line);
        if (bookmark == null)
        {
          invalid++;
          continue;
        }
        boolean known = false;
        for (Bookmark existing : AppConfig.bookmarks) known |= existing.sameAs(bookmark);
        if (!known)
        {
          AppConfig.bookmarks.add(bookmark);
          added++;
        }
      }
    }
    catch (Exception e)
    {
      Dialogs.showError("Unable to read \"" + chooser.getSelectedFile() + "\":\n" + e, window);
      return;
    }
    Dialogs.showInfo(added + " bookmark(s) imported" + (invalid > 0 ? ", " + invalid + " invalid line(s) ignored." : "."), window);
    if (window.getCurrentTab() != null) window.updateFileInfo(window.getCurrentTab());
  }

  /**
   * Bookmarks menu: deletes every bookmark, once the user agrees.
   */
  public final void clearBookmarks()
  {
    if (Dialogs.askOkCancel("Delete all " + AppConfig.bookmarks.size() + " bookmark(s)?", window) != JOptionPane.OK_OPTION) return;
    AppConfig.bookmarks.clear();
    if (window.getCurrentTab() != null) window.updateFileInfo(window.getCurrentTab());
  }
}
