package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;

import java.io.File;

import javax.swing.Icon;

/**
 * Reads a file from an SSH server through SFTP. The file is copied to the local disk at each
 * preparation for reading, and read from that copy.
 */
public class SFTPFileManager extends BuiltinFileManager {

  private static final String URL_PATTERN = "sftp://{Login}@{Host}[:{Port}]/{File}";

  private LogURL url = null;
  private String login = null;
  private String host = null;
  private int port = 22;
  private String path = null;
  private File localCopy = null;

  @Override
  public String getName() {
    return "SFTP file";
  }

  @Override
  public String getProtocolName() {
    return "sftp";
  }

  @Override
  public String getURLPattern() {
    return URL_PATTERN;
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
  }

  private ChannelSftp openChannel() throws Exception {
    ChannelSftp channel = (ChannelSftp) this.getSession(this.login, this.host, this.port)
        .openChannel("sftp");
    channel.connect();
    return channel;
  }

  private SftpATTRS stat() {
    try {
      ChannelSftp channel = this.openChannel();
      try {
        return channel.stat(this.path);
      } finally {
        channel.disconnect();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  protected File fetchFile() throws Exception {
    if (this.localCopy == null) {
      this.localCopy = createLocalCopy();
    }
    ChannelSftp channel = this.openChannel();
    try {
      channel.get(this.path, this.localCopy.getAbsolutePath());
    } finally {
      channel.disconnect();
    }
    return this.localCopy;
  }

  @Override
  public String getCurrentURL() {
    return getURLFromLogURL(this.url, URL_PATTERN);
  }

  @Override
  public long getCurrentFileSize() {
    SftpATTRS attrs = this.stat();
    return (attrs == null) ? -1 : attrs.getSize();
  }

  @Override
  public long getCurrentFileLastModifDate() {
    SftpATTRS attrs = this.stat();
    return (attrs == null) ? 0 : attrs.getMTime() * 1000L;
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
}
