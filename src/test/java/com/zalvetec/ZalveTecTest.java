/*
 * Tests the plug-in as a whole: enabling writes a complete config.yml with defaults, and the
 * action bar with a player's souls is redrawn on a fixed tick interval, stops after disable, and
 * stays off when the config disables it.
 */
package com.zalvetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ZalveTecTest extends PluginTest {

    @Test
    void enableWritesEveryConfigKeyWithItsDefault() throws Exception {
        start();
        FileConfiguration written = YamlConfiguration.loadConfiguration(new File(folder.toFile(), "plugins/ZalveTec/config.yml"));
        for (String key : List.of("souls.start", "souls.maximum", "souls.minimum", "ban.enabled", "ban.duration",
                "actionbar.enabled", "actionbar.update-interval-ticks", "effects.sounds", "effects.particles",
                "controls.action-inputs", "controls.allow-client-mod")) {
            assertTrue(written.contains(key), key);
        }
        assertEquals(5, written.getInt("souls.start", 0));
        assertEquals("24h", written.getString("ban.duration", null));
        assertEquals(20, written.getInt("actionbar.update-interval-ticks", 0));
    }

    @Test
    void actionBarIsRedrawnEveryIntervalUntilDisable() throws Exception {
        start();
        Player alex = server.join("Alex", false);
        // The bar is overwritten and output cleared after this tick, so any Souls line seen later
        // must come from a fresh redraw.
        ticks(1);
        alex.sendActionBar(Component.text("anderer Text"));
        output.reset();
        // With the default interval of 20 ticks, these 19 ticks must show nothing and the next one
        // must redraw: 5 of 10 stars for the default 5 start souls.
        ticks(19);
        assertFalse(output().contains("Souls"), output());
        ticks(1);
        assertTrue(output().contains("[Alex Aktionsleiste] ★★★★★☆☆☆☆☆ 5/10 Souls"), output());

        // Disabling must end the repeating task; 100 ticks cover five intervals without a redraw.
        server.disablePlugin();
        alex.sendActionBar(Component.text("anderer Text"));
        output.reset();
        ticks(100);
        assertFalse(output().contains("Souls"), output());
    }

    @Test
    void noActionBarWhenDisabled() throws Exception {
        start("actionbar:", "  enabled: false");
        server.join("Alex", false);
        ticks(40);
        assertFalse(output().contains("Aktionsleiste"), output());
    }
}
