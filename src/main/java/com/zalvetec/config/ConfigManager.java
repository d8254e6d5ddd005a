/*
 * Loads the plugin's config file and caches each setting (soul bounds, ban, action bar, effects,
 * controls) in a typed field, so other code reads plain getters instead of the configuration tree.
 * The constructor calls reload once. Each later reload rewrites every cached field, so getters
 * reflect the file as of the last reload. The ban duration text is converted to seconds here.
 */
package com.zalvetec.config;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    private final JavaPlugin plugin;
    private FileConfiguration config;

    private int startSouls;
    private int maxSouls;
    private int minSouls;

    private boolean banEnabled;
    private long banDurationSeconds;

    private boolean actionbarEnabled;
    private int actionbarUpdateIntervalTicks;

    private boolean soundsEnabled;
    private boolean particlesEnabled;

    private boolean actionInputsEnabled;
    private boolean allowClientMod;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        // saveDefaultConfig writes the bundled default file only if none exists, and reloadConfig
        // then re-reads the file from disk. getConfig must come after both, or it would return
        // stale values.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        config = plugin.getConfig();

        startSouls = config.getInt("souls.start", 5);
        maxSouls = config.getInt("souls.maximum", 10);
        minSouls = config.getInt("souls.minimum", 0);

        banEnabled = config.getBoolean("ban.enabled", true);
        // The default "24h" becomes 86400 seconds.
        banDurationSeconds = parseDurationToSeconds(config.getString("ban.duration", "24h"));

        actionbarEnabled = config.getBoolean("actionbar.enabled", true);
        actionbarUpdateIntervalTicks = config.getInt("actionbar.update-interval-ticks", 20);

        soundsEnabled = config.getBoolean("effects.sounds", true);
        particlesEnabled = config.getBoolean("effects.particles", true);

        actionInputsEnabled = config.getBoolean("controls.action-inputs", true);
        allowClientMod = config.getBoolean("controls.allow-client-mod", true);
    }

    /**
     * Expects a number followed by one unit letter: "90m" gives 90 * 60 = 5400 and "2d" gives
     * 172800. Null or blank input returns 24 hours, which is 86400.
     */
    private long parseDurationToSeconds(String raw) {
        if (raw == null || raw.isBlank()) {
            return 24L * 60L * 60L;
        }

        // Lowercasing lets "24H" match the 'h' case.
        raw = raw.trim().toLowerCase();
        try {
            char unit = raw.charAt(raw.length() - 1);
            long amount = Long.parseLong(raw.substring(0, raw.length() - 1));
            return switch (unit) {
                case 's' -> amount;
                case 'm' -> amount * 60L;
                case 'h' -> amount * 60L * 60L;
                case 'd' -> amount * 60L * 60L * 24L;
                // Any other last character makes the whole string parse as plain seconds. For
                // "3600", the substring "360" parses first, then the unit '0' falls here and the
                // result is 3600.
                default -> Long.parseLong(raw);
            };
        } catch (Exception e) {
            plugin.getLogger().warning("Konnte ban.duration '" + raw + "' nicht lesen, nutze 24h als Standard.");
            return 24L * 60L * 60L;
        }
    }

    public int getStartSouls() {
        return startSouls;
    }

    public int getMaxSouls() {
        return maxSouls;
    }

    public int getMinSouls() {
        return minSouls;
    }

    public boolean isBanEnabled() {
        return banEnabled;
    }

    public long getBanDurationSeconds() {
        return banDurationSeconds;
    }

    public boolean isActionbarEnabled() {
        return actionbarEnabled;
    }

    public int getActionbarUpdateIntervalTicks() {
        return actionbarUpdateIntervalTicks;
    }

    public boolean isSoundsEnabled() {
        return soundsEnabled;
    }

    public boolean isParticlesEnabled() {
        return particlesEnabled;
    }

    public boolean isActionInputsEnabled() {
        return actionInputsEnabled;
    }

    public boolean isAllowClientMod() {
        return allowClientMod;
    }
}
