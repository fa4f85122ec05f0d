package com.tortaria.logmx.business;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TextUtils;

/**
 * EncodingSettings is a paired wrapper for all encoding settings.
 */
public final class EncodingSettings
{
    /** Encoding mode. */
    public EncodingMode encoding = null;
    /** User-defined charset to apply. */
    public String charset = null;
    /** Byte order mark detection. */
    public DetectionSize bom = null;

    public EncodingSettings()
    {
    	// Empty
    }
    /**
     * Used by clone; the public constructor leaves every field null.
     */
    private EncodingSettings(final EncodingMode encoding, final String charset, final DetectionSize bom)
    {
        this.encoding = encoding;
        this.charset = charset;
        this.bom = bom;
    }
    /**
     * Written as encoding//charset//bom; a null field is written as the text null.
     */
    @Override
	public final String toString()
    {
    	return this.encoding + "//" + this.charset + "//" + this.bom;
    }
    /**
     * Greedy groups: in "A//b//c//D" the first group takes "A//b", then "c" and "D".
     */
    private static final Pattern SPEC_PATTERN = Pattern.compile("^(.*)//(.*)//(.*)$");
    /**
     * Builds an EncodingSettings instance from its string representation.
     * 
     * @param spec String representation, as returned by EncodingSettings.toString().
     * @return Parsed EncodingSettings instance, or null if spec doesn't match the expected format.
     */
    public static final EncodingSettings parse(final String spec)
    {
    	// The whole string must match; without two "//" separators null is returned.
    	final Matcher matcher = SPEC_PATTERN.matcher(spec);
    	if (! matcher.matches())
    	{
    		return null;
    	}
    	final EncodingSettings o = new EncodingSettings();
    	try
		{
			// An unknown encoding name falls back to the default encoding instead of failing.
			o.encoding = EncodingMode.valueOf(matcher.group(1));
		}
		catch (final IllegalArgumentException e)
		{
			o.encoding = EncodingMode.DEFAULT_ENCODING;
		}
    	// The charset text is kept as written, except the text null that toString writes for an unset one.
    	o.charset = "null".equals(matcher.group(2)) ? null : matcher.group(2);
    	try
		{
			o.bom = DetectionSize.valueOf(matcher.group(3));
		}
		catch (final IllegalArgumentException e)
		{
			// An unknown detection size becomes BOM_ONLY only for auto-detect; for other modes bom
			// stays null.
			if (o.encoding == EncodingMode.AUTO_DETECT)
			{
				o.bom = DetectionSize.BOM_ONLY;
			}
			// else field is set to null value
		}
    	return o;
    }
    /**
     * @return A clone of current instance (members are shallow-copied only).
     */
    @Override
	public final EncodingSettings clone()
    {
        return new EncodingSettings(this.encoding, this.charset, this.bom);
    }
    /**
     * Charset is compared null-safe; encoding and bom are enum constants, so identity is enough.
     */
    @Override
	public final boolean equals(final Object other)
    {
    	if ((other == null) || (! (other instanceof EncodingSettings)))
    	{
    		return false;
    	}
        final EncodingSettings o = (EncodingSettings) other;
        return TextUtils.equalsNullSafe(this.charset, o.charset) && this.encoding == o.encoding && this.bom == o.bom;
    }
}
