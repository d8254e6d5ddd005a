package com.zalvetec.abilities;

/**
 * Gemeinsames Interface für alle Fähigkeiten.
 */
public interface Ability {

    AbilityType getType();

    /**
     * Cost and cooldown default to the fixed values in AbilityType.
     */
    default int requiredSouls() {
        return getType().getRequiredSouls();
    }

    default int cooldown() {
        return getType().getCooldownSeconds();
    }

    /** Führt den Effekt serverseitig aus. */
    void execute(AbilityContext context);
}
