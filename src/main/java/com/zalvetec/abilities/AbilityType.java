/*
 * Holds each ability's soul cost, its cooldown in seconds and the name shown to players. The
 * default requiredSouls and cooldown methods of Ability read these values, so changing a constant
 * here changes every implementation that relies on them.
 */
package com.zalvetec.abilities;

/**
 * Alle verfügbaren Fähigkeiten mit ihren Seelenkosten und Cooldowns.
 */
public enum AbilityType {

    DASH(6, 30, "Dash"),
    SHOCKWAVE(8, 60, "Shockwave"),
    SHADOW_SWAP(10, 120, "Shadow Swap");

    private final int requiredSouls;
    private final int cooldownSeconds;
    private final String displayName;

    AbilityType(int requiredSouls, int cooldownSeconds, String displayName) {
        this.requiredSouls    = requiredSouls;
        this.cooldownSeconds  = cooldownSeconds;
        this.displayName      = displayName;
    }

    public int getRequiredSouls()  { return requiredSouls;   }
    public int getCooldownSeconds(){ return cooldownSeconds; }
    public String getDisplayName() { return displayName;     }
}
