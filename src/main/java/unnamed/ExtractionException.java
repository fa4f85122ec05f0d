package unnamed;

/**
 * Thrown when a field value cannot be read from a log entry.
 */
public final class ExtractionException extends Exception
{
  public ExtractionException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
