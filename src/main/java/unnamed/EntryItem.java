/*
 * Holder for one file context, with its name copied once at construction and flags that start
 * unselected and visible.
 */
package unnamed;

final class EntryItem {

  public FileContext page = null;
  public String name = null;
  public boolean selected = false;
  public boolean visible = true;

  public EntryItem(MergeFilesDialog dialog, FileContext page) {
    this.page = page;
    name = page.fileName;
  }
}
