package com.zalvetec.souls;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Speichert die Seelen jedes Spielers nach UUID in souls.yml im Datenordner des Plugins.
 */
public class SoulStorage {

    private final JavaPlugin plugin;
    private final File file;
    private final FileConfiguration data;

    public SoulStorage(JavaPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "souls.yml");
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    public boolean hasEntry(UUID uuid) {
        return data.contains(uuid.toString());
    }

    public int getSouls(UUID uuid) {
        return data.getInt(uuid.toString(), 0);
    }

    /**
     * Each change is written at once, so a crash loses no souls.
     */
    public void setSouls(UUID uuid, int souls) {
        data.set(uuid.toString(), souls);
        try {
            data.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("Konnte souls.yml nicht speichern: " + e.getMessage());
        }
    }
}
