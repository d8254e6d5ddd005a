/*
 * Receives ability requests from the client mod. Each overload refuses when
 * controls.allow-client-mod is off and otherwise delegates to AbilityManager, which runs the soul
 * and cooldown checks.
 */
package com.zalvetec.network;

import com.zalvetec.abilities.AbilityType;
import com.zalvetec.config.ConfigManager;
import com.zalvetec.manager.AbilityManager;

import org.bukkit.entity.Player;

public class ClientAbilityHandler {

    private final AbilityManager abilityManager;
    private final ConfigManager configManager;

    public ClientAbilityHandler(AbilityManager abilityManager, ConfigManager configManager) {
        this.abilityManager = abilityManager;
        this.configManager = configManager;
    }

    public boolean requestAbility(Player player, AbilityType ability) {
        // The flag is read on every request, so a config reload takes effect immediately.
        if (!configManager.isAllowClientMod()) {
            return false;
        }
        return abilityManager.useAbility(player, ability);
    }

    public boolean requestAbility(Player player, AbilityType ability, Player target) {
        if (!configManager.isAllowClientMod()) {
            return false;
        }
        return abilityManager.useAbility(player, ability, target);
    }
}
