/*
 * Checks that souls set by command survive disabling the plug-in and starting it again over the
 * same folder.
 */
package com.zalvetec.souls;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvetec.PluginTest;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SoulStorageTest extends PluginTest {

    @Test
    void soulsSurviveARestart() throws Exception {
        start();
        server.join("Alex", false);
        server.dispatchCommand(server.getConsoleSender(), "souls set Alex 7");
        server.disablePlugin();
        assertTrue(Files.exists(folder.resolve("plugins/ZalveTec/souls.yml")));

        // start() with no lines keeps the existing files, so this run reads the saved 7 from
        // souls.yml.
        start();
        server.dispatchCommand(server.join("Alex", false), "souls");
        assertTrue(output().contains("[Alex] Du besitzt 7 Seelen."), output());
    }
}
