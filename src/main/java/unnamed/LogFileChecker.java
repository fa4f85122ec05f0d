/*
 * Builds an index for the file and returns if none results; otherwise it always ends with the
 * unavailable notice, because the private constructor always throws.
 */
package unnamed;

public final class LogFileChecker {
	
	private LogFileChecker() throws EvaluationException { throw new EvaluationException(); }
	
	public static void checkLogFile(FileContext fileContext) {
		
		LogFileIndexer indexer= new LogFileIndexer(fileContext);
		if (indexer.buildIndex()== null) return;		
		try {
			new LogFileChecker();
		}
		catch (EvaluationException e) { TextUtils.showUnavailableInMainWindow(); }
	}
}
