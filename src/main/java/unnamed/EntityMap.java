package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces each occurrence of the table's keys by their values, in one pass over the text, so a
 * value put in is never replaced again. Keys are regular expressions when regexKeys is set,
 * literal text otherwise; values are always literal.
 */
public final class EntityMap
{
	private final List<Pattern> keys = new ArrayList<Pattern>();
	private final List<String> values = new ArrayList<String>();
	private final Pattern anyKey;
	/** A character reference (&#38;, &#x26;) or one of the keys. */
	private final Pattern anyReference;

	public EntityMap(Hashtable<String, String> table, boolean regexKeys)
	{
		StringBuilder all = new StringBuilder();
		for (Map.Entry<String, String> e : table.entrySet()) {
			String key = regexKeys ? e.getKey() : Pattern.quote(e.getKey());
			keys.add(Pattern.compile(key));
			values.add(e.getValue());
			if (all.length() > 0) all.append('|');
			all.append("(?:").append(key).append(')');
		}
		anyKey = Pattern.compile(all.toString());
		anyReference = Pattern.compile("&#(?:[xX]([0-9a-fA-F]+)|([0-9]+));|" + anyKey.pattern());
	}

	public final String translate(String text)
	{
		if (text == null || keys.isEmpty()) return text;
		Matcher m = anyKey.matcher(text);
		StringBuffer sb = new StringBuffer(text.length());
		while (m.find()) {
			String found = m.group();
			String value = found;
			for (int i = 0; i < keys.size(); i++)
				if (keys.get(i).matcher(found).matches()) {
					value = values.get(i);
					break;
				}
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Translates the table's keys and decimal or hexadecimal character references (&#38;, &#x26;)
	 * in the same pass.
	 */
	public final String decode(String text)
	{
		if (text == null) return text;
		Matcher m = anyReference.matcher(text);
		StringBuffer sb = new StringBuffer(text.length());
		while (m.find()) {
			String value = m.group(1) != null ? new String(Character.toChars(Integer.parseInt(m.group(1), 16)))
				: m.group(2) != null ? new String(Character.toChars(Integer.parseInt(m.group(2)))) : translate(m.group());
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
