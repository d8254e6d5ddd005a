/*
 * Shows each online player's soul count on the action bar as a row of filled and empty stars,
 * tinted by count. start schedules a repeating timer that redraws every online player, and update
 * can also be called directly. Both check the enabled flag, so a reload that disables the bar
 * stops drawing but leaves a running timer in place.
 */
package com.zalvetec.souls;

import com.zalvetec.config.ConfigManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class SoulDisplay {

    private final JavaPlugin plugin;
    private final SoulManager soulManager;
    private final ConfigManager configManager;

    private BukkitTask task;

    public SoulDisplay(JavaPlugin plugin, SoulManager soulManager, ConfigManager configManager) {
        this.plugin = plugin;
        this.soulManager = soulManager;
        this.configManager = configManager;
    }

    public void start() {
        if (!configManager.isActionbarEnabled()) {
            return;
        }

        // Cancels any earlier timer, so calling start twice does not leave two tasks running.
        stop();

        // The task first runs with no delay and then repeats every configured interval. The
        // interval is raised to at least 1 tick, so a 0 or negative setting still gives a valid
        // period.
        task = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                update(player);
            }
        }, 0L, Math.max(1, configManager.getActionbarUpdateIntervalTicks()));
    }

    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void update(Player player) {
        if (!configManager.isActionbarEnabled()) {
            return;
        }

        int souls = soulManager.getSouls(player.getUniqueId());
        int max = configManager.getMaxSouls();
        player.sendActionBar(buildBar(souls, max));
    }

    private Component buildBar(int souls, int max) {
        StringBuilder stars = new StringBuilder();
        // With 3 souls and max 5 the bar reads "★★★☆☆ 3/5 Souls". Souls above max add no extra
        // stars.
        for (int i = 1; i <= max; i++) {
            stars.append(i <= souls ? '★' : '☆');
        }

        return Component.text(stars + " " + souls + "/" + max + " Souls")
                .color(colorFor(souls));
    }

    /**
     * Colour bands by soul count: 0 or less, 1–2, 3–4, exactly 5, 6–7, 8–9, and 10 or more.
     */
    private TextColor colorFor(int souls) {
        if (souls <= 0) return TextColor.color(0x8B0000);
        if (souls <= 2) return TextColor.color(0xFF3B3B);
        if (souls <= 4) return TextColor.color(0xFF9933);
        if (souls == 5) return TextColor.color(0x40E0D0);
        if (souls <= 7) return TextColor.color(0x20B2AA);
        if (souls <= 9) return TextColor.color(0x0E7C75);
        return TextColor.color(0x044D4A);
    }
}
