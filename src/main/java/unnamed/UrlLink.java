/*
 * Workspace element for a URL with an optional encoding, saved as text of the form URL@url or
 * URL@url@encoding; toString writes that form and parse reads it back.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tortaria.logmx.business.EncodingSettings;

public final class UrlLink extends WorkspaceElement
{
	/**
	 * Group 1 lazily takes the URL up to the first remaining '@', and the optional group 2 takes
	 * everything after it as the encoding.
	 */
	static private final Pattern URL_PATTERN = Pattern.compile( "^URL@(.*?)(?:@(.*))?$" );

	private String url = null;
	

	public UrlLink()
	{
	}

	
	public UrlLink( String aUrl, EncodingSettings theEncoding )
	{
		url = aUrl;
		source = theEncoding;
	}
	
	
	@Override
	final public String getLabel()
	{
		return url;
	}
	
	
	static public UrlLink parse( final String stream )
	{
		// Null input, or text the pattern rejects, returns null rather than a link.
		if ( stream == null ) return null;
		// Escaped '@' are set aside while matching, as they hold the separator themselves.
		final Matcher matcher = URL_PATTERN.matcher( stream.replace( "@separator_protect@", "\0" ) );
		if ( ! matcher.matches() ) return null;
		
		final String theUrl = matcher.group( 1 ).replace( '\0', '@' );
		final String enc = matcher.group( 2 );
		EncodingSettings encoding = null;
		
		if ( enc != null )
			encoding = EncodingSettings.parse( enc );
		
		return new UrlLink( theUrl, encoding );
	}
	
	
	@Override
	final public String toString()
	{
		// Every '@' in the URL becomes @separator_protect@, so the first bare '@' marks the
		// encoding: a@b with encoding E gives URL@a@separator_protect@b@E, which parse turns back
		// into a@b and E.
		String ret = "URL@" + url.replaceAll( "@", "@separator_protect@" );
		
		if ( source != null )
			ret += "@" + source;
		
		return ret;
	}
	
	
	@Override
	final public Object clone()
	{
		return new UrlLink( url, source );
	}
}
