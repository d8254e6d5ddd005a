/*
 * Swaps two players' positions while each keeps their own facing. Player A goes to B's coordinates
 * with A's yaw and pitch, and B goes to A's coordinates with B's. If the context has no target,
 * nothing happens. Particles mark both departure and arrival points, and each arrival point gets
 * its own teleport sound.
 */
package com.zalvetec.abilities;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * SHADOW SWAP – Dimensional Exchange.
 *
 * Tauscht die Positionen von Spieler A und Spieler B,
 * unter Beibehaltung ihrer jeweiligen Blickrichtung.
 */
public class ShadowSwapAbility implements Ability {

    @Override
    public AbilityType getType() {
        return AbilityType.SHADOW_SWAP;
    }

    /**
     * Das Ziel wird aus dem AbilityContext gelesen; ohne Ziel passiert nichts.
     */
    @Override
    public void execute(AbilityContext context) {
        Player target = context.target();
        if (target == null) {
            return;
        }

        execute(context.player(), target);
    }

    public void execute(Player playerA, Player playerB) {
        // Both positions are captured before either teleport, so B is sent to A's starting point
        // rather than to where A has just arrived.
        Location locationA = playerA.getLocation().clone();
        Location locationB = playerB.getLocation().clone();

        // Cloning B's location also copies its world. A swap between two worlds therefore moves
        // each player into the other's world, and the arrival effects use that world.
        Location targetA = locationB.clone();
        targetA.setYaw(locationA.getYaw());
        targetA.setPitch(locationA.getPitch());

        Location targetB = locationA.clone();
        targetB.setYaw(locationB.getYaw());
        targetB.setPitch(locationB.getPitch());

        // Portal-Partikel an den Startpositionen
        spawnDepartureEffect(playerA.getWorld(), locationA);
        spawnDepartureEffect(playerB.getWorld(), locationB);

        // The departure effects are spawned before these teleports so that they appear at the old
        // positions.
        playerA.teleport(targetA);
        playerB.teleport(targetB);

        // Arrival-Effekte nach dem Teleport
        spawnArrivalEffect(targetA.getWorld(), targetA);
        spawnArrivalEffect(targetB.getWorld(), targetB);

        // Sounds
        targetA.getWorld().playSound(targetA, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
        targetB.getWorld().playSound(targetB, Sound.ITEM_CHORUS_FRUIT_TELEPORT, 1f, 1f);
    }

    private void spawnDepartureEffect(World world, Location at) {
        world.spawnParticle(Particle.PORTAL,  at, 40, 0.5, 1.0, 0.5, 0.5);
    }

    private void spawnArrivalEffect(World world, Location at) {
        world.spawnParticle(Particle.DRAGON_BREATH, at, 25, 0.4, 0.6, 0.4, 0.02);
        world.spawnParticle(Particle.REVERSE_PORTAL, at, 40, 0.5, 1.0, 0.5, 0.5);
    }
}
