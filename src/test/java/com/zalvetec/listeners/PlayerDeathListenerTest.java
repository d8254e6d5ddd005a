/*
 * Tests souls on death: a kill moves one soul from victim to killer, a suicide costs one with no
 * gain, and gains stop at 10. A death at one soul bans for ban.duration, and once the ban ends, or
 * on rejoin with bans off, the player has 5 souls again. Respawn applies hearts and weakness
 * again.
 */
package com.zalvetec.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvetec.PluginTest;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlayerDeathListenerTest extends PluginTest {

    @Test
    void killMovesOneSoulToTheKiller() throws Exception {
        start();
        Player alex = join("Alex", 5);
        Player bob = join("Bob", 5);
        server.kill(alex, bob);
        assertEquals(4, souls(alex));
        assertEquals(6, souls(bob));
        assertTrue(output().contains("[Alex Aktionsleiste] -1 Seele  4/10 Souls"), output());
        assertTrue(output().contains("[Bob Aktionsleiste] +1 Seele  6/10 Souls"), output());

        // Bob killing himself costs one soul, 6 to 5, with nothing gained back.
        server.kill(bob, bob);
        assertEquals(5, souls(bob));
        plugin.getSoulManager().setSouls(bob.getUniqueId(), 10);
        // Bob is already at the maximum, so his gain is capped at 10.
        server.kill(alex, bob);
        assertEquals(10, souls(bob));
    }

    @Test
    void deathAtOneSoulBansUntilTheBanEnds() throws Exception {
        start("ban:", "  duration: 1s");
        Player alex = join("Alex", 1);
        // 1 soul minus 1 reaches 0, which kicks and bans for the configured 1 second.
        server.kill(alex, null);
        assertFalse(alex.isOnline());
        assertTrue(output().contains("[Alex gekickt] Du hast 0 Seelen erreicht und wurdest temporär gebannt."), output());
        assertNull(server.join("Alex", false));

        // The ban runs on wall-clock time, not server ticks, so the test sleeps past it.
        Thread.sleep(1100);
        assertNotNull(server.join("Alex", false));
        // alex keeps the same UUID, so this reads the souls restored on rejoin.
        assertEquals(5, souls(alex));
        assertTrue(output().contains("[Alex] Deine Bannzeit ist abgelaufen. Du hast wieder 5 Seelen."), output());
    }

    @Test
    void noBanWhenBansAreOffAndRejoinRestoresStartSouls() throws Exception {
        start("ban:", "  enabled: false");
        Player alex = join("Alex", 1);
        server.kill(alex, null);
        assertTrue(alex.isOnline());
        assertEquals(0, souls(alex));
        server.quit(alex);
        server.join("Alex", false);
        assertEquals(5, souls(alex));
        assertTrue(output().contains("[Alex] Deine Bannzeit ist abgelaufen. Du hast wieder 5 Seelen."), output());
    }

    @Test
    void respawnAppliesHeartsAndWeaknessAgain() throws Exception {
        start();
        Player alex = join("Alex", 3);
        server.kill(alex, null);
        // The server clears effects after the death event, so none remain.
        assertTrue(alex.getActivePotionEffects().isEmpty());
        server.respawn(alex);
        // Hearts are applied one tick after respawn; Alex now has 2 souls, for which the command
        // test also expects 16 max health.
        ticks(1);
        assertEquals(16.0, alex.getAttribute(Attribute.MAX_HEALTH).getValue());
        assertEquals(16.0, alex.getHealth());
        assertEquals(1, alex.getActivePotionEffects().size());
    }
}
