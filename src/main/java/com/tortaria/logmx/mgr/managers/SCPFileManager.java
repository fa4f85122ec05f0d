package com.tortaria.logmx.mgr.managers;

import com.jcraft.jsch.ChannelExec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads a file from an SSH server through SCP ("scp -p -f" run on the server). The file is copied
 * to the local disk at each preparation for reading, and read from that copy.
 */
public class SCPFileManager extends BuiltinFileManager {

  @Override
  public String getName() {
    return "SCP file";
  }

  @Override
  public String getProtocolName() {
    return "scp";
  }

  /**
   * Runs the SCP source side on the server and reads its headers. With a copy file, the content is
   * written to it; without, the transfer is dropped after the headers.
   * 
   * @return {modification date in ms, size}
   */
  private long[] transfer(File copy) throws Exception {
    ChannelExec channel = (ChannelExec) this.getSession().openChannel("exec");
    channel.setCommand("scp -p -f '" + this.path.replace("'", "'\\''") + "'");
    OutputStream out = channel.getOutputStream();
    InputStream in = channel.getInputStream();
    channel.connect();
    try {
      out.write(0);
      out.flush();
      // "T<mtime> 0 <atime> 0"
      String times = readHeader(in);
      long date = Long.parseLong(times.substring(1).split(" ")[0]) * 1000L;
      out.write(0);
      out.flush();
      // "C<mode> <size> <name>"
      String header = readHeader(in);
      long size = Long.parseLong(header.split(" ")[1]);
      if (copy != null) {
        out.write(0);
        out.flush();
        OutputStream fileOut = new FileOutputStream(copy);
        try {
          byte[] buf = new byte[8192];
          long left = size;
          while (left > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
            if (n < 0) {
              throw new IOException("SCP transfer ended early");
            }
            fileOut.write(buf, 0, n);
            left -= n;
          }
        } finally {
          fileOut.close();
        }
        in.read();
        out.write(0);
        out.flush();
      }
      return new long[] {date, size};
    } finally {
      channel.disconnect();
    }
  }

  /**
   * Reads one header line; a first byte 1 or 2 means the server sent an error message.
   */
  private static String readHeader(InputStream in) throws IOException {
    int first = in.read();
    if (first < 0) {
      throw new IOException("SCP connection closed");
    }
    StringBuilder line = new StringBuilder();
    int c;
    while ((c = in.read()) >= 0 && c != '\n') {
      line.append((char) c);
    }
    if (first == 1 || first == 2) {
      throw new IOException("SCP error: " + line);
    }
    return (char) first + line.toString();
  }

  @Override
  protected File fetchFile() throws Exception {
    this.transfer(this.getLocalCopy());
    return this.getLocalCopy();
  }

  private long[] headers() {
    try {
      return this.transfer(null);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public long getCurrentFileSize() {
    long[] headers = this.headers();
    return (headers == null) ? -1 : headers[1];
  }

  @Override
  public long getCurrentFileLastModifDate() {
    long[] headers = this.headers();
    return (headers == null) ? 0 : headers[0];
  }
}
