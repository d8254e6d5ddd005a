/*
 * Gates ability use. It holds one instance per ability type in an EnumMap, owns the cooldown
 * tracker, and checks souls and cooldown before running an ability. useAbility checks in a fixed
 * order: the shadow swap target, the required souls, the cooldown, and then the registered
 * instance. Soul and cooldown failures are reported on the player's action bar. The cooldown
 * starts only after execute returns.
 */
package com.zalvetec.manager;

import com.zalvetec.abilities.Ability;
import com.zalvetec.abilities.AbilityContext;
import com.zalvetec.abilities.AbilityType;
import com.zalvetec.abilities.DashAbility;
import com.zalvetec.abilities.ShadowSwapAbility;
import com.zalvetec.abilities.ShockwaveAbility;
import com.zalvetec.cooldown.CooldownManager;
import com.zalvetec.souls.SoulManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AbilityManager {

    private final SoulManager soulManager;
    private final CooldownManager cooldownManager;
    private final Map<AbilityType, Ability> abilities = new EnumMap<>(AbilityType.class);

    public AbilityManager(JavaPlugin plugin, SoulManager soulManager) {
        this.soulManager = soulManager;
        this.cooldownManager = new CooldownManager();

        registerAbility(new DashAbility(plugin));
        registerAbility(new ShockwaveAbility());
        registerAbility(new ShadowSwapAbility());
    }

    private void registerAbility(Ability ability) {
        // Registering a second ability of the same type replaces the first.
        abilities.put(ability.getType(), ability);
    }

    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public boolean useAbility(Player player, AbilityType type) {
        return useAbility(player, type, null);
    }

    public boolean useAbility(Player player, AbilityType type, Player target) {
        // A shadow swap without a target fails silently, with no message and no cooldown.
        if (type == AbilityType.SHADOW_SWAP && target == null) {
            return false;
        }

        UUID uuid = player.getUniqueId();
        // getSouls creates a start-souls entry for a player not yet stored.
        int souls = soulManager.getSouls(uuid);

        // Souls are only compared here and are never spent.
        if (souls < type.getRequiredSouls()) {
            player.sendActionBar(Component.text("Du benötigst mindestens " + type.getRequiredSouls() + " Seelen."));
            return false;
        }

        if (cooldownManager.isOnCooldown(uuid, type)) {
            long remaining = cooldownManager.getRemainingSeconds(uuid, type);
            player.sendActionBar(Component.text("Noch " + remaining + " Sekunden Cooldown."));
            return false;
        }

        Ability ability = abilities.get(type);
        if (ability == null) {
            return false;
        }

        // The cooldown is recorded after execute, so an exception thrown by execute leaves no
        // cooldown and sends no success message.
        ability.execute(AbilityContext.of(player, target));
        cooldownManager.setCooldown(uuid, type);
        player.sendActionBar(Component.text(type.getDisplayName() + " verwendet"));
        return true;
    }
}
