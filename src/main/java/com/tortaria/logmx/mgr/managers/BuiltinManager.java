package com.tortaria.logmx.mgr.managers;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;

import javax.swing.Icon;

/**
 * Base of the managers behind the program's own views (merged files, search results, exports):
 * their entries are built in memory, so there is no file to read, refresh, flush or delete.
 */
public abstract class BuiltinManager extends LogFileManager {

  /**
   * Set by init from the URL's "Name" parameter, or assigned directly by a subclass constructor,
   * as SearchFileManager does with its search text.
   */
  protected String name = null;
  /**
   * Stays 0 until setFileSize is called; getCurrentFileSize reports it as is.
   */
  private long fileSize = 0;
  /**
   * Taken once at construction and returned as the last modification date, so that date never
   * changes for the life of the view.
   */
  private final long creationDate = System.currentTimeMillis();

  @Override
  public String getURLPattern() {
    return this.getProtocolName() + "://{Name}";
  }

  @Override
  public LogURL getTemplateLogURL() {
    LogURL url = new LogURL();
    url.addParameter(new LogURLParameter("Name", LogURLParameterType.STRING));
    return url;
  }

  @Override
  public void init(LogURL url, String urlName) throws Exception {
    // The cast relies on the parameter being declared STRING in the template.
    this.name = (String) url.getParameter("Name").getValue();
  }

  @Override
  public String getCurrentURL() {
    return this.getProtocolName() + "://" + this.name;
  }

  public final void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  @Override
  public long getCurrentFileSize() {
    return this.fileSize;
  }

  @Override
  public long getCurrentFileLastModifDate() {
    return this.creationDate;
  }

  @Override
  public LogFileInfo prepareForReading() throws Exception {
    return this.getCurrentFileInfo();
  }

  @Override
  public String readLine() throws Exception {
    // Never yields a line, because there is nothing on disk to read.
    return null;
  }

  @Override
  public void releaseResources(boolean fileFinished) {
    ;
  }

  @Override
  public byte[] readFileHeader(int maxBytes) throws Exception {
    return new byte[0];
  }

  @Override
  public AutoRefreshLineInfo readLineAtOffset(long offset) throws Exception {
    // Wraps a null line, since no offset holds anything.
    return new AutoRefreshLineInfo(null);
  }

  @Override
  public long getCurrentOffset() {
    return 0;
  }

  @Override
  public boolean deleteFile() {
    return false;
  }

  @Override
  public boolean flushFile() {
    return false;
  }

  @Override
  public boolean supportFileFlush() {
    return false;
  }

  @Override
  public boolean supportFileDelete() {
    return false;
  }

  @Override
  public boolean supportRandomAccess() {
    return false;
  }

  @Override
  public boolean supportHeaderReading() {
    return false;
  }

  @Override
  public Icon getFileTypeIcon() {
    return getIconFile("gfx_file.png");
  }

  @Override
  public ManagerSpecVersion getSpecificationVersion() {
    return ManagerSpecVersion.CURRENT;
  }
}
