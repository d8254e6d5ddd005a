// Stand-in for the Paper API: bans by profile with their expiry, kept in banned-players.yml.
package org.bukkit.ban;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.profile.PlayerProfile;

public class ProfileBanList {

    private final File file;
    private final FileConfiguration entries;

    public ProfileBanList(File file) {
        this.file = file;
        this.entries = YamlConfiguration.loadConfiguration(file);
    }

    public void addBan(PlayerProfile target, String reason, Date expires, String source) {
        String key = target.getUniqueId().toString();
        entries.set(key + ".reason", reason);
        entries.set(key + ".expires", expires.getTime());
        entries.set(key + ".source", source);
        try {
            entries.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The answer to a banned player's join, or null when no ban on that player runs. */
    public String getRefusal(UUID uuid) {
        long expires = entries.getLong(uuid + ".expires", 0L);
        if (expires <= System.currentTimeMillis()) {
            return null;
        }
        return entries.getString(uuid + ".reason", "") + " Der Bann läuft ab am: " + new Date(expires);
    }
}
