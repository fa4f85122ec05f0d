package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Represents a table field not predefined in Log Entries but
 * detected in log file.
 */
public final class UserFieldColumn extends LogFieldValue
{

  public UserFieldColumn(String value)
  {
    super(value);
  }

  @Override
  public final String format(LogEntry e)
  {
    // Returns null when the entry has no value for this column's name.
    Object result = e.getUserDefinedFields().get(value);

    if (result == null) return null;
    return result.toString();
  }

  @Override
  public final int getKind()
  {
    return -1;
  }

  @Override
  public final boolean equals(Object check)
  {
    // Two columns are equal when their names are equal, compared null-safely.
    if (check == null || !(check instanceof UserFieldColumn)) return false;
    UserFieldColumn another = (UserFieldColumn) check;
    return TextUtils.equalsNullSafe(this.value, another.value);
  }

  /**
   * @return name of column between double quotes
   */
  @Override
  public final String toString()
  {
    return '\"' + value + '\"';
  }
}
