/*
 * Tests /souls through the server's command dispatch: asking for one's own or another player's
 * souls, and admin set, add and remove with permission checks, usage and number errors, and
 * clamping to the range 0 to 10.
 */
package com.zalvetec.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvetec.PluginTest;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SoulsCommandTest extends PluginTest {

    /**
     * Clears output first so the reply must come from this command and not from earlier lines.
     */
    private void assertReply(CommandSender sender, String command, String reply) {
        output.reset();
        server.dispatchCommand(sender, command);
        assertTrue(output().contains(reply), output());
    }

    @Test
    void showsOwnAndOtherSouls() throws Exception {
        start();
        Player alex = server.join("Alex", false);
        CommandSender console = server.getConsoleSender();
        assertReply(alex, "souls", "[Alex] Du besitzt 5 Seelen.");
        assertReply(console, "souls", "[Konsole] Nur Spieler können ihre eigenen Seelen abfragen. Nutze /souls <Spieler>.");
        // After the quit Alex is found as an offline player, and the lower-case name still
        // matches.
        server.quit(alex);
        assertReply(console, "souls alex", "[Konsole] Alex besitzt 5 Seelen.");
        assertReply(console, "souls Niemand", "[Konsole] Spieler 'Niemand' wurde nicht gefunden.");
    }

    @Test
    void adminChangesAreClampedAndRefreshHearts() throws Exception {
        start();
        Player alex = server.join("Alex", true);
        assertReply(alex, "souls set Alex 7", "[Alex] Alex hat jetzt 7 Seelen.");
        // 7 plus 99 gives 106, which is clamped to the maximum of 10.
        assertReply(alex, "souls add Alex 99", "[Alex] Alex hat jetzt 10 Seelen.");
        // 10 minus 8 leaves 2; this step checks the refreshed action bar, and at 2 souls the test
        // expects 16 max health and one potion effect.
        assertReply(alex, "souls remove Alex 8", "[Alex Aktionsleiste] ★★☆☆☆☆☆☆☆☆ 2/10 Souls");
        assertEquals(16.0, alex.getAttribute(Attribute.MAX_HEALTH).getValue());
        assertEquals(1, alex.getActivePotionEffects().size());
        // -4 is clamped up to the minimum of 0.
        assertReply(alex, "souls set Alex -4", "[Alex] Alex hat jetzt 0 Seelen.");
    }

    @Test
    void adminChangeErrorsAreReported() throws Exception {
        start();
        Player bob = server.join("Bob", false);
        CommandSender console = server.getConsoleSender();
        assertReply(bob, "souls set Bob 9", "[Bob] Du hast keine Berechtigung dafür.");
        assertReply(console, "souls add Bob", "[Konsole] Nutzung: /souls add <Spieler> <Anzahl>");
        assertReply(console, "souls set Niemand 3", "[Konsole] Spieler 'Niemand' wurde nicht gefunden.");
        assertReply(console, "souls set Bob drei", "[Konsole] 'drei' ist keine gültige Zahl.");
        // None of the failed commands may change Bob's souls, which stay at the start value 5.
        assertEquals(5, souls(bob));
    }
}
