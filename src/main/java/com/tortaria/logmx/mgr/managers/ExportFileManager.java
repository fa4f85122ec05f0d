package com.tortaria.logmx.mgr.managers;

/**
 * Manager of a view holding exported entries; such views are not added to the recent files.
 */
public class ExportFileManager extends InternalFileManager {

  @Override
  public String getName() {
    return "Export view";
  }
}
