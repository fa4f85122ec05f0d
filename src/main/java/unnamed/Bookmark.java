package unnamed;

import com.tortaria.logmx.business.EncodingSettings;

/**
 * A named file location with its encoding. Its text form is "BM@" plus the title, "@" and the
 * location, optionally followed by "@" and the encoding settings; each "@" in the title or the
 * location is written as "@separator_protect@".
 */
public final class Bookmark extends WorkspaceElement {
	private static final String PROTECT = "@separator_protect@";

	private String title = null;
	private String location = null;

	public Bookmark(String title, String location, EncodingSettings encoding) {
		this.title = title;
		this.location = location;
		this.source = encoding;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getLocation() {
		return location;
	}

	public final String getFilePath() {
		return location;
	}

	public final EncodingSettings getEncoding() {
		return source;
	}

	@Override
	public final String getLabel() {
		return location;
	}

	/**
	 * Same file and same encoding, whatever the titles.
	 */
	public final boolean sameAs(Bookmark other) {
		return other != null && location.equals(other.location)
				&& (source == null ? other.source == null : source.equals(other.source));
	}

	/**
	 * Returns null for null text or text not of the "BM@" form.
	 */
	public static Bookmark parse(String text) {
		if (text == null || !text.startsWith("BM@")) {
			return null;
		}
		// Escaped separators are set aside first, so that only real separators split the text.
		String[] parts = text.substring(3).replace(PROTECT, "\0").split("@", -1);
		if (parts.length < 2 || parts.length > 3) {
			return null;
		}
		EncodingSettings encoding = null;
		if (parts.length == 3) {
			encoding = EncodingSettings.parse(parts[2]);
		}
		return new Bookmark(parts[0].replace('\0', '@'), parts[1].replace('\0', '@'), encoding);
	}

	@Override
	public final String toString() {
		String ret = "BM@" + title.replace("@", PROTECT) + "@" + location.replace("@", PROTECT);
		if (source != null) {
			ret += "@" + source;
		}
		return ret;
	}

	@Override
	public final Object clone() {
		return new Bookmark(title, location, source == null ? null : source.clone());
	}
}
