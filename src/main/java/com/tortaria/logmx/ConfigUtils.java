package com.tortaria.logmx;

import java.awt.Color;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Dialogs;
import unnamed.MainWindow;
import unnamed.TextUtils;

/**
 * Utility methods used to parse configuration file.
 *
 */
public abstract class ConfigUtils
{
    /** Regex Pattern used to extract RGB Color elements from a 
     * String formatted as "[r,g,b]". */
    private static final Pattern colorPattern =
        Pattern.compile("\\[(\\d+),(\\d+),(\\d+)\\]");

    /** Regex Pattern used to extract Bounds elements from a 
     * String formatted as "[x,y,width,height]". */
    private static final Pattern boundsPattern =
        Pattern.compile("\\[([+-]?\\d+),([+-]?\\d+),([+-]?\\d+),([+-]?\\d+)\\]");

    /**
     * Transforms an Enumeration into a List.
     * @param e Enumeration to transform.
     * @return corresponding List object with same content
     */
    public static final List<?> enumerationToList(Enumeration<?> e)
    {
        // Consumes the enumeration; it cannot be read again afterwards.
        List list = new ArrayList();
        while (e.hasMoreElements())
        {
            list.add(e.nextElement());
        }
        return list;
    }
    
    /**
     * Splits a String into List using the ";" delimiter, then replaces
     * all "/@/@/" sequences in each element by ";".
     * 
     * <br/><b>Note:</b> to be used with <code>joinList(Collection)</code>
     * 
     * @param str string to be splitted
     * @return the <code>List<String></code>
     */
    public static final List<String> splitList(String str)
    {
        // Inverse of joinList, with ";" as separator and "/@/@/" as its escape.
        return splitEscaped(str, ";", "/@/@/");
    }
    
    /**
     * Splits a String into List, using "sep" for separator,
     * then replaces all instances of "escaped" in each element by "sep".
     * 
     * @param str string to be splitted
     * @param sep separator
     * @param escaped escaped separator
     * @return the <code>List<String></code>
     */
    public static final List<String> splitEscaped(String str, String sep, String escaped)
    {
        List<String> list = null;
        
        // null and empty input both give an empty, modifiable list.
        if (str == null || str.length() == 0)
        {
            list = new ArrayList<String>();
        }
        else
        {
            list = TextUtils.splitByRegex(str, sep);

            for (int i = 0; i < list.size(); i++)
            {
                // Escapes are restored only after splitting, so an escaped separator never splits
                // an element. escaped is used as a regex and sep as a replacement string, so each
                // must be free of characters special in that role.
                list.set(i, ((String) list.get(i)).replaceAll(escaped, sep));
            }
        }
        
        return list;
    }

