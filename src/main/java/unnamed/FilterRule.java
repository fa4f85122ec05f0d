/*
 * Holds one filter rule and converts it to and from a single text line. toString writes the fields
 * in the order that RULE_PATTERN reads them back, and parse rebuilds a rule from such a line. For
 * input that does not match, parse returns null.
 */
package unnamed;

import com.tortaria.logmx.ConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FilterRule {
	private boolean enabled = false;
	private String pattern = null;
	private int lineNumber = -1;
	private boolean inverted = false;
	private String label = null;
	private String value = null;
	private boolean visible = true;
	private List<String> tags = new ArrayList<String>();

	/**
	 * Groups: 1 enabled, 2 pattern, 3 line number, 4 inverted, 5 label, 6 value, and, in an
	 * optional tail, 7 visible and 8 tags. Group 2 is greedy, so for a pattern that contains ':'
	 * the last split that still lets the rest match is used.
	 */
	private static final Pattern RULE_PATTERN = Pattern.compile("(true|false),(.*):(-?\\d*)/(true|false),(.*)\\[(.*)\\](?:,(true|false),(.*))?");

	public FilterRule() {
		super();
	}

	public FilterRule(boolean enabled, String pattern, int lineNumber, boolean inverted, String label, String value, boolean visible, List<String> tags) {
		this.enabled = enabled;
		this.pattern = pattern;
		this.lineNumber = lineNumber;
		this.inverted = inverted;
		this.label = label;
		this.value = value;
		this.visible = visible;
		// The list is stored by reference, not copied.
		this.tags = tags;
	}

	@Override
	public final String toString() {
		return enabled + "," + pattern + ":" + lineNumber + "/" + inverted + "," + label + "[" + value + "]," + visible + "," + ConfigUtils.joinList(tags);
	}

	/**
	 * Example: "true,ERROR:12/false,Level[3]" gives enabled true, pattern "ERROR", lineNumber 12,
	 * inverted false, label "Level" and value "3".
	 */
	public static FilterRule parse(String line) {
		if (line == null) return null;

		Matcher matcher = RULE_PATTERN.matcher(line);
		if (!matcher.matches()) return null;

		boolean enabled = Boolean.valueOf(matcher.group(1));
		boolean inverted = Boolean.valueOf(matcher.group(4));
		// Group 3 accepts an optional minus sign followed by digits; an empty number makes
		// parseInt throw NumberFormatException.
		int lineNumber = Integer.parseInt(matcher.group(3));
		// Without the optional tail, group 7 is null and Boolean.valueOf yields false, so visible
		// becomes false even though the field defaults to true.
		boolean visible = Boolean.valueOf(matcher.group(7));

		@SuppressWarnings("unchecked")
		List<String> tags = ConfigUtils.splitList(matcher.group(8));

		return new FilterRule(enabled, matcher.group(2), lineNumber, inverted, matcher.group(5), matcher.group(6), visible, tags);
	}

	@Override
	public final Object clone() {
		// The new rule shares the same tags list object with this one.
		return new FilterRule(enabled, pattern, lineNumber, inverted, label, value, visible, tags);
	}

	public final String getPattern() {
		return pattern;
	}

	public final void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final int getLineNumber() {
		return lineNumber;
	}

	public final void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public final boolean isInverted() {
		return inverted;
	}

	public final void setInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final List<String> getTags() {
		return tags;
	}

	public final void setTags(List<String> tags) {
		this.tags = tags;
	}
}
