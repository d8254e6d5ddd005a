/*
 * Base for the plug-in tests: each test enables ZalveTec on a new server whose files lie in a
 * JUnit temporary folder, and everything the server prints collects in one buffer that tests
 * search for expected lines. Helpers join players with a set soul count, read souls back, advance
 * ticks and rewrite config.yml.
 */
package com.zalvetec;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/** Runs ZalveTec on the stand-in server in a temporary folder and keeps what players see. */
public abstract class PluginTest {

    @TempDir
    protected Path folder;
    protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected Server server;
    protected ZalveTec plugin;

    /** Enables the plug-in on a new server over the folder; given lines become its config.yml. */
    protected void start(String... configLines) throws Exception {
        // With no lines, any config.yml already in the folder is kept, so a second start() in one
        // test reuses the earlier files.
        if (configLines.length > 0) {
            writeConfig(configLines);
        }
        server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = (ZalveTec) server.loadPlugin();
    }

    protected void writeConfig(String... lines) throws Exception {
        Path config = folder.resolve("plugins/ZalveTec/config.yml");
        Files.createDirectories(config.getParent());
        Files.write(config, List.of(lines));
    }

    protected Player join(String name, int souls) {
        Player player = server.join(name, false);
        // Souls are set after the join, so this count replaces whatever the join gave.
        plugin.getSoulManager().setSouls(player.getUniqueId(), souls);
        return player;
    }

    protected int souls(Player player) {
        return plugin.getSoulManager().getSouls(player.getUniqueId());
    }

    protected void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    protected String output() {
        return output.toString(StandardCharsets.UTF_8);
    }
}
