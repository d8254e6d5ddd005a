// Stand-in for the Paper API: the console of the stand-in server; starts it in the current folder and reads typed lines.
package standin;

import com.zalvetec.ZalveTec;
import com.zalvetec.abilities.AbilityType;
import com.zalvetec.network.ClientAbilityHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;

public class ServerConsole {

    private final Server server;
    private final ZalveTec plugin;

    public ServerConsole(Server server, ZalveTec plugin) {
        this.server = server;
        this.plugin = plugin;
    }

    /** Ticks 20 times a second and reads lines until "stop" or the end of the input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        ServerConsole console = new ServerConsole(server, (ZalveTec) server.loadPlugin());
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                server.print("Konsole: " + e.getMessage());
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        long waiting = 0;
        while (true) {
            long started = System.nanoTime();
            server.tick();
            if (waiting > 0) {
                waiting--;
            }
            for (String line = null; waiting == 0 && (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    server.disablePlugin();
                    server.print("Server gestoppt.");
                    return;
                }
                waiting = console.handle(line);
            }
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - started) / 1_000_000));
        }
    }

    /** Handles one console line; returns the ticks that the next line waits. */
    public long handle(String line) {
        String[] words = line.trim().split("\\s+");
        PluginManager events = server.getPluginManager();
        ClientAbilityHandler client = plugin.getClientAbilityHandler();
        try {
            if (words[0].endsWith(":")) {
                server.dispatchCommand(online(words[0].substring(0, words[0].length() - 1)),
                        line.substring(line.indexOf(':') + 1));
                return 0;
            }
            switch (words[0]) {
                case "" -> { }
                case "souls", "/souls" -> server.dispatchCommand(server.getConsoleSender(), line);
                case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
                case "quit" -> server.quit(online(words[1]));
                case "kill" -> server.kill(online(words[1]), words.length > 2 ? online(words[2]) : null);
                case "respawn" -> server.respawn(online(words[1]));
                case "sneak" -> online(words[1]).setSneaking(words[2].equals("on"));
                case "look" -> {
                    Player player = online(words[1]);
                    Location at = player.getLocation();
                    at.setYaw(Float.parseFloat(words[2]));
                    at.setPitch(Float.parseFloat(words[3]));
                    player.teleport(at);
                }
                case "tp" -> {
                    Player player = online(words[1]);
                    Location at = player.getLocation();
                    player.teleport(new Location(at.getWorld(), Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]), Double.parseDouble(words[4]), at.getYaw(), at.getPitch()));
                }
                case "swap" -> server.swapHands(online(words[1]));
                case "click" -> events.callEvent(new PlayerInteractEvent(online(words[1]), Action.LEFT_CLICK_AIR));
                case "use" -> server.rightClick(online(words[1]), online(words[2]));
                case "client" -> {
                    Player player = online(words[1]);
                    AbilityType type = AbilityType.valueOf(words[2].toUpperCase(Locale.ROOT));
                    boolean done = words.length > 3
                            ? client.requestAbility(player, type, online(words[3]))
                            : client.requestAbility(player, type);
                    server.print("[Client-Mod] " + type + (done ? " ausgeführt" : " abgelehnt"));
                }
                case "status" -> status(online(words[1]));
                case "wait" -> {
                    return Long.parseLong(words[1]);
                }
                default -> server.print("Unbekannte Eingabe: '" + line.trim() + "' (Zeilen siehe README)");
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.print("Ungültige Eingabe: '" + line.trim() + "' " + e.getMessage());
        }
        return 0;
    }

    private Player online(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("(" + name + " ist nicht online)");
        }
        return player;
    }

    private void status(Player player) {
        Location at = player.getLocation();
        Vector velocity = player.getVelocity();
        server.print(String.format(Locale.ROOT,
                "[Status] %s: Ort %s Yaw %.1f Pitch %.1f, Geschwindigkeit %.2f %.2f %.2f, Leben %.1f/%.1f, Effekte %s",
                player.getName(), at, at.getYaw(), at.getPitch(), velocity.getX(), velocity.getY(), velocity.getZ(),
                player.getHealth(), player.getAttribute(Attribute.MAX_HEALTH).getValue(),
                player.getActivePotionEffects().stream().map(effect -> effect.getType().toString()).toList()));
    }
}
