// Stand-in for the Paper API: a world of the stand-in server; particles and sounds are printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

    private final Server server;
    private final String name;

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        // The spawn is a fixed spot here, while Paper gives the spawn point set for the world.
        return new Location(this, 0, 64, 0);
    }

    /** A box query over the online players of this world. */
    public List<Entity> getNearbyEntities(Location center, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        for (Player player : server.getOnlinePlayers()) {
            Location at = player.getLocation();
            if (at.getWorld() == this && Math.abs(at.getX() - center.getX()) <= x
                    && Math.abs(at.getY() - center.getY()) <= y && Math.abs(at.getZ() - center.getZ()) <= z) {
                found.add(player);
            }
        }
        return found;
    }

    public void spawnParticle(Particle particle, Location at, int count) {
        spawnParticle(particle, at, count, 0, 0, 0, null);
    }

    public void spawnParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ,
                              Object extra) {
        // Offsets and extra are ignored here and only a line is printed, while Paper spawns the
        // particles for players nearby.
        server.print("[Partikel] " + particle + " x" + count + " bei " + at);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        server.print("[Sound] " + sound + " bei " + at);
    }
}
