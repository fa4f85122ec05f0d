package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds a Server path.<p>
 * This class provides a {@link #parse(String)} method to retrieve server settings from a String.
 * Conversely, its {@link #toString()} method produces a String.
 *
 */
public class ServerAddress {

	private String user = null;
	private String host = null;
	private String protocol = null;
	private String path = null;

	/**
	 * Group 1 is the user up to the last usable "@", 2 the host, 3 the optional protocol after
	 * ":", and 4 the path in brackets. For example, "user@srv:sftp[/var/log/a.log]" gives host srv
	 * and protocol sftp.
	 */
	private static final Pattern LOCATION_PATTERN = Pattern.compile("(.*)@(.*?)(?::(.*))?\\[(.*)\\]");


	/**
	 * Creates an empty ServerAddress object.
	 */
	public ServerAddress() {
		this(null, null, null, null);
	}

	/**
	 * Creates a ServerAddress object filled with the given values.
	 * 
	 * @param user user
	 * @param host host
	 * @param protocol protocol
	 * @param path path to the file
	 */
	public ServerAddress(String user, String host, String protocol, String path) {
		super();
		this.user = user;
		this.host = host;
		this.protocol = protocol;
		this.path = path;
	}

	/**
	 * Returns a String representing this ServerAddress object.<br>
	 * The String has the format :<br>
	 * <code>user@host:protocol[path to file]</code>
	 * 
	 * @see #parse(String)
	 */
	@Override
	public final String toString() {
		// Null fields print as "null". The empty instance gives "null@null:null[null]", which
		// parse reads back as the string "null" in every field.
		return this.user + "@" + this.host + ":" + this.protocol + "[" + this.path + "]";
	}

	/**
	 * Returns a String suitable for display, representing this ServerAddress.<br>
	 * The String has the format :<br>
	 * <code>user@host  [protocol]</code>
	 * 
	 */
	public final String toDisplayString() {
		return this.user + "@" + this.host + "  [" + this.protocol + "]";
	}

	/**
	 * Parses the given String to select remote server settings.<br>
	 * Expected syntax :  <code>user@host:protocol[path to file]</code><br>
	 * If no protocol is given from str, scp is assumed.
	 * Returns null if the String is null or does not match.
	 */
	public static ServerAddress parse(String str) {
		// A null string returns null instead of throwing.
		if (str == null) {
			return null;
		}

		Matcher matcher = LOCATION_PATTERN.matcher(str);
		if (!matcher.matches()) {
			return null;
		}

		String protocol = matcher.group(3);
		// Only a missing ":protocol", as in "u@h[/p]", defaults to scp. An empty one, as in
		// "u@h:[/p]", stays empty.
		if (protocol == null) {
			protocol = "scp";
		}

		return new ServerAddress(
			matcher.group(1),	// user
			matcher.group(2),	// host
			protocol,			// protocol
			matcher.group(4));	// file path
	}

	@Override
	public Object clone() {
		// All four field references are copied into a new instance.
		return new ServerAddress(this.user, this.host, this.protocol, this.path);
	}

	public final String getUser() {
		return this.user;
	}

	public final void setUser(String user) {
		this.user = user;
	}

	public final String getHost() {
		return this.host;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final String getPath() {
		return this.path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getProtocol() {
		return this.protocol;
	}

	public final void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	
}
