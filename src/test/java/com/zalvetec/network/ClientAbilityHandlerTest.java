/*
 * Sends a client ability request through the server console helper and checks that it runs while
 * allowed and is refused once controls.allow-client-mod is false and the config reloaded.
 */
package com.zalvetec.network;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvetec.PluginTest;

import org.junit.jupiter.api.Test;

import standin.ServerConsole;

class ClientAbilityHandlerTest extends PluginTest {

    @Test
    void clientRequestRunsUnlessTheModIsNotAllowed() throws Exception {
        start();
        join("Alex", 8);
        ServerConsole console = new ServerConsole(server, plugin);
        console.handle("client Alex SHOCKWAVE");
        assertTrue(output().contains("[Alex Aktionsleiste] Shockwave verwendet"), output());
        assertTrue(output().contains("[Client-Mod] SHOCKWAVE ausgeführt"), output());

        writeConfig("controls:", "  allow-client-mod: false");
        plugin.getConfigManager().reload();
        // Clears output so the refusal cannot be confused with the first run.
        output.reset();
        console.handle("client Alex SHOCKWAVE");
        assertTrue(output().contains("[Client-Mod] SHOCKWAVE abgelehnt"), output());
    }
}
