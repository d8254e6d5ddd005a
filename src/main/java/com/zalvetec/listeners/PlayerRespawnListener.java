/*
 * After each respawn, schedules SoulManager.initializePlayer for that player one tick later, with
 * the plugin as the owner of the task.
 */
package com.zalvetec.listeners;

import com.zalvetec.souls.SoulManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerRespawnListener implements Listener {

    private final JavaPlugin plugin;
    private final SoulManager soulManager;

    /**
     * plugin is used only as the owner of the delayed task.
     */
    public PlayerRespawnListener(JavaPlugin plugin, SoulManager soulManager) {
        this.plugin = plugin;
        this.soulManager = soulManager;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        // The server resets health and effects after this event, so hearts are applied a tick later.
        Bukkit.getScheduler().runTaskLater(plugin, () -> soulManager.initializePlayer(player), 1L);
    }
}
