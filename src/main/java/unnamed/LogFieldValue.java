package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * A field of a log entry that the table shows as a column and that filters refer to: one of the
 * predefined fields (FilterFieldNames) or a user-defined one (UserFieldColumn).
 */
public abstract class LogFieldValue
{
  /** Field name, as shown in the column header. */
  protected String value = null;

  public LogFieldValue(String value)
  {
    this.value = value;
  }

  public final String getValue()
  {
    return value;
  }

  /** Returns the field's value in the given entry as text. */
  public abstract String format(LogEntry e);

  /** 1 for the date field, 0 for the other predefined fields, -1 for user-defined fields. */
  public abstract int getKind();

  /**
   * Rebuilds a field from its toString() form: a quoted name is a user-defined field, a bare
   * name one of LogEntry.FIELD_NAMES. Returns null for anything else.
   */
  public static LogFieldValue parse(String text)
  {
    if (text == null) return null;
    if (text.length() >= 2 && text.charAt(0) == '"' && text.charAt(text.length() - 1) == '"')
      return new UserFieldColumn(text.substring(1, text.length() - 1));
    for (int i = 0; i < LogEntry.FIELD_NAMES.length; i++)
      if (LogEntry.FIELD_NAMES[i].equals(text)) return new FilterFieldNames(i);
    return null;
  }
}
