/*
 * Column formatter whose text for an entry is the entry's thread.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class ThreadColumnGetter implements EntryFormatter2 {

  ThreadColumnGetter(EntryColumnSet columnSet) {
  }

  @Override
  public final String format(LogEntry entry) {
    return entry.getThread();
  }
}
