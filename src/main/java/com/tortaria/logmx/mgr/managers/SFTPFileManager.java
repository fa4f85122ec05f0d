/*
 * Opens a fresh SFTP channel on the inherited SSH session for every operation and disconnects it
 * in a finally block. fetchFile downloads the remote path into the local copy. The size and date
 * queries each run their own stat.
 */
package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;

import java.io.File;

/**
 * Reads a file from an SSH server through SFTP. The file is copied to the local disk at each
 * preparation for reading, and read from that copy.
 */
public class SFTPFileManager extends BuiltinFileManager {

  @Override
  public String getName() {
    return "SFTP file";
  }

  @Override
  public String getProtocolName() {
    return "sftp";
  }

  private ChannelSftp openChannel() throws Exception {
    // A new channel on each call; none is kept between operations.
    ChannelSftp channel = (ChannelSftp) this.getSession().openChannel("sftp");
    channel.connect();
    return channel;
  }

  /**
   * Returns null on any failure, after printing the stack trace, so callers fall back to their
   * default values.
   */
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
    ChannelSftp channel = this.openChannel();
    try {
      // Downloads the remote file over the local copy's absolute path on every fetch.
      channel.get(this.path, this.getLocalCopy().getAbsolutePath());
    } finally {
      channel.disconnect();
    }
    return this.getLocalCopy();
  }

  @Override
  public long getCurrentFileSize() {
    SftpATTRS attrs = this.stat();
    // -1 signals that the stat failed.
    return (attrs == null) ? -1 : attrs.getSize();
  }

  @Override
  public long getCurrentFileLastModifDate() {
    SftpATTRS attrs = this.stat();
    // SFTP gives seconds, so for example 12 becomes 12000 ms; 0 is returned when the stat fails.
    return (attrs == null) ? 0 : attrs.getMTime() * 1000L;
  }
}
