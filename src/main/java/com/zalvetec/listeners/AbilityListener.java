/*
 * Turns sneaking inputs into ability requests for AbilityManager: the swap-hands key asks for
 * DASH, any left click in the air or on a block asks for SHOCKWAVE, and a main-hand right click on
 * another player asks for SHADOW_SWAP with that player as target. Each handler filters its own
 * event first and then calls isAbilityInput, which the config and the player's sneaking decide.
 * Only the dash handler cancels its event.
 */
package com.zalvetec.listeners;

import com.zalvetec.abilities.AbilityType;
import com.zalvetec.config.ConfigManager;
import com.zalvetec.manager.AbilityManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Schleichen + F → Dash, Schleichen + Linksklick → Shockwave,
 * Schleichen + Rechtsklick auf einen Spieler → Shadow Swap.
 */
public class AbilityListener implements Listener {

    private final AbilityManager abilityManager;
    private final ConfigManager configManager;

    public AbilityListener(AbilityManager abilityManager, ConfigManager configManager) {
        this.abilityManager = abilityManager;
        this.configManager = configManager;
    }

    @EventHandler
    public void onSwapHands(PlayerSwapHandItemsEvent event) {
        if (!isAbilityInput(event.getPlayer())) {
            return;
        }
        // Cancelling keeps the items from changing hands when the key is used for a dash; a press
        // while not sneaking is left alone, so the normal swap still happens.
        event.setCancelled(true);
        abilityManager.useAbility(event.getPlayer(), AbilityType.DASH);
    }

    @EventHandler
    public void onLeftClick(PlayerInteractEvent event) {
        Action action = event.getAction();
        if (action != Action.LEFT_CLICK_AIR && action != Action.LEFT_CLICK_BLOCK) {
            return;
        }
        if (!isAbilityInput(event.getPlayer())) {
            return;
        }
        abilityManager.useAbility(event.getPlayer(), AbilityType.SHOCKWAVE);
    }

    @EventHandler
    public void onRightClickPlayer(PlayerInteractEntityEvent event) {
        // The server fires this once per hand; only the main hand counts.
        if (event.getHand() != EquipmentSlot.HAND || !(event.getRightClicked() instanceof Player target)) {
            return;
        }
        if (!isAbilityInput(event.getPlayer())) {
            return;
        }
        abilityManager.useAbility(event.getPlayer(), AbilityType.SHADOW_SWAP, target);
    }

    /**
     * With action inputs off in the config, sneaking alone starts nothing.
     */
    private boolean isAbilityInput(Player player) {
        return configManager.isActionInputsEnabled() && player.isSneaking();
    }
}
