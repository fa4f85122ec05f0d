package com.tortaria.logmx.mgr;

/**
 * Version of the manager specification a LogFileManager complies with.
 */
public enum ManagerSpecVersion {
  V1;

  /** The version this program needs. */
  public static final ManagerSpecVersion CURRENT = V1;
}
