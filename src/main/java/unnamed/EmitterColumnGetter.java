/*
 * Column formatter whose text for an entry is the entry's emitter.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class EmitterColumnGetter implements EntryFormatter2 {

  EmitterColumnGetter(EntryColumnSet columnSet) {
  }

  @Override
  public final String format(LogEntry entry) {
    return entry.getEmitter();
  }
}
