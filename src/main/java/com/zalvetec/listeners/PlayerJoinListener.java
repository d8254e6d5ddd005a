/*
 * On join, a player sitting at minimum souls is first reset to the start amount, then hearts and
 * the display are applied. Because of this order, initializePlayer sees the restored count.
 */
package com.zalvetec.listeners;

import com.zalvetec.souls.SoulManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final SoulManager soulManager;

    public PlayerJoinListener(SoulManager soulManager) {
        this.soulManager = soulManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        soulManager.restoreAfterBanIfNeeded(event.getPlayer());
        soulManager.initializePlayer(event.getPlayer());
    }
}
