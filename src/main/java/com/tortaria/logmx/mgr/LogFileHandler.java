package com.tortaria.logmx.mgr;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;

import java.util.List;

import javax.swing.SwingUtilities;

import unnamed.Dialogs;
import unnamed.FileContext;
import unnamed.MainWindow;
import unnamed.TextUtils;

/**
 * Follows a file (tail): polls its manager for lines appended after a given offset, parses them
 * with the file's parser and appends the new entries to the tab.
 */
public final class LogFileHandler implements Runnable {

  private final FileContext file;
  private Thread thread = null;
  private volatile boolean stopRequested = false;
  /** Offset of the first byte not read yet. */
  private long offset = 0;
  /** The line at offset is the end of a line already shown, and is skipped. */
  private boolean skipPartialLine = false;
  private int nextId = 1;

  public LogFileHandler(FileContext file) {
    this.file = file;
  }

  /**
   * Follows the file from where its last run stopped, or from where its load ended if that is
   * further (first start, or a reload since).
   */
  public synchronized void start() {
    long size = (this.file.fileLoader != null)
        ? this.file.fileLoader.getFileSize()
        : this.file.fileManager.getCurrentFileSize();
    if (this.offset >= size) this.begin(this.offset, this.skipPartialLine);
    else this.begin(Math.max(0, size), false);
  }

  /**
   * Follows the file from the first line that starts at or after the given offset.
   */
  public synchronized void startAt(long position) {
    this.begin(position, position > 0);
  }

  private void begin(long position, boolean skipPartial) {
    this.stop();
    this.offset = position;
    this.skipPartialLine = skipPartial;
    this.nextId = (this.file.entries != null) ? this.file.entries.size() + 1 : 1;
    this.stopRequested = false;
    this.thread = new Thread(this, "Tail-" + this.file.fileName);
    this.thread.start();
  }

  public synchronized void stop() {
    this.stopRequested = true;
    if (this.thread != null) {
      this.thread.interrupt();
      this.thread = null;
    }
  }

  public void release() {
    this.stop();
  }

  private synchronized boolean isCurrentThread() {
    return this.thread == Thread.currentThread();
  }

  /** Records what the calling thread has read, unless it no longer follows the file. */
  private synchronized boolean commitRead(long position, int count) {
    if (!this.isCurrentThread()) return false;
    this.offset = position;
    this.skipPartialLine = false;
    this.nextId += count;
    return true;
  }

  /** Stops following, unless the calling thread no longer follows the file. */
  private synchronized boolean stopIfCurrent() {
    if (!this.isCurrentThread()) return false;
    this.stopRequested = true;
    return true;
  }

  public void setStopRequested(boolean stopRequested) {
    this.stopRequested = stopRequested;
  }

  @Override
  public void run() {
    while (!this.stopRequested && this.isCurrentThread()) {
      try {
        long size = this.file.fileManager.getCurrentFileSize();
        if (size >= 0 && size < this.offset) {
          // The file was truncated or replaced: follow it from its start.
          if (!this.commitRead(0, 0)) return;
        }
        if (size > this.offset) {
          this.readNewEntries();
        }
        Thread.sleep(AppConfig.remoteFileChangeDetectionDelay);
      } catch (InterruptedException e) {
        return;
      } catch (Exception e) {
        if (!this.stopIfCurrent()) return;
        e.printStackTrace();
        Dialogs.showError("Tail stopped on file \"" + this.file.fileName + "\":\n\n"
            + TextUtils.describeError(e), MainWindow.getInstance());
      }
    }
  }

  private void readNewEntries() throws Exception {
    LogFileManager manager = this.file.fileManager;
    LogFileParser parser = this.file.fileParser;
    List<LogEntry> newEntries = new LogLineList();
    final boolean firstRead = (parser == null);
    synchronized (manager.READ_MUTEX) {
      LogFileInfo fileInfo = manager.prepareForReading();
      try {
        if (parser == null) {
          // The status line shows the size and date of what this first read covers.
          if (this.file.fileLoader != null) {
            this.file.fileLoader.setFileSize(fileInfo.getFileSize());
            this.file.fileLoader.setFileDate(fileInfo.getFileDate());
          }
          // No parser yet (file opened in auto-refresh mode): the first one that reads the
          // new lines is kept.
          // The reader skips the line at the offset it is given: the byte before the offset ends
          // the last line already read.
          AutoRefreshReader reader = new AutoRefreshReader(manager,
              this.skipPartialLine ? this.offset : Math.max(0, this.offset - 1));
          parser = reader.findParser();
          if (parser == null) {
            this.stopIfCurrent();
            return;
          }
          newEntries = reader.getParsedLines();
          if (!this.commitRead(manager.getCurrentOffset(), newEntries.size())) return;
          this.file.fileParser = parser;
        } else {
          long position = this.offset;
          if (this.skipPartialLine) {
            manager.readLineAtOffset(position);
            position = manager.getCurrentOffset();
          }
          parser.setEntries(newEntries);
          parser.setEntryCounter(this.nextId);
          AutoRefreshLineInfo line;
          while (!this.stopRequested
              && (line = manager.readLineAtOffset(position)).lineText != null) {
            parser.parseLine(line.lineText);
            position = manager.getCurrentOffset();
          }
          // The end of what is written so far ends the last entry, as the end of file does
          // for a load.
          parser.parseLine(null);
          parser.finalizeLastEntry(false);
          if (!this.commitRead(position, newEntries.size())) return;
        }
      } finally {
        manager.releaseResources(false);
      }
    }
    if (!newEntries.isEmpty()) {
      final List<LogEntry> entries = newEntries;
      SwingUtilities.invokeLater(() -> {
        this.file.entries.addAll(entries);
        MainWindow.getInstance().appendEntries(entries, this.file);
        // A file opened in auto-refresh mode was shown empty: its tree, columns and status are
        // built now.
        if (firstRead) {
          MainWindow.getInstance().refreshView(this.file);
          this.file.view.setSource(this.file);
          this.file.view.applyColumnLayout();
          if (this.file == MainWindow.getInstance().getCurrentTab()) MainWindow.getInstance().updateStatus(this.file);
        }
        if (this.file.settings != null) this.file.settings.refresh();
      });
    }
  }
}
