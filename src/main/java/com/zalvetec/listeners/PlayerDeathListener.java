/*
 * Moves souls on each player death: the victim always loses one through onSoulLoss, and a killer
 * who is another player gains one through onSoulGain.
 */
package com.zalvetec.listeners;

import com.zalvetec.souls.SoulManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    private final SoulManager soulManager;

    public PlayerDeathListener(SoulManager soulManager) {
        this.soulManager = soulManager;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getPlayer();
        soulManager.onSoulLoss(victim);

        // A player who kills themselves gains nothing back.
        Player killer = victim.getKiller();
        // getKiller is null for deaths no player caused, so only the loss applies then.
        if (killer != null && !killer.equals(victim)) {
            soulManager.onSoulGain(killer);
        }
    }
}
