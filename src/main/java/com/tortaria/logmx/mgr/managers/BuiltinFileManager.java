package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.AutoRefreshLineInfo;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerSpecVersion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.LineReader;

/**
 * Base of the program's managers that read their lines from a file on the local disk: the file
 * itself, or a local copy of a remote file. Reading goes through a LineReader, which gives random
 * access for auto-refresh.
 */
public abstract class BuiltinFileManager extends LogFileManager {

  private LineReader reader = null;
  private File readFile = null;
  private Session session = null;
  private String password = null;

  /**
   * Returns the local file to read, fetching it first if needed.
   */
  protected abstract File fetchFile() throws Exception;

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
   * Returns the SSH session to the given server, connecting it first if needed. The password is
   * asked (or taken from the stored ones) once per manager.
   */
  protected final Session getSession(String user, String host, int port)
      throws Exception {
    if (this.session != null && this.session.isConnected()) {
      return this.session;
    }
    if (this.password == null) {
      this.password = this.getOrAskUserPassword(user, host);
      if (this.password == null) {
        throw new Exception("No password given for " + user + "@" + host);
      }
    }
    this.session = new JSch().getSession(user, host, port);
    this.session.setPassword(this.password);
    // No known_hosts file is kept: the server key is accepted as it is.
    this.session.setConfig("StrictHostKeyChecking", "no");
    this.session.setTimeout(AppConfig.cxTimeout * 1000);
    this.session.connect(AppConfig.cxTimeout * 1000);
    return this.session;
  }

  protected final void closeSession() {
    if (this.session != null) {
      this.session.disconnect();
      this.session = null;
    }
  }

  /**
   * A local file that holds the copy of a remote file; removed when the program exits.
   */
  protected static File createLocalCopy() throws Exception {
    File copy = File.createTempFile("remote-log", ".tmp");
    copy.deleteOnExit();
    return copy;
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
