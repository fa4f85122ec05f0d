/*
 * Base class for the sources a log can be read from, each named by a protocol and a URL pattern.
 * Subclasses supply line reading, header and offset access, delete, flush and capability flags,
 * while this class keeps the text encoding and the last credentials used. The encoding starts as
 * the platform default charset and changes only through the package-private setter. A password
 * fetched through getOrAskUserPassword is kept so that saveCredentials can store it later, so
 * nothing is saved unless that call came first.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.LogURL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import unnamed.Credentials;
import unnamed.PasswordStore;
import unnamed.TextUtils;
import unnamed.UiHelper;

public abstract class LogFileManager {

  private String encoding = null;
  private Credentials credentials = null;

  /**
   * Final and public so that every caller locking on it for one manager instance shares the same
   * lock object.
   */
  public final Object READ_MUTEX = new Object();


  // ///////////////
  // public methods
  // ///////////////

  public LogFileManager() {
    super();
    // Starts from the platform charset name, so getEncoding returns a usable name before any
    // encoding is set.
    this.encoding = TextUtils.getDefaultCharset().name();
  }


  // /////////////////////////////////
  // methods to be overriden by subclass
  // /////////////////////////////////

  public abstract String getName();

  public abstract LogURL getTemplateLogURL();

  public abstract String getURLPattern();

  public abstract void init(LogURL url, String urlName) throws Exception;

  public abstract String getProtocolName();

  public abstract String readLine() throws Exception;

  public abstract void releaseResources(boolean fileFinished);

  public abstract LogFileInfo prepareForReading() throws Exception;

  public abstract String getCurrentURL();

  public abstract boolean deleteFile();

  public abstract boolean flushFile();

  public abstract long getCurrentFileLastModifDate();

  public abstract long getCurrentFileSize();

  /**
   * Builds a new snapshot from the two abstract getters, so a subclass needs only those to support
   * this call.
   */
  public LogFileInfo getCurrentFileInfo() {
    return new LogFileInfo(this.getCurrentFileSize(),
        this.getCurrentFileLastModifDate());
  }

  public abstract byte[] readFileHeader(int maxBytes) throws Exception;

  public abstract AutoRefreshLineInfo readLineAtOffset(long offset)
      throws Exception;

  public abstract long getCurrentOffset();

  public abstract boolean supportFileFlush();

  public abstract boolean supportFileDelete();

  public abstract boolean supportRandomAccess();

  public abstract boolean supportHeaderReading();

  public abstract Icon getFileTypeIcon();

  public abstract ManagerSpecVersion getSpecificationVersion();

  /**
   * Does nothing by default, so subclasses override it only if they must react when a new encoding
   * is found.
   */
  public void newEncodingDetected() {
    ;
  }


  // ///////////////////////////////
  // concrete methods
  // ///////////////////////////////

  public final String getEncoding() {
    return this.encoding;
  }

  public static final Icon getIconFile(String filename) {
    return new ImageIcon(UiHelper.picPath(filename));
  }

  public static final String getURLFromLogURL(LogURL url, String urlPattern) {
    return LogUrlTemplate.buildUrl(urlPattern, url);
  }

  public final String getOrAskUserPassword(String promptMessage,
      String user) {
    // Replaces any credentials loaded earlier, even unsaved ones; the protocol name is passed
    // along with the prompt and user so the lookup is tied to this manager's protocol.
    this.credentials = PasswordStore.load(promptMessage, user,
        this.getProtocolName());
    return this.credentials.getPassword();
  }


  // ///////////////////////////////
  // package-private methods
  // ///////////////////////////////

  final void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  final void saveCredentials() {
    // Saves only when credentials were loaded and their remember flag is set; user, host, protocol
    // and password are stored together.
    if (this.credentials != null && this.credentials.remember) {
      PasswordStore.save(this.credentials.getUser(),
          this.credentials.getHost(), this.getProtocolName(),
          this.credentials.getPassword());
    }
  }
}
