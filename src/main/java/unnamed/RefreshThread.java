/*
 * Background thread that sets new selected flags on the main window's current tab and refreshes
 * its entries. It holds MainWindow.sessionLock, so it never overlaps other code synchronized on
 * that lock.
 */
package unnamed;

final class RefreshThread extends Thread
{
  private boolean[] flags;
  private LevelSelectionListener owner;

  RefreshThread(LevelSelectionListener refreshOwner, String name, boolean[] flagArray)
  {
    super(name);
    this.owner = refreshOwner;
    this.flags = flagArray;
  }

  public final void run()
  {
    synchronized (MainWindow.sessionLock)
    {
      try
      {
        this.owner.mainWindow.entryTable.setEnabled(false);
        this.owner.mainWindow.setCursor(GuiUtils.waitCursor);
        this.owner.mainWindow.currentTab.selectedFlags = this.flags;
        this.owner.mainWindow.refreshEntries(this.owner.mainWindow.currentTab, false);
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
      // The cursor and table are restored after the catch, so they come back even when the refresh
      // throws.
      this.owner.mainWindow.setCursor(GuiUtils.defaultCursor);
      this.owner.mainWindow.entryTable.setEnabled(true);
    }
  }
}
