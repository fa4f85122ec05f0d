package com.tortaria.logmx.mgr.managers;

import com.tortaria.logmx.business.IndexedEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.ParserProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.FileContext;
import unnamed.ParserItem;

/**
 * Manager of a view merging several files, named "merge://file1;file2;...". It knows which parser
 * read each merged entry.
 */
public class MergeFileManager extends BuiltinManager implements ParserProvider {

  private static final String PREFIX = "merge://";
  private static final String SEPARATOR = ";";

  private List<String> files = new ArrayList<String>();
  private List<ParserItem> parserItems = null;
  private boolean interlaced = false;

  @Override
  public String getName() {
    return "Merged files";
  }

  @Override
  public String getProtocolName() {
    return "merge";
  }

  @Override
  public String getCurrentURL() {
    return PREFIX + join(this.files);
  }

  /**
   * Sources are the files of the given tabs, with the parser and manager that read them.
   */
  public final void setFromContexts(List<FileContext> contexts, boolean interlaced) {
    List<String> names = new ArrayList<String>(contexts.size());
    List<ParserItem> items = new ArrayList<ParserItem>(contexts.size());
    for (FileContext context : contexts) {
      names.add(context.fileName);
      items.add(new ParserItem(context.fileName, context.fileParser, context.fileManager));
    }
    this.setSources(names, items, interlaced);
  }

  public final void setSources(List<String> files, List<ParserItem> parserItems,
      boolean interlaced) {
    this.files = new ArrayList<String>(files);
    this.parserItems = parserItems;
    this.interlaced = interlaced;
  }

  public final void setParserItems(List<ParserItem> parserItems) {
    this.parserItems = parserItems;
  }

  public final List<String> getFiles() {
    return this.files;
  }

  public final long getTotalSize() {
    return this.getCurrentFileSize();
  }

  /**
   * The distinct parsers of the merged files, in file order.
   */
  public final Set<LogFileParser> getParsers() {
    Set<LogFileParser> parsers = new LinkedHashSet<LogFileParser>();
    if (this.parserItems != null) {
      for (ParserItem item : this.parserItems) {
        if (item.parser != null) {
          parsers.add(item.parser);
        }
      }
    }
    return parsers;
  }

  @Override
  public List<ParserItem> getEntries() {
    return this.parserItems;
  }

  /**
   * The source of a merged entry is the one at its file index.
   */
  @Override
  public ParserItem findEntry(IndexedEntry displayedEntry) {
    return this.parserItems.get(displayedEntry.index);
  }

  /**
   * Source paths of a merged name, with or without its "merge://" prefix. The files of a merged
   * tab merged again stand as one source, ";" written as "[-fsk-]".
   */
  public static List<String> split(String mergedName) {
    String list = mergedName.startsWith(PREFIX) ? mergedName.substring(PREFIX.length()) : mergedName;
    return new ArrayList<String>(Arrays.asList(list.split(SEPARATOR + "|\\Q[-fsk-]\\E")));
  }

  public static String join(List<String> paths) {
    return String.join(SEPARATOR, paths);
  }
}
