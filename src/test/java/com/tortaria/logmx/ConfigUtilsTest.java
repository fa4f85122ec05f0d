/*
 * Round-trip tests of the text forms ConfigUtils uses for lists, maps, colours, bounds, versions
 * and locales.
 */
package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConfigUtilsTest {

    @Test
    void listsKeepSeparatorsInsideElements() {
        List<String> list = Arrays.asList("a;b", "c", "d e");
        String joined = ConfigUtils.joinList(list);
        // A ";" inside an element is written as "/@/@/", so "a;b" stays one element when split
        // again.
        assertEquals("a/@/@/b;c;d e", joined);
        assertEquals(list, ConfigUtils.splitList(joined));
        // An empty string splits to an empty list, not to one empty element.
        assertEquals(0, ConfigUtils.splitList("").size());
        List<String> path = Arrays.asList("x/y", "z");
        // The same escaping, with "/" as separator and "-@-@@" as escape, keeps "x/y" whole.
        assertEquals(path, ConfigUtils.splitEscaped(ConfigUtils.joinEscaped(path, "/", "-@-@@"), "/", "-@-@@"));
    }

    @Test
    void mapsColoursBoundsVersionsAndLocales() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("host", "a;b");
        map.put("port", "22");
        assertEquals(map, ConfigUtils.stringToMap(ConfigUtils.mapToString(map)));

        Color c = new Color(255, 153, 0);
        assertEquals("[255,153,0]", ConfigUtils.colorToString(c, "WARN"));
        assertEquals(c, ConfigUtils.parseColor("[255,153,0]", "WARN"));

        Rectangle r = new Rectangle(10, 20, 300, 400);
        assertEquals(r, ConfigUtils.parseBounds(ConfigUtils.boundsToString(r), true));
        // Two numbers are not enough for bounds, so parsing gives null.
        assertEquals(null, ConfigUtils.parseBounds("[1,2]", true));

        // Each version part takes three decimal digits: 2*1000000 + 3*1000 + 1 = 2003001.
        assertEquals(2003001, ConfigUtils.parseVersion("2.3.1"));

        Locale l = new Locale("fr", "FR");
        assertEquals("fr_FR", ConfigUtils.localeToString(l));
        assertEquals(l, ConfigUtils.parseLocale("fr_FR"));
        // A locale with only a language also round-trips.
        assertEquals(new Locale("de"), ConfigUtils.parseLocale(ConfigUtils.localeToString(new Locale("de"))));
    }
}
