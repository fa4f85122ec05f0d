/*
 * Maps a URL's "File" parameter to a java.io.File and works directly on that path. Existence is
 * only checked when fetchFile is called, and the size and date queries read the disk again each
 * time. Delete and flush both close the inherited reader before acting on the file.
 */
package com.tortaria.logmx.mgr.managers;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.LogFileUtils;

import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.Icon;

/**
 * Reads a file of the local disk. It is the default manager: a name with no known protocol is
 * taken as a local path.
 */
public class LocalFileManager extends BuiltinFileManager {

  private static final String URL_PATTERN = "[file://]{File}";

  /**
   * Null until init runs, so every other method needs init to be called first.
   */
  private File file = null;

  @Override
  public String getName() {
    return "Local file";
  }

  @Override
  public String getProtocolName() {
    return "file";
  }

  @Override
  public String getURLPattern() {
    return URL_PATTERN;
  }

  @Override
  public LogURL getTemplateLogURL() {
    LogURL url = new LogURL();
    url.addParameter(new LogURLParameter("File", LogURLParameterType.FILEPATH));
    return url;
  }

  @Override
  public void init(LogURL url, String urlName) throws Exception {
    // No check is made here; a missing or wrong path only fails later in fetchFile.
    this.file = new File((String) url.getParameter("File").getValue());
  }

  @Override
  protected File fetchFile() throws Exception {
    // isFile is false both for a missing path and for a directory, and either case raises
    // FileNotFoundException.
    if (!this.file.isFile()) {
      throw new FileNotFoundException("File not found: " + this.file.getPath());
    }
    return this.file;
  }

  @Override
  public String getCurrentURL() {
    return this.file.getAbsolutePath();
  }

  @Override
  public long getCurrentFileSize() {
    // Returns -1 for a missing file, because File.length would give 0 and look like an empty file.
    return this.file.exists() ? this.file.length() : -1;
  }

  @Override
  public long getCurrentFileLastModifDate() {
    // File.lastModified gives 0 when the file does not exist.
    return this.file.lastModified();
  }

  @Override
  public boolean deleteFile() {
    // The reader is closed first so the file is no longer held open when it is removed.
    this.closeReader();
    return this.file.delete();
  }

  @Override
  public boolean flushFile() {
    this.closeReader();
    // Also closes the reader first; the result of LogFileUtils.clearFile is what the caller sees.
    return LogFileUtils.clearFile(this.file);
  }

  @Override
  public boolean supportFileFlush() {
    return true;
  }

  @Override
  public boolean supportFileDelete() {
    return true;
  }

  @Override
  public Icon getFileTypeIcon() {
    return getIconFile("gfx_file.png");
  }
}
