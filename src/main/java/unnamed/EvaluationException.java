package unnamed;

/**
 * Raised where a feature is not available in the evaluation version.
 */
public final class EvaluationException extends RuntimeException
{
  public EvaluationException()
  {
    super("Not available in the evaluation version");
  }
}
