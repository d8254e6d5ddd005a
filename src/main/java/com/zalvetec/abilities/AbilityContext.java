/*
 * Carries the acting player and an optional target; the one-argument factory leaves the target
 * null.
 */
package com.zalvetec.abilities;

import org.bukkit.entity.Player;

public record AbilityContext(Player player, Player target) {

    public static AbilityContext of(Player player) {
        return new AbilityContext(player, null);
    }

    public static AbilityContext of(Player player, Player target) {
        return new AbilityContext(player, target);
    }
}
