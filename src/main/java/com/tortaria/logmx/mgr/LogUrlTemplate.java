package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EntityMap;

/**
 * Matches and builds URLs from URL templates of a LogManager.
 *  
 */
public abstract class LogUrlTemplate {

	/**
	 * Replace all escape sequences \{, \}, \[ and \] by constant sequences, to
	 * prevent them from being confused with the parameters and optional
	 * separators.
	 */
	private static final String protectEscapes(String urlTemplate) {
		// Keys are regular expressions that match a backslash followed by the bracket. E.g. the
		// template text \{ becomes PARAM_BEGIN_REPL.
		Hashtable<String, String> mapToCanonical = new Hashtable<String, String>(4);
		mapToCanonical.put("\\\\\\{", "PARAM_BEGIN_REPL");
		mapToCanonical.put("\\\\\\}", "PARAM_END_REPL");
		mapToCanonical.put("\\\\\\[", "OPTIONAL_BEGIN_REPL");
		mapToCanonical.put("\\\\\\]", "OPTIONAL_END_REPL");
		EntityMap protectEntities = new EntityMap(mapToCanonical, true);

		// hide escape sequences
		urlTemplate = protectEntities.translate(urlTemplate);
		return urlTemplate;
	}

	/**
	 * Turns each marker back into a backslash followed by its bracket.
	 */
	private static final String restoreEscapes(String urlTemplate) {
		// restore Sequences
		Hashtable<String, String> mapFromCanonical = new Hashtable<String, String>(4);
		mapFromCanonical.put("PARAM_BEGIN_REPL", "\\{");
		mapFromCanonical.put("PARAM_END_REPL", "\\}");
		mapFromCanonical.put("OPTIONAL_BEGIN_REPL", "\\[");
		mapFromCanonical.put("OPTIONAL_END_REPL", "\\]");
		EntityMap restoreEntities = new EntityMap(mapFromCanonical, false);

		// restore escape sequences
		urlTemplate = restoreEntities.translate(urlTemplate);
		return urlTemplate;
	}

	/**
	 * Check if the specified URL corresponds to the specified template URL.
	 * Each value captured in the URL is copied into the URL's parameter of the
	 * same name.
	 * 
	 * @param targetUrl
	 *            The URL whose parameters receive the captured values
	 * @param templateUrl
	 *            Url template, with capture groups
	 * @param inputUrl
	 *            The url to check
	 * @return true if url matches format, false if not
	 */
	public final static boolean matchUrl(LogURL targetUrl, String templateUrl,
			String inputUrl) {
		// Escapes are hidden first so that \[ or \{ in the template is not taken for an optional
		// part or a parameter.
		templateUrl = protectEscapes(templateUrl);
		StringBuilder regex = new StringBuilder(2 * templateUrl.length());
		regex.append("^");

		// Retrieve parameter names, in correct order
		List<String> paramNames = new ArrayList<String>();

		// build regex
		int lastIndex = 0;
		// The pattern is non-greedy, so each optional part ends at the first ] and optional parts
		// cannot nest.
		Pattern optionalPattern = Pattern.compile("\\[.*?\\]");
		Matcher matcher = optionalPattern.matcher(templateUrl);
		int start;
		// Splits the template into mandatory runs and optional parts, and makes each optional part
		// a non-capturing group marked with ?. E.g. a/[{p}/]x gives ^\Qa/\E(?:(.*?)\Q/\E)?\Qx\E$.
		for (int offset = 0; matcher.find(offset);) {
			int previousEnd = lastIndex;
			start = matcher.start();
			offset = lastIndex = matcher.end();

			// mandatory text before the optional part
			appendParamPattern(templateUrl.substring(previousEnd, start), regex,
					paramNames, targetUrl);
			// Insert optional fields
			regex.append("(?:");
			appendParamPattern(templateUrl.substring(start + 1, lastIndex - 1),
					regex, paramNames, targetUrl);
			regex.append(")?");
		}

		// finish regex compilation
		if (lastIndex < templateUrl.length()) {
			appendParamPattern(templateUrl.substring(lastIndex), regex,
					paramNames, targetUrl);
		}
		regex.append("$");

		// check if pattern is matched
		String templateRegex = regex.toString();
		// Markers become escapes again only after the regex is built, so the bracket patterns
		// above never saw them.
		Pattern p = Pattern.compile(restoreEscapes(templateRegex));
		Matcher inputUrlMatcher = p.matcher(inputUrl);
		if (!inputUrlMatcher.matches()) {
			// pattern doesn't match
			return false;
		}

		// copy values captured from inputUrl into targetUrl
		for (int gr = 1; gr <= inputUrlMatcher.groupCount(); gr++) {
			String paramName = paramNames.get(gr - 1);
			// A group inside an optional part that did not match is null, and the parameter keeps
			// its previous value.
			String value = inputUrlMatcher.group(gr);
			LogURLParameter param = targetUrl.getParameter(paramName);
			if (param == null) {
				continue;
			}

			// set new value for parameter
			if (value != null &&
					param.getType() == LogURLParameterType.INTEGER) {
				// for integers, check if number is a valid integer
				try {
					// Parsed in base 10. An empty capture or a value beyond int range is stored as
					// 0.
					int newValue = Integer.parseInt(value, 10);
					param.setValue(newValue);
				} catch (NumberFormatException e) {
					// not an integer: set to 0
					param.setValue(0);
				}
			} else if (value != null &&
					param.getType() == LogURLParameterType.BOOLEAN) {
				// for booleans, check that string is a valid boolean
				boolean newValue = Boolean.parseBoolean(value);
				// Any text other than "true", ignoring case, gives false.
				param.setValue(newValue);
			} else if (value != null) {
				// no checking
				param.setValue(value);
			}
		}
		return true;
	}

