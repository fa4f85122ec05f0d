package com.tortaria.logmx.mgr.managers;

/**
 * Manager of a view whose entries the program builds itself, named "internal://name".
 */
public class InternalFileManager extends BuiltinManager {

  @Override
  public String getName() {
    return "Internal view";
  }

  @Override
  public String getProtocolName() {
    return "internal";
  }
}
