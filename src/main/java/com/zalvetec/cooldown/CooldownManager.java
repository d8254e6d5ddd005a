/*
 * Tracks cooldowns per player and per ability as absolute expiry times in epoch milliseconds, kept
 * in a nested map. Entries are never removed. They are only compared against the current clock.
 */
package com.zalvetec.cooldown;

import com.zalvetec.abilities.AbilityType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownManager {

    private final Map<UUID, Map<AbilityType, Long>> cooldownExpiry = new HashMap<>();

    public boolean isOnCooldown(UUID uuid, AbilityType type) {
        Long expiry = getExpiry(uuid, type);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    public long getRemainingSeconds(UUID uuid, AbilityType type) {
        Long expiry = getExpiry(uuid, type);
        if (expiry == null) {
            return 0;
        }

        long remainingMillis = expiry - System.currentTimeMillis();
        if (remainingMillis <= 0) {
            return 0;
        }

        // Rounds up, so 1200 ms left reports 2 seconds and a running cooldown never reports 0.
        return (long) Math.ceil(remainingMillis / 1000.0);
    }

    /**
     * Overwrites any earlier expiry. The length comes from the ability type's cooldown seconds.
     */
    public void setCooldown(UUID uuid, AbilityType type) {
        cooldownExpiry
                .computeIfAbsent(uuid, key -> new HashMap<>())
                .put(type, System.currentTimeMillis() + (type.getCooldownSeconds() * 1000L));
    }

    private Long getExpiry(UUID uuid, AbilityType type) {
        Map<AbilityType, Long> playerCooldowns = cooldownExpiry.get(uuid);
        return playerCooldowns == null ? null : playerCooldowns.get(type);
    }
}