	/**
	 * Appends the pattern for s to regex: quoted literal text, plus one capture group per {name}.
	 * Each name is added to paramNames in the same order as its group.
	 */
	private final static void appendParamPattern(String s, StringBuilder regex,
			List<String> paramNames, LogURL logURL) {
		// append all parameters
		int lastIndex = 0;
		// The name needs at least one char, so {} is not a parameter. Each name ends at the first
		// }.
		Pattern optionalPattern = Pattern.compile("\\{.+?\\}");
		Matcher matcher = optionalPattern.matcher(s);
		int start;
		for (int offset = 0; matcher.find(offset);) {
			int previousEnd = lastIndex;
			start = matcher.start();
			offset = matcher.end();
			lastIndex = matcher.end();

			// Add parameter name to the parameter name list
			String paramName = s.substring(start + 1, lastIndex - 1);
			paramNames.add(paramName);

			// add non-parameter text before parameter
			if (previousEnd != start) {
				// Literal text is wrapped in \Q...\E so that characters like . or ? match
				// themselves.
				regex.append("\\Q").append(s.substring(previousEnd, start))
						.append("\\E");
			}
			// Retrieve parameter object
			LogURLParameter param = logURL.getParameter(paramName);
			// Add capture group in place of parameter in template URL
			if (param != null &&
					param.getType() == LogURLParameterType.INTEGER) {
				// restrict captured zone to digits when parameter is of type
				// integer
				regex.append("(\\d*?)");
			} else {
				// capture as much as possible
				regex.append("(.*?)");
			}
		}

		// append final text
		if (lastIndex < s.length()) {
			regex.append("\\Q").append(s.substring(lastIndex)).append("\\E");
		}
	}

	/**
	 * Creates a new Log URL from the template code, replacing parameters with
	 * values, and keeping optional parameters with a value.
	 * 
	 * @return a concrete URL
	 */
	public final static String buildUrl(String urlTemplate,
			LogURL editedLogURL) {
		String url = protectEscapes(urlTemplate);

		// process optional parts
		Pattern optionalPattern = Pattern.compile("\\[.*?\\]");
		// Each pass handles the first remaining [...] part and rebuilds url, so the matcher is
		// recreated on the new string. The loop ends when no part is left.
		while (true) {
			int start = 0;
			int lastIndex = 0;
			Matcher matcher = optionalPattern.matcher(url);

			// check is there is still optional parameter to process
			if (!matcher.find(start)) {
				break;
			} else {
				start = matcher.start();
				lastIndex = matcher.end();
			}

			String optionalParamText = url.substring(start + 1, lastIndex - 1);
			String replacementText = expandParams(editedLogURL,
					optionalParamText, true);
			// A part without usable values is removed together with its brackets. Otherwise only
			// the brackets go, and its {params} are filled below. E.g. [?n={n}] becomes ?n={n},
			// then ?n=5.
			if (replacementText == null) {
				url = url.substring(0, start) + url.substring(lastIndex);
			} else {
				url = url.substring(0, start) + optionalParamText
						+ url.substring(lastIndex);
			}
		}
		// Mandatory parameters are filled last, including those from the optional parts that were
		// kept.
		url = expandParams(editedLogURL, url, false);
		url = restoreEscapes(url);
		return url;
	}

	/**
	 * With canReturnNull, this only decides whether the text is kept: it returns null or the
	 * unchanged text. Without it, each {name} is replaced by its value, and names unknown to the
	 * URL stay as they are.
	 */
	private final static String expandParams(LogURL editedLogURL, String text,
			boolean canReturnNull) {
		Pattern global = Pattern.compile("\\{.+?\\}");
		Matcher matcher = global.matcher(text);

		// retrieve parameter names
		int offset = 0;
		int start;
		int lastIndex;
		List<String> paramNames = new ArrayList<String>();
		while (matcher.find(offset)) {
			start = matcher.start();
			offset = lastIndex = matcher.end();

			String paramName = text.substring(start + 1, lastIndex - 1);
			paramNames.add(paramName);
		}

		// testing if the first parameter in the optional parameter 
		// has a value different from the default value
		if (canReturnNull) {
			if (paramNames.isEmpty()) {
				return null;
			} else {
				LogURLParameter param = editedLogURL
						.getParameter(paramNames.get(0));
				// Compared with ==, so the part is dropped only when the value is the same object
				// as the default.
				if (param != null && param.isOptional()
						&& (param.getValue() == param.getDefaultValue())) {
					return null;
				}
			}
		}

		// replacing parameters by values
		for (String paramName : paramNames) {
			LogURLParameter param = editedLogURL.getParameter(paramName);
			if (param == null) {
				if (canReturnNull) {
					return null;
				}
				continue;
			}
			Object value = param.getValue();
			if (canReturnNull && value == null) {
				return null;
			}

			if (canReturnNull) {
				// return unmodified string to check if parameter has a value.
				continue;
			}

			// replace parameter by value
			text = text.replaceAll("\\Q{" + paramName + "}\\E", Matcher
					.quoteReplacement(value.toString()));
		}
		return text;
	}
}
