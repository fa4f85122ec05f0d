/*
 * Loads the configuration from an empty logmx.properties and checks the default levels: FATAL's
 * value, the colours of three levels, that WARN and WARNING share the group at index 5, and a
 * highest level value of 6.
 */
package com.tortaria.logmx.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;

import unnamed.UiHelper;

class LogLevelsTest {

    @Test
    void defaultGroupsAndColours(@TempDir Path dir) throws Exception {
        Files.createFile(dir.resolve("logmx.properties"));
        UiHelper.setLookAndFeel(); // as Bootstrap does before loading the settings
        AppConfig.loadConfiguration(dir.toString() + File.separator);

        assertEquals(6, LogLevels.getLevel("FATAL").level);
        assertEquals(new Color(255, 0, 0), LogLevels.getLevel("ERROR").color);
        assertEquals(new Color(255, 153, 0), LogLevels.getLevel("WARNING").color);
        assertEquals(new Color(246, 254, 246), LogLevels.getLevel("TRACE").color);

        List<LevelGroup> groups = LogLevels.groupByLevel();
        List<String> warnGroup = new ArrayList<String>();
        // The names in the group at index 5 are gathered so that both can be checked in one
        // assertion.
        for (LogLevel l : groups.get(5).logLevels) warnGroup.add(l.name);
        assertTrue(warnGroup.contains("WARN") && warnGroup.contains("WARNING"), warnGroup.toString());
        assertEquals(6, LogLevels.getMaxLevel());
    }
}
