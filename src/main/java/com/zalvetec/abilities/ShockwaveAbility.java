/*
 * Hits every other player within four blocks of the user. Each one is pushed away from the centre
 * with a guaranteed upward component and takes four damage points credited to the user.
 * Afterwards, blast, sweep and cloud particles, a ring of white dust on the radius and two sounds
 * play at the centre.
 */
package com.zalvetec.abilities;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * SHOCKWAVE – Seismic Pulse.
 *
 * Erzeugt einen Schockwellenring und schleudert
 * alle Spieler in 4 Blöcken Umkreis nach oben.
 */
public class ShockwaveAbility implements Ability {

    private static final double RADIUS          = 4.0;
    private static final double DAMAGE          = 4.0;   // 2 Herzen
    /**
     * Floor for the Y part of the unit direction before scaling. After PUSH_STRENGTH this gives at
     * least 0.84 upward.
     */
    private static final double MIN_UPWARD_PUSH = 0.60;
    private static final double PUSH_STRENGTH   = 1.40;

    @Override
    public AbilityType getType() {
        return AbilityType.SHOCKWAVE;
    }

    @Override
    public void execute(AbilityContext context) {
        execute(context.player());
    }

    public void execute(Player origin) {
        Location center = origin.getLocation();
        World world = origin.getWorld();

        // The query covers a box with half-extents RADIUS, so its corners are up to √48 ≈ 6.93
        // blocks away. The distance check below trims this to a true sphere.
        for (Entity ent : world.getNearbyEntities(center, RADIUS, RADIUS, RADIUS)) {
            if (!(ent instanceof Player target)) {
                continue;
            }
            // The user is inside their own query box and is skipped so they are not launched or
            // damaged.
            if (target.equals(origin)) {
                continue;
            }
            if (target.getLocation().distance(center) > RADIUS) {
                continue;
            }

            knockUp(center, target);
            target.damage(DAMAGE, origin);
        }

        world.spawnParticle(Particle.EXPLOSION,      center, 1);
        world.spawnParticle(Particle.SWEEP_ATTACK,   center, 8, 1.5, 0.1, 1.5, 0.0);
        world.spawnParticle(Particle.CLOUD,          center, 40, 2.0, 0.2, 2.0, 0.02);
        spawnDustRing(world, center);

        world.playSound(center, Sound.ENTITY_GENERIC_EXPLODE, 1f, 1f);
        world.playSound(center, Sound.ENTITY_WARDEN_SONIC_BOOM, 0.6f, 1.2f);
    }

    private void knockUp(Location center, Player target) {
        // Example: a target 3 blocks east at the same height gives (3,0,0), which normalizes to
        // (1,0,0). Y is raised to 0.6 and the result is scaled to (1.4, 0.84, 0). Raising Y makes
        // the vector longer than 1, so diagonal pushes exceed 1.4.
        Vector knockback = target.getLocation().toVector().subtract(center.toVector());
        // A target standing almost exactly on the centre has no usable direction. Normalizing a
        // near-zero vector is avoided, and the Y floor then turns the zero vector into a
        // straight-up push of (0, 0.84, 0).
        if (knockback.lengthSquared() > 0.0001) {
            knockback.normalize();
        } else {
            knockback = new Vector(0, 0, 0);
        }

        if (knockback.getY() < MIN_UPWARD_PUSH) {
            knockback.setY(MIN_UPWARD_PUSH);
        }

        knockback.multiply(PUSH_STRENGTH);
        target.setVelocity(knockback);
    }

    private void spawnDustRing(World world, Location center) {
        Particle.DustOptions dust = new Particle.DustOptions(Color.fromRGB(255, 255, 255), 1.5f);
        int points = 24;
        for (int i = 0; i < points; i++) {
            // 24 points spaced 360°/24 = 15° apart, placed exactly on the 4-block radius and 0.1
            // above the centre's height.
            double angle = (2 * Math.PI * i) / points;
            double x = center.getX() + RADIUS * Math.cos(angle);
            double z = center.getZ() + RADIUS * Math.sin(angle);
            Location point = new Location(world, x, center.getY() + 0.1, z);
            world.spawnParticle(Particle.DUST, point, 1, 0.0, 0.0, 0.0, dust);
        }
    }
}
