/*
 * Tests the sneak abilities through the events the server fires: dash needs sneaking, at least 6
 * souls and no running cooldown; shockwave lifts and damages players within four blocks but not
 * the user; shadow swap exchanges positions while each player keeps its own look; with action
 * inputs off nothing fires.
 */
package com.zalvetec.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvetec.PluginTest;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;

class AbilityListenerTest extends PluginTest {

    /**
     * Joins with the given souls, places the player at x on y 64 with the given yaw and pitch, and
     * makes it sneak so abilities can fire.
     */
    private Player placed(String name, int souls, double x, float yaw, float pitch) {
        Player player = join(name, souls);
        player.teleport(new Location(player.getWorld(), x, 64, 0, yaw, pitch));
        player.setSneaking(true);
        return player;
    }

    @Test
    void dashNeedsSneakSoulsAndNoCooldown() throws Exception {
        start();
        Player alex = join("Alex", 6);
        // Not sneaking: the event stays uncancelled, so the plain hand swap goes through.
        assertFalse(server.swapHands(alex).isCancelled());
        alex.setSneaking(true);
        assertTrue(server.swapHands(alex).isCancelled());
        // Yaw 0 faces +z, so the dash pushes 2.4 along z with a lift of 0.25 and nothing along x.
        assertEquals(0.0, alex.getVelocity().getX(), 1e-9);
        assertEquals(0.25, alex.getVelocity().getY(), 1e-9);
        assertEquals(2.4, alex.getVelocity().getZ(), 1e-9);
        // A second dash right away is refused with the 30 second cooldown.
        server.swapHands(alex);
        assertTrue(output().contains("[Alex Aktionsleiste] Noch 30 Sekunden Cooldown."), output());

        Player bob = join("Bob", 5);
        bob.setSneaking(true);
        server.swapHands(bob);
        // Bob's 5 souls are one short of the 6 a dash needs, so he does not move.
        assertTrue(output().contains("[Bob Aktionsleiste] Du benötigst mindestens 6 Seelen."), output());
        assertEquals(0.0, bob.getVelocity().length());
    }

    @Test
    void shockwaveHitsPlayersWithinFourBlocks() throws Exception {
        start();
        Player alex = placed("Alex", 8, 0, 0, 0);
        // Bob at distance 3 lies within the four-block radius; Carl at distance 6 lies outside it.
        Player near = placed("Bob", 5, 3, 0, 0);
        Player far = placed("Carl", 5, 6, 0, 0);
        server.getPluginManager().callEvent(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK));
        assertEquals(0.84, near.getVelocity().getY(), 1e-9);
        // Bob drops from 20 to 16 health, while Carl and Alex stay at 20.
        assertEquals(16.0, near.getHealth());
        assertEquals(0.0, far.getVelocity().length());
        assertEquals(20.0, far.getHealth());
        assertEquals(20.0, alex.getHealth());
    }

    @Test
    void shadowSwapSwapsPlacesAndKeepsLooks() throws Exception {
        start();
        Player alex = placed("Alex", 10, 0, 90, 20);
        Player bob = placed("Bob", 5, 7, 180, -30);
        server.rightClick(alex, bob);
        assertEquals(7.0, alex.getLocation().getX());
        assertEquals(90f, alex.getLocation().getYaw());
        assertEquals(20f, alex.getLocation().getPitch());
        assertEquals(0.0, bob.getLocation().getX());
        assertEquals(180f, bob.getLocation().getYaw());
        assertEquals(-30f, bob.getLocation().getPitch());
        // No cooldown message may appear for the swap.
        assertFalse(output().contains("Cooldown"), output());
    }

    @Test
    void noInputStartsAnAbilityWhenInputsAreOff() throws Exception {
        start("controls:", "  action-inputs: false");
        Player alex = placed("Alex", 10, 0, 0, 0);
        Player bob = placed("Bob", 10, 1, 0, 0);
        PluginManager events = server.getPluginManager();
        assertFalse(server.swapHands(alex).isCancelled());
        events.callEvent(new PlayerInteractEvent(alex, Action.LEFT_CLICK_AIR));
        server.rightClick(alex, bob);
        // verwendet is the word of the ability-use message, as in "Shockwave verwendet", so its
        // absence shows that none of the three inputs fired.
        assertFalse(output().contains("verwendet"), output());
    }
}
