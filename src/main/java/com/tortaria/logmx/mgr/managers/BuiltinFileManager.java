package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;
import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.Icon;

import unnamed.Dialogs;
import unnamed.LineReader;
import unnamed.MainWindow;

/**
 * Base of the program's managers that read their lines from a file on the local disk: the file
 * itself, or a local copy of a remote file. Reading goes through a LineReader, which gives random
 * access for auto-refresh. The URL, init and file operations below are those of a remote file
 * over SSH (read from a local copy, neither flushed nor deleted); LocalFileManager overrides them.
 */
public abstract class BuiltinFileManager extends LogFileManager {

  /** Keeps the server keys that the user accepted during this run, for every manager. */
  private static final JSch jsch = new JSch();

  private LineReader reader = null;
  private File readFile = null;
  private Session session = null;
  private String password = null;
  private LogURL url = null;
  private String login = null;
  private String host = null;
  private int port = 22;
  /** Path of the remote file, from the server's root. */
  protected String path = null;
  private File localCopy = null;

  /**
   * Returns the local file to read, fetching it first if needed.
   */
  protected abstract File fetchFile() throws Exception;

  @Override
  public String getURLPattern() {
    return this.getProtocolName() + "://{Login}@{Host}[:{Port}]/{File}";
  }

  @Override
  public LogURL getTemplateLogURL() {
    LogURL template = new LogURL();
    template.addParameter(new LogURLParameter("Login", LogURLParameterType.LOGIN));
    template.addParameter(new LogURLParameter("Host", LogURLParameterType.HOST));
    template.addParameter(new LogURLParameter("Port", LogURLParameterType.INTEGER, 22, true));
    template.addParameter(new LogURLParameter("File", LogURLParameterType.FILEPATH));
    return template;
  }

  /**
   * The file path is taken from the server's root; "/var/log/a.log" and "var/log/a.log" are the
   * same file.
   */
  @Override
  public void init(LogURL url, String urlName) throws Exception {
    this.url = url;
    this.login = (String) url.getParameter("Login").getValue();
    this.host = (String) url.getParameter("Host").getValue();
    Object portValue = url.getParameter("Port").getValue();
    this.port = (portValue != null) ? ((Integer) portValue).intValue() : 22;
    String file = (String) url.getParameter("File").getValue();
    this.path = file.startsWith("/") ? file : "/" + file;
    // The URL keeps the path from the root too, as the Open dialog reads it back.
    url.getParameter("File").setValue(this.path);
  }

  @Override
  public String getCurrentURL() {
    return getURLFromLogURL(this.url, this.getURLPattern());
  }

  @Override
  public LogFileInfo prepareForReading() throws Exception {
    this.closeReader();
    this.readFile = this.fetchFile();
    this.reader = new LineReader(this.readFile, this.getEncoding());
    // The size is the one of what is read, even if the remote file grew since it was copied.
    return new LogFileInfo(this.readFile.length(),
        this.getCurrentFileLastModifDate());
  }

  private LineReader reader() throws Exception {
    if (this.reader == null) {
      if (this.readFile == null) {
        this.readFile = this.fetchFile();
      }
      this.reader = new LineReader(this.readFile, this.getEncoding());
    }
    return this.reader;
  }

  @Override
  public String readLine() throws Exception {
    return this.reader().readTextLine();
  }

  @Override
  public AutoRefreshLineInfo readLineAtOffset(long offset) throws Exception {
    LineReader lineReader = this.reader();
    lineReader.seek(offset);
    return new AutoRefreshLineInfo(lineReader.readTextLine());
  }

  @Override
  public long getCurrentOffset() {
    return (this.reader == null) ? 0 : this.reader.getFilePointer();
  }

  /**
   * @param maxBytes number of bytes to read, or -1 for the whole file
   */
  @Override
  public byte[] readFileHeader(int maxBytes) throws Exception {
    File header = (this.readFile != null) ? this.readFile : this.fetchFile();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream in = new FileInputStream(header);
    try {
      byte[] buf = new byte[8192];
      int n;
      while ((maxBytes < 0 || out.size() < maxBytes)
          && (n = in.read(buf, 0, maxBytes < 0 ? buf.length
              : Math.min(buf.length, maxBytes - out.size()))) > 0) {
        out.write(buf, 0, n);
      }
    } finally {
      in.close();
    }
    return out.toByteArray();
  }

  /**
   * The decoder of a LineReader is fixed, so the file is opened again at the same position.
   */
  @Override
  public void newEncodingDetected() {
    if (this.reader != null) {
      long position = this.reader.getFilePointer();
      this.closeReader();
      try {
        this.reader().seek(position);
      } catch (Exception e) {
        e.printStackTrace();
        this.closeReader();
      }
    }
  }

  @Override
  public void releaseResources(boolean fileFinished) {
    this.closeReader();
    this.closeSession();
  }

  protected final void closeReader() {
    if (this.reader != null) {
      try {
        this.reader.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
      this.reader = null;
    }
  }

  /**
   * Returns the SSH session to the server of the URL, connecting it first if needed. The password
   * is asked (or taken from the stored ones) once per manager.
   */
  protected final Session getSession() throws Exception {
    if (this.session != null && this.session.isConnected()) {
      return this.session;
    }
    if (this.password == null) {
      this.password = this.getOrAskUserPassword(this.login, this.host);
      if (this.password == null) {
        throw new Exception("No password given for " + this.login + "@" + this.host);
      }
    }
    this.session = jsch.getSession(this.login, this.host, this.port);
    this.session.setPassword(this.password);
    // A server key not accepted before in this run, or one that changed, is shown to the user,
    // who accepts or refuses it.
    this.session.setConfig("StrictHostKeyChecking", "ask");
    this.session.setUserInfo(new ServerKeyPrompt());
    // The password is tried once, so a wrong one fails as it does without a prompt.
    this.session.setConfig("MaxAuthTries", "1");
    this.session.setTimeout(AppConfig.cxTimeout * 1000);
    this.session.connect(AppConfig.cxTimeout * 1000);
    return this.session;
  }

  /** Asks the user about the server's key; the password is the one set on the session. */
  private static final class ServerKeyPrompt implements UserInfo {
    @Override
    public boolean promptYesNo(String message) {
      return Dialogs.askOkCancel(message, MainWindow.getInstance()) == 0;
    }

    @Override
    public String getPassword() {
      return null;
    }

    @Override
    public boolean promptPassword(String message) {
      return false;
    }

    @Override
    public String getPassphrase() {
      return null;
    }

    @Override
    public boolean promptPassphrase(String message) {
      return false;
    }

    @Override
    public void showMessage(String message) {
    }
  }

  protected final void closeSession() {
    if (this.session != null) {
      this.session.disconnect();
      this.session = null;
    }
  }

  /**
   * The local file that holds the copy of the remote file; removed when the program exits.
   */
  protected final File getLocalCopy() throws Exception {
    if (this.localCopy == null) {
      this.localCopy = File.createTempFile("remote-log", ".tmp");
      this.localCopy.deleteOnExit();
    }
    return this.localCopy;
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
  public Icon getFileTypeIcon() {
    return getIconFile("gfx_file_link.png");
  }

  @Override
  public boolean supportRandomAccess() {
    return true;
  }

  @Override
  public boolean supportHeaderReading() {
    return true;
  }

  @Override
  public ManagerSpecVersion getSpecificationVersion() {
    return ManagerSpecVersion.CURRENT;
  }
}
