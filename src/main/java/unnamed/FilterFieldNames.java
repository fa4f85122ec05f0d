package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * One of the predefined fields of a log entry, by its index in LogEntry.FIELD_NAMES.
 */
public final class FilterFieldNames extends LogFieldValue
{
  public static final FilterFieldNames ID = new FilterFieldNames(0);
  public static final FilterFieldNames DATE = new FilterFieldNames(1);
  public static final FilterFieldNames LEVEL = new FilterFieldNames(4);
  /** The field a new filter starts on: the message. */
  public static final FilterFieldNames DEFAULT = new FilterFieldNames(5);

  final int index;

  public FilterFieldNames(int index)
  {
    super(LogEntry.FIELD_NAMES[index]);
    this.index = index;
  }

  @Override
  public final String format(LogEntry e)
  {
    return e.getField(index);
  }

  @Override
  public final int getKind()
  {
    return index == 1 ? 1 : 0;
  }

  @Override
  public final boolean equals(Object check)
  {
    return check instanceof FilterFieldNames && ((FilterFieldNames) check).index == index;
  }

  @Override
  public final int hashCode()
  {
    return index;
  }

  @Override
  public final String toString()
  {
    return value;
  }
}
