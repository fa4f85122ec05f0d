package com.tortaria.logmx.mgr;

/**
 * Size and last modification date of a file, as a manager reports them.
 */
public final class LogFileInfo {
  private final long fileSize;
  private final long fileDate;

  public LogFileInfo(long fileSize, long fileDate) {
    this.fileSize = fileSize;
    this.fileDate = fileDate;
  }

  public final long getFileSize() {
    return this.fileSize;
  }

  public final long getFileDate() {
    return this.fileDate;
  }
}
