package com.tortaria.logmx.mgr.managers;

/**
 * Manager of a view holding the results of a search: what was searched, where, and in which
 * file.
 */
public class SearchFileManager extends InternalFileManager {

  private String searchText = null;
  private String searchScope = null;
  private String searchSource = null;

  public SearchFileManager(String searchText, String searchScope, String searchSource) {
    this.searchText = searchText;
    this.searchScope = searchScope;
    this.searchSource = searchSource;
    this.name = searchText;
  }

  @Override
  public String getName() {
    return "Search results";
  }

  public final String getSearchText() {
    return this.searchText;
  }

  public final String getSearchScope() {
    return this.searchScope;
  }

  public final String getSearchSource() {
    return this.searchSource;
  }
}
