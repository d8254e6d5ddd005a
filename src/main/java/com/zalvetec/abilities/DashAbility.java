/*
 * Launches the player along their view direction at a fixed speed. The vertical part is raised to
 * a floor, so a level or downward look still lifts them. Burst particles and two sounds play at
 * the starting point. A short trail of particles then follows the player each tick.
 */
package com.zalvetec.abilities;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * DASH – Wind Burst.
 *
 * Schleudert den Spieler in Blickrichtung, mit einem minimalen
 * Aufwaertsimpuls, damit der Start nicht am Boden haengenbleibt.
 */
public class DashAbility implements Ability {

    /**
     * Length of the launch vector in blocks per tick after normalizing, so a perfectly level look
     * gives a horizontal speed of 2.4.
     */
    private static final double DASH_STRENGTH = 2.40;
    private static final double MIN_VERTICAL_LIFT = 0.25;

    private final JavaPlugin plugin;

    public DashAbility(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public AbilityType getType() {
        return AbilityType.DASH;
    }

    @Override
    public void execute(AbilityContext context) {
        execute(context.player());
    }

    public void execute(Player player) {
        // Normalizing first makes the multiply yield exactly DASH_STRENGTH, whatever the length of
        // the direction vector.
        Vector velocity = player.getLocation()
                .getDirection()
                .normalize()
                .multiply(DASH_STRENGTH);

        // Sorgt dafuer, dass der Dash nicht direkt am Boden haengenbleibt.
        if (velocity.getY() < MIN_VERTICAL_LIFT) {
            // Example: looking 30° down gives Y = -sin 30° × 2.4 = -1.2, which is lifted to 0.25
            // while X and Z stay unchanged. Looking 30° up gives 1.2, which is kept.
            velocity.setY(MIN_VERTICAL_LIFT);
        }

        player.setVelocity(velocity);

        // Klarer Wind-Burst-Effekt
        World world = player.getWorld();
        Location origin = player.getLocation();
        world.spawnParticle(Particle.GUST, origin, 15, 0.3, 0.3, 0.3, 0.05);
        world.spawnParticle(Particle.CLOUD, origin, 20, 0.4, 0.2, 0.4, 0.02);
        world.spawnParticle(Particle.END_ROD, origin, 25, 0.3, 0.3, 0.3, 0.01);
        world.playSound(origin, Sound.ENTITY_BLAZE_SHOOT, 1.0f, 1.4f);
        world.playSound(origin, Sound.ENTITY_WIND_CHARGE_THROW, 1.0f, 1.0f);

        spawnTrail(player);
    }

    private void spawnTrail(Player player) {
        new BukkitRunnable() {
            int ticks = 0;
            @Override
            public void run() {
                // The check uses the value before ticks is incremented, so particles spawn on ten
                // runs (ticks 0 to 9) and the task cancels on the eleventh. It also stops as soon
                // as the player goes offline.
                if (!player.isOnline() || ticks++ >= 10) {
                    cancel();
                    return;
                }
                // The location is read again each tick, so the trail follows the player as they
                // fly.
                player.getWorld().spawnParticle(
                    Particle.END_ROD,
                    player.getLocation(), 3, 0.1, 0.1, 0.1, 0.0
                );
            }
        }.runTaskTimer(plugin, 1L, 1L);
    }
}