    /**
     * Joins objects of a <code>Collection</code> by "sep" separator, into a String.
     * Null objects are skipped.
     * 
     * @param enu Collection to be joined
     * @param sep separator
     * @param escaped replacement for separators found inside each object
     * @return a String object
     */
    public static final String joinEscaped(Collection<?> enu, 
            String sep, String escaped)
    {
        StringBuilder sb = new StringBuilder();
        
        for (Iterator it = enu.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o != null)
            {
                // sep is a regex here and escaped a replacement string; ";" and "/@/@/" need no
                // quoting.
                String s = o.toString();
                
                // escape all separators
                s = s.replaceAll(sep, escaped);
                
                sb.append(s);
                
                if (it.hasNext())
                {
                  sb.append(sep);
                }
            }
        }
        return sb.toString();
    }
    
    public final static String joinList(Collection<?> enu)
    {
        // Example: ["a;b", "c"] gives "a/@/@/b;c", which splitList turns back into the same two
        // elements.
        return joinEscaped(enu, ";", "/@/@/");
    }

    /**
     * Transforms a Map<String,String> into a <code>;</code> delimited String.
     * The Map is parsed sequentially, and the String is written as
     * <code>key1;val1;key2;val2;...;keyN;valN</code>
     * 
     * @return a <code>String</code> object
     */
    public static final String mapToString(Map<String, String> map)
    {
        // Two list slots per entry, so capacity is size * 2; pairs follow the map's iteration
        // order.
        List list = new ArrayList(map.size() << 1);
        for (Iterator it = map.entrySet().iterator(); it.hasNext();)
        {
            final Map.Entry entry = (Map.Entry) it.next();
            Object obj = entry.getValue();
            // A null value is stored as the text "<None>"; stringToMap returns that text, not
            // null.
            final String value = (obj == null ? "<None>" : (String) obj);
            list.add(entry.getKey());
            list.add(value);
        }
        return joinList(list);
    }
    
    /**
     * Transforms a String into a <code>Map<String,String></code>.<br/>
     * The String is split by <code>;</code> characters, then parsed sequentially
     * by adding keys and values in the Map in the same logic order.<br/>
     * <b>Note:</b> to be used with <code>mapToString()</code>
     * 
     * @param str String to be parsed
     * @return the <code>Map<String,String></code>
     */
    public static final Map<String, String> stringToMap(String str)
    {
        List list = splitList(str);
        Map map = new HashMap(list.size() / 2);
        // Reads key/value pairs. An odd element count makes get(i + 1) throw
        // IndexOutOfBoundsException on the last key; duplicate keys keep the last value.
        for (int i = 0; i < list.size(); i += 2)
        {
            map.put(list.get(i), list.get(i + 1));
        }
        return map;
    }

    /**
     * Verifies that a String is parseable as an RGB Color using
     * matchers of <code>colorPattern</code>.
     * 
     * @param str color formatted as <code>[r,g,b]</code>
     * @param level debug info: level associated to color to build message
     *        if color is null.
     * @return Color object if String was parseable without error, 
     *         else white.
     */
    public static final Color parseColor(String str, String level)
    {
        Color color = null;
        // str must not be null; matcher() throws on null.
        Matcher matcher = colorPattern.matcher(str);
        if (matcher.matches())
        {
            try
            {
                // Get RGB components
                int r = Integer.parseInt(matcher.group(1));
                int g = Integer.parseInt(matcher.group(2));
                int b = Integer.parseInt(matcher.group(3));
        
                // Components above 255 make Color throw IllegalArgumentException, and digits
                // overflowing int make parseInt throw; both end in the white fallback. Negatives
                // cannot match the pattern.
                color = new Color(r, g, b);
            }
            catch (Exception e)
            {
                // bad format
            }
        }
        if (color == null)
        {
            Dialogs.showError("Invalid color found in \"" + AppConfig.getConfigFilePath() + 
                "\" for level \"" + level + "\" : expected color in format \""
                + colorPattern.pattern() + "\""
                + "\n\n"
                + "=> Using white color for this level",
                MainWindow.getInstance());
            color = Color.WHITE;
        }
        
        return color;
    }
    
    /**
     * Transforms a RGB Color to String representation as <code>[r,g,b]</code>.
     * 
     * @param color RGB Color
     * @param level debug info: level associated to color to build message
     *        if color is null.
     * @return String formatted as "[r,g,b]"
     */
    public static final String colorToString(Color color, String level)
    {
        if (color == null)
        {
            Dialogs.showError("null color for level \"" + level + "\"", MainWindow.getInstance());
            // "[null]" does not match colorPattern, so reading it back yields white plus an error
            // dialog.
            return "[null]";
        }
        
        return "[" 
            + color.getRed() + "," + color.getGreen() + "," + color.getBlue() 
            + "]";
    }

    /**
     * Verifies that a string is parseable as Rectangle Bounds using
     * matchers of <code>boundsPattern</code>.<p/>
     * 
     * @param str bounds formatted as <code>[x,y,width,height]</code>
     * @param silent if true, no error is shown for invalid bounds
     * @return Bounds as Rectangle if str was parseable without error, 
     *         else null.
     */
    public static final Rectangle parseBounds(String str, boolean silent)
    {
        // Null returns null with no dialog, even when silent is false.
        if (str == null)
        {
            return null;
        }
        
        Rectangle rect = null;
        Matcher matcher = boundsPattern.matcher(str);
        if (matcher.matches())
        {
            try
            {
                // Get x, y, width, height values:
                int x = Integer.parseInt(matcher.group(1));
                int y = Integer.parseInt(matcher.group(2));
                int width = Integer.parseInt(matcher.group(3));
                int height = Integer.parseInt(matcher.group(4));
        
                // Every value may carry a sign, so negative coordinates and sizes parse; int
                // overflow falls through to the error path.
                rect = new Rectangle(x, y, width, height);
            }
            catch (Exception e)
            {
                // bad format
            }
        }
        if (rect == null)
        {
            if (!silent)
            {
                Dialogs.showError("Invalid bounds found in \"" + AppConfig.getConfigFilePath()
                    + "\": expected format \""
                    + boundsPattern.pattern()
                    + "\"", MainWindow.getInstance());
            }
        }
        
        return rect;
    }

    /**
     * Transforms a Rectangle Bounds object to String
     * representation as <code>[x,y,width,height]</code>.
     * 
     * @param rect Rectangle to be transformed
     * @return String formatted as "[x,y,width,height]"
     */
    public static final String boundsToString(Rectangle rect)
    {
        // rect must not be null. The output is readable by parseBounds: (10,-5,800,600) gives
        // "[10,-5,800,600]".
        return "[" + rect.x + "," + rect.y + "," + rect.width + "," + rect.height + "]";
    }

    /**
     * Transforms a version String "major.minor.release" to
     * integer value <code>X * 1000 * 1000 + Y * 1000 + Z</code>.
     * 
     * @param sVersion String LogMX version formatted as
     *        <code>major.minor.release</code>
     * @return <code>int</code> the computed value, or 0 if invalid
     */
    public static final int parseVersion(String sVersion)
    {
        Pattern pattern = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)$");

        // Stays 0 when the input does not match, after a warning dialog.
        int value = 0;

        // Characters other than digits and dots are dropped first, so "v2.1.1" parses as "2.1.1".
        sVersion = sVersion.replaceAll("[^.0-9]", "");
        
        Matcher matcher = pattern.matcher(sVersion);
        if (!matcher.matches())
        {
            Dialogs.showWarning("Invalid LogMX version: \"\"", MainWindow.getInstance());
        }
        else
        {
            int[] dec = new int[3];
            for (int i = 0; i < dec.length; i++)
            {
                String s = matcher.group(i + 1);
                dec[i] = Integer.parseInt(s, 10);
            }
            
            // compute value: each part padded to 3 digits
            DecimalFormat nf = new DecimalFormat("000");
            // Each part is padded to three digits and concatenated: 2.1.1 gives "002001001", i.e.
            // 2001001, so later versions compare larger as long as each part stays below 1000.
            StringBuffer sb = new StringBuffer(9);
            for (int i = 0; i < dec.length; i++)
            {
                sb.append(nf.format(dec[i]));
            }

            value = Integer.parseInt(sb.toString(), 10);
        }
        
        return value;
    }

    /**
     * Transforms a Locale to a String.<p/>
     * 
     * @param locale Locale to be transformed
     * @return String formatted as "language[_country][_variant]"
     */
    public static String localeToString(Locale locale)
    {
        // null gives "", which parseLocale reads as a Locale with an empty language, not the
        // default.
        if (locale == null)
        {
            return "";
        }
        else
        {
            // build config string for locale
            StringBuilder sb = new StringBuilder(10);
            sb.append(locale.getLanguage());
            String c = locale.getCountry();
            // An empty country or variant is omitted: French with country FR gives "fr_FR",
            // without a country just "fr".
            if (c != null && c.trim().length() != 0)
            {
                sb.append("_").append(c);
            }
            String v = locale.getVariant();
            if (v != null && v.trim().length() != 0)
            {
                sb.append("_").append(v);
            }
            
            return sb.toString();
        }
    }

    /**
     * Parse a String to look for Locale definition.<p/>
     * 
     * @param str locale string formatted as <code>fr_FR</code> or <code>fr</code>
     * @return Locale (default Locale if str is null or invalid)
     */
    public static Locale parseLocale(String str)
    {
        Locale locale = null;

        // is default ?
        if (str == null)
        {
            // default
            locale = Locale.getDefault();
        }
        else
        {
            // split drops trailing empty strings, so "_" gives zero parts and reaches the warning
            // branch, while "" gives one empty part.
            String[] atab = str.split("_");
            // Parts beyond the third are ignored.
            if (atab.length == 1)
            {
                // language
                locale = new Locale(atab[0]);
            }
            else if (atab.length == 2)
            {
                // language_country
                locale = new Locale(atab[0], atab[1]);
            }
            else if (atab.length >= 3)
            {
                // language_country_variant
                locale = new Locale(atab[0], atab[1], atab[2]);
            }
            else
            {
                Dialogs.showWarning(
                    "Invalid locale \"" + str + "\" found in configuration file.\nUsing default locale.",
                    MainWindow.getInstance());
                locale = Locale.getDefault();
            }
        }
        
        return locale;
    }
}
