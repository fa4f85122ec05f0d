package unnamed;

/**
 * Alphabets a font can be checked against: a name and a sample text for each, at the same index.
 * Index 0 is the Latin alphabet.
 */
public final class CharsetFilters
{
	public static final String[] names = {
		"Latin", "Greek", "Cyrillic", "Chinese", "Japanese", "Korean", "Hebrew", "Arabic" };

	/** Sample texts, one per name */
	public static final String[] samples = {
		"Aa Bb Cc \u00e9\u00e8\u00e0",
		"\u0391\u03b1 \u0392\u03b2 \u0393\u03b3 \u0394\u03b4",
		"\u0410\u0430 \u0411\u0431 \u0412\u0432 \u0413\u0433",
		"\u4e2d\u6587\u5b57\u4f53",
		"\u3072\u3089\u304c\u306a \u30ab\u30bf\u30ab\u30ca",
		"\ud55c\uad6d\uc5b4 \uae00\uaf34",
		"\u05d0\u05d1\u05d2\u05d3\u05d4",
		"\u0627\u0628\u062a\u062b\u062c" };

	/** The same names and samples, as the font check reads them */
	public static final String[] alphabetNames = names;
	public static final String[] sampleTexts = samples;

	private CharsetFilters()
	{
	}
}
