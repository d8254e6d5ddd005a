/*
 * Checks how ban.duration strings become seconds: a number with m or d, a bare number taken as
 * seconds, and an unreadable value falling back to 24 hours with a warning.
 */
package com.zalvetec.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvetec.PluginTest;

import org.junit.jupiter.api.Test;

class ConfigManagerTest extends PluginTest {

    /**
     * Rewrites config.yml and reloads the running config, so one enabled plug-in serves every
     * case.
     */
    private long banDuration(String value) throws Exception {
        writeConfig("ban:", "  duration: " + value);
        ConfigManager config = plugin.getConfigManager();
        config.reload();
        return config.getBanDurationSeconds();
    }

    @Test
    void banDurationTakesUnitsAndFallsBackTo24h() throws Exception {
        start();
        assertEquals(5400, banDuration("90m"));
        assertEquals(172800, banDuration("2d"));
        assertEquals(300, banDuration("300"));
        assertEquals(86400, banDuration("bald"));
        assertTrue(output().contains("Konnte ban.duration 'bald' nicht lesen, nutze 24h als Standard."), output());
    }
}
