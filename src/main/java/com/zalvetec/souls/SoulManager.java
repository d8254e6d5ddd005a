/*
 * Stores each player's soul count in SoulStorage and turns changes into gameplay effects: max
 * health, weakness, sounds, particles, action bar messages, and a temporary ban at minimum souls.
 * Every write is clamped to the configured minimum and maximum. setSouls and its add/remove
 * helpers refresh the player only if online. onSoulGain and onSoulLoss act on a given player and
 * also play effects.
 */
package com.zalvetec.souls;

import com.zalvetec.config.ConfigManager;

import io.papermc.paper.ban.BanListType;

import java.util.Date;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.ban.ProfileBanList;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.profile.PlayerProfile;

public class SoulManager {

    private final JavaPlugin plugin;
    private final ConfigManager configManager;
    private final SoulStorage storage;
    /**
     * This field is null until setDisplay is called, and every use checks for null.
     */
    private SoulDisplay display;

    public SoulManager(JavaPlugin plugin, ConfigManager configManager, SoulStorage storage) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.storage = storage;
    }

    public void setDisplay(SoulDisplay display) {
        this.display = display;
    }

    /**
     * Reading has a side effect: an unknown player gets a stored entry set to start souls, and
     * that start value is not clamped.
     */
    public int getSouls(UUID uuid) {
        if (!storage.hasEntry(uuid)) {
            storage.setSouls(uuid, configManager.getStartSouls());
        }
        return storage.getSouls(uuid);
    }

    public void initializePlayer(Player player) {
        int souls = getSouls(player.getUniqueId());
        applyHeartSystem(player, souls);
        if (display != null) {
            display.update(player);
        }
    }

    public void setSouls(UUID uuid, int amount) {
        int clamped = clamp(amount);
        storage.setSouls(uuid, clamped);
        refreshOnlinePlayer(uuid, clamped);
    }

    /**
     * "Silently" means no sounds or particles. An online player still gets hearts and the bar
     * refreshed through setSouls.
     */
    public void addSoulsSilently(UUID uuid, int amount) {
        setSouls(uuid, getSouls(uuid) + amount);
    }

    public void removeSoulsSilently(UUID uuid, int amount) {
        setSouls(uuid, getSouls(uuid) - amount);
    }

    public void onSoulGain(Player player) {
        int current = getSouls(player.getUniqueId());
        int max = configManager.getMaxSouls();
        // At max souls this returns with no effects or message.
        if (current >= max) {
            return;
        }

        int updated = clamp(current + 1);
        storage.setSouls(player.getUniqueId(), updated);
        applyHeartSystem(player, updated);
        playGainEffects(player, updated);
    }

    public void onSoulLoss(Player player) {
        int current = getSouls(player.getUniqueId());
        int min = configManager.getMinSouls();
        // Clamping keeps the value at the minimum. With min 0 and current 0, updated stays 0, loss
        // effects still play, and the ban check runs again.
        int updated = clamp(current - 1);

        storage.setSouls(player.getUniqueId(), updated);
        applyHeartSystem(player, updated);
        playLossEffects(player, updated);

        // With min 0, a player who had 1 soul drops to 0 and is banned.
        if (updated <= min) {
            banForZeroSouls(player);
        }
    }

    /**
     * Any player at or below minimum souls on join is reset to start souls with a message. This
     * happens even when bans are disabled.
     */
    public void restoreAfterBanIfNeeded(Player player) {
        int souls = getSouls(player.getUniqueId());
        if (souls <= configManager.getMinSouls()) {
            setSouls(player.getUniqueId(), configManager.getStartSouls());
            player.sendMessage(Component.text("Deine Bannzeit ist abgelaufen. Du hast wieder " + configManager.getStartSouls() + " Seelen."));
        }
    }

    private void refreshOnlinePlayer(UUID uuid, int souls) {
        Player player = Bukkit.getPlayer(uuid);
        if (player != null) {
            applyHeartSystem(player, souls);
            if (display != null) {
                display.update(player);
            }
        }
    }

    /**
     * With min 0 and max 10, 12 becomes 10 and -3 becomes 0. If min exceeds max, the result is
     * always min.
     */
    private int clamp(int value) {
        return Math.max(configManager.getMinSouls(), Math.min(configManager.getMaxSouls(), value));
    }

    /**
     * The thresholds are fixed, not configured: 5 or more souls gives 20 health, 3–4 gives 18, and
     * below 3 gives 16 plus weakness.
     */
    public void applyHeartSystem(Player player, int souls) {
        double maxHealth;
        boolean weakness;

        if (souls >= 5) {
            maxHealth = 20.0;
            weakness = false;
        } else if (souls >= 3) {
            maxHealth = 18.0;
            weakness = false;
        } else {
            maxHealth = 16.0;
            weakness = true;
        }

        AttributeInstance attribute = player.getAttribute(Attribute.MAX_HEALTH);
        if (attribute != null) {
            attribute.setBaseValue(maxHealth);
        }

        // Lowers current health so it never exceeds the new maximum.
        if (player.getHealth() > maxHealth) {
            player.setHealth(maxHealth);
        }

        if (weakness) {
            // Effectively permanent weakness at level I, marked ambient and shown with no
            // particles and no icon. Reapplying it each call replaces the previous effect.
            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 0, true, false, false));
        } else {
            player.removePotionEffect(PotionEffectType.WEAKNESS);
        }
    }

    private void playGainEffects(Player player, int updatedSouls) {
        if (configManager.isSoundsEnabled()) {
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
        }
        if (configManager.isParticlesEnabled()) {
            player.getWorld().spawnParticle(
                    Particle.TOTEM_OF_UNDYING,
                    player.getLocation().add(0, 1, 0),
                    30,
                    0.5,
                    0.7,
                    0.5,
                    0.05
            );
        }
        // This message shows at once, and 40 ticks later (about 2 seconds) the star bar is redrawn
        // over it.
        player.sendActionBar(Component.text("+1 Seele  " + updatedSouls + "/" + configManager.getMaxSouls() + " Souls"));
        if (display != null) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> display.update(player), 40L);
        }
    }

    private void playLossEffects(Player player, int updatedSouls) {
        if (configManager.isSoundsEnabled()) {
            player.playSound(player.getLocation(), Sound.ENTITY_WITHER_HURT, 1f, 1f);
        }
        if (configManager.isParticlesEnabled()) {
            player.getWorld().spawnParticle(
                    Particle.ASH,
                    player.getLocation().add(0, 1, 0),
                    30,
                    0.5,
                    0.7,
                    0.5,
                    0.05
            );
        }
        player.sendActionBar(Component.text("-1 Seele  " + updatedSouls + "/" + configManager.getMaxSouls() + " Souls"));
        if (display != null) {
            Bukkit.getScheduler().runTaskLater(plugin, () -> display.update(player), 40L);
        }
    }

    private void banForZeroSouls(Player player) {
        if (!configManager.isBanEnabled()) {
            return;
        }

        long seconds = configManager.getBanDurationSeconds();
        // With 86400 seconds, the expiry is now plus 86,400,000 ms.
        Date expiry = new Date(System.currentTimeMillis() + (seconds * 1000L));
        ProfileBanList banList = Bukkit.getBanList(BanListType.PROFILE);
        PlayerProfile profile = player.getPlayerProfile();
        // Adds a profile ban with this reason and expiry, and the kick then removes the player
        // from the server.
        banList.addBan(profile, "Du hast 0 Seelen erreicht und wurdest temporär gebannt.", expiry, "ZalveTec");
        // The Date prints through its default toString, in the server's time zone.
        player.kick(Component.text("Du hast 0 Seelen erreicht und wurdest temporär gebannt.\nDer Bann läuft ab am: " + expiry));
    }
}
