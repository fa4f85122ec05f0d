package com.tortaria.logmx.mgr;

/**
 * A line read at a given offset; lineText is null at end of file.
 */
public final class AutoRefreshLineInfo {
  public final String lineText;

  public AutoRefreshLineInfo(String lineText) {
    this.lineText = lineText;
  }
}
