/*
 * Keeps a static registry of log levels keyed by name, with the highest level value seen and a
 * minimum one just below it. Levels enter through registerLevels(), createLevel(),
 * registerNoLevel(), or as a whole map through setLevels(); getLevel() looks them up by exact
 * name. groupByLevel() turns the registry into a list indexed by level value. All state is static
 * and shared, so the order of registration decides the values that createLevel() and
 * registerNoLevel() assign.
 */
package com.tortaria.logmx.business;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keeps track of known log levels in current configuration.
 * 
 */
public final class LogLevels {

    private static Map<String, LogLevel> levelsByName = new HashMap<String, LogLevel>(6);
    private static int maxLevel = -1;
    private static int minLevel = -1;
    
    public static final Color RED_COLOR = new Color(255, 0, 0);
    public static final Color AMBER_COLOR = new Color(244, 184, 0);
    public static final Color GREEN_COLOR = new Color(0, 150, 0);
    
    private static LogLevel noLevel = null;

    public final static LogLevel getLevel(String levelName) {
        return levelsByName.get(levelName);
    }
    
    /**
     * The new level takes the current maxLevel as its value and a white colour, and replaces any
     * level already stored under that name; maxLevel itself is not recomputed.
     */
    public final static LogLevel createLevel(String levelName)
    {
        LogLevel l = new LogLevel(levelName, maxLevel, Color.WHITE);
        levelsByName.put(levelName, l);
        return l;
    }
    
    /**
     * Splits a comma-separated list and gives every name the same value, so "WARN,WARNING" with 3
     * registers two levels of value 3. An empty string returns before maxLevel is updated.
     */
    public final static void registerLevels(String levelName, int levelId)
    {
        if (levelName.equals("")) return;
        String[] levelTokens = levelName.split(",");
        for (int i = 0; i < levelTokens.length; i++) {
            levelsByName.put(levelTokens[i], new LogLevel(levelTokens[i], levelId));
        }
        updateMaxLevel();
    }

    public final static void registerNoLevel()
    {
        // Registered once; later calls keep the first entry, whose value is the maxLevel current
        // at that time and whose colour is red.
        if (!levelsByName.containsKey("<NO_LEVEL>")) {
            LogLevel noLevel = new LogLevel("<NO_LEVEL>", maxLevel, RED_COLOR);
            levelsByName.put("<NO_LEVEL>", noLevel);
        }
    }

    /**
     * Raises the highest known level value to the highest registered level.
     */
    private final static void updateMaxLevel() {
        // Only raises maxLevel: with levels 2 and 5 registered and maxLevel already 7, it stays 7
        // and minLevel becomes 6.
        for (Iterator<LogLevel> it = levelsByName.values().iterator(); it.hasNext();) {
            LogLevel level = it.next();
            final int levelId = level.level;
            if (levelId >= maxLevel) maxLevel = levelId;
        }
        minLevel = maxLevel - 1;
    }

    /**
     * Clearing the bounds first lets the maximum drop back to the largest value still in the
     * registry.
     */
    public final static void reset()
    {
        maxLevel = -1;
        minLevel = -1;
        updateMaxLevel();
    }

    public final static void setColor(String logLevelName, Color color) {
        LogLevel logLevel = LogLevels.getLevel(logLevelName);
        logLevel.color = color;
    }

    /**
     * Returns a list whose index is the level value. Index 0 holds null unless some level has
     * value 0, indexes 1 and 2 exist even when empty, and gaps are filled with empty groups. With
     * WARN=3 and ERROR=5 the result is [null, empty, empty, WARN, empty, ERROR].
     */
    public final static List<LevelGroup> groupByLevel()
    {
        List<LevelGroup> groups = new ArrayList<LevelGroup>();
        groups.add(null);
        for (int i = 1; i <= 2; i++)
            groups.add(new LevelGroup(i));
        LevelGroup group = null;
        LogLevel level = null;
        // The update clause adds each level to the group picked in the loop body, after that body
        // has run.
        for (Iterator<LogLevel> it = levelsByName.values().iterator(); it.hasNext(); group.logLevels.add(level)) {
            level = it.next();
            final int levelId = level.level;
            if (groups.size() < levelId + 1)
                for (int j = groups.size(); j <= levelId; j++)
                    groups.add(new LevelGroup(j));
            if (groups.get(levelId) == null) {
                group = new LevelGroup(levelId);
                groups.set(levelId, group);
            } else
                group = groups.get(levelId);
        }

        return groups;
    }

    public final static Collection<LogLevel> getAllLevels() {
        return levelsByName.values();
    }

    public final static int getMaxLevel() {
        return maxLevel;
    }

    public final static int getMinLevel() {
        return minLevel;
    }

    /**
     * Uses the caller's map itself as the registry. It drops the cached no-level entry so that
     * getNoLevel() looks it up again, then renumbers the levels in place.
     */
    public final static void setLevels(Map<String, LogLevel> levels)
    {
        levelsByName = levels;
        noLevel = null;
        normalizeLevels(levelsByName.values());
    }

    /**
     * Shifts down level values for the given collection of levels, so that the
     * lowest one is 1.
     * 
     * @param t the levels to be normalized in place
     */
    public final static void normalizeLevels(Collection<LogLevel> t)
    {
        int min = Integer.MAX_VALUE;
        for (Iterator<LogLevel> it = t.iterator(); it.hasNext();) {
            LogLevel level = it.next();
            if (level.level < min)
                min = level.level;
        }

        // With levels 3, 5 and 7 the minimum is 3 and DIFF is 2, so they become 1, 3 and 5. Levels
        // that already start at 1 are left alone.
        final int DIFF = min - 1;
        if (DIFF == 0) return;
        for (Iterator<LogLevel> it = t.iterator(); it.hasNext();) {
            LogLevel l = it.next();
            l.level -= DIFF;
        }
    }

    /**
     * Cached after the first successful lookup; while no <NO_LEVEL> entry exists it stays null and
     * is looked up again on the next call.
     */
    public final static LogLevel getNoLevel() {
        if (noLevel == null)
            noLevel = levelsByName.get("<NO_LEVEL>");
        return noLevel;
    }

    /**
     * Validates the specified level name.
     * 
     * @param levelName the level name to validate
     * @return true if the level name is valid, false otherwise
     */
    public final static boolean isValidName(String levelName)
    {
        if (levelName == null)
            return false;
        int length = levelName.length();
        if (length == 0 || length > 20) 
            return false;
        int spaceCount = 0;
        int digitCount = 0;
        int alphaCount = 0;
        Pattern spaceChar = Pattern.compile("\\s");
        Pattern digitChar = Pattern.compile("\\d");
        Pattern alphaChar = Pattern.compile("\\p{Alpha}");
        Pattern graphChar = Pattern.compile("[\\p{Graph}|\\p{L}]");
        for (int i = 0; i < levelName.length(); i++) {
            String character = "" + levelName.charAt(i);
            if (spaceChar.matcher(character).matches()) {
                spaceCount++;
            } else if (digitChar.matcher(character).matches()) {
                digitCount++;
            } else if (alphaChar.matcher(character).matches()) {
                alphaCount++;
            } else if (!graphChar.matcher(character).matches()) {
                return false;
            }
            // Both limits are checked after each character, so order matters: "12ABC" fails at the
            // second digit because no letter has been seen yet, while "ABC12" passes because three
            // letters came first.
            if (spaceCount >= 2)
                return false;
            if (digitCount >= 2 && alphaCount <= 2)
                return false;
        }
        return true;
    }

}
