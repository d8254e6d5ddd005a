// Stand-in for the Paper API: a small server that loads one plug-in from plugin.yml and hands it players, events, commands and ticks.
package org.bukkit;

import io.papermc.paper.ban.BanListType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.attribute.Attribute;
import org.bukkit.ban.ProfileBanList;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final World world = new World(this, "world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final ProfileBanList banList;
    private final File userCache;
    private JavaPlugin plugin;

    /** A server whose files (plugins/, banned-players.yml, usercache.txt) lie in folder; what players see goes to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.banList = new ProfileBanList(new File(folder, "banned-players.yml"));
        this.userCache = new File(folder, "usercache.txt");
        Bukkit.setServer(this);
        // Players who joined in an earlier run have played before, as Paper knows from its player data.
        try {
            for (String name : userCache.isFile() ? Files.readAllLines(userCache.toPath()) : List.<String>of()) {
                Player player = new Player(this, name, world.getSpawnLocation());
                player.setOnline(true);
                player.setOnline(false);
                players.put(name.toLowerCase(Locale.ROOT), player);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads plugin.yml from the classpath, creates the main class, declares its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((label, info) -> commands.put(label, new PluginCommand(String.valueOf(info.get("usage")))));

        plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    /** Disables the plug-in; as on Paper, its tasks end with it. */
    public void disablePlugin() {
        plugin.onDisable();
        scheduler.cancelTasks();
    }

    public void tick() {
        scheduler.tick();
    }

    public void print(String line) {
        out.println(line);
    }

    public static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component).replace('\n', ' ');
    }

    /** A join is refused while a ban on the player's profile runs. */
    public Player join(String name, boolean op) {
        Player player = players.computeIfAbsent(name.toLowerCase(Locale.ROOT),
                key -> new Player(this, name, world.getSpawnLocation()));
        String refusal = banList.getRefusal(player.getUniqueId());
        if (refusal != null) {
            print("[" + player.getName() + " abgewiesen] " + refusal);
            return null;
        }
        if (!player.hasPlayedBefore()) {
            try {
                Files.writeString(userCache.toPath(), player.getName() + "\n", StandardOpenOption.CREATE,
                        StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        player.setOp(op);
        player.setOnline(true);
        print(player.getName() + " hat den Server betreten.");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        player.setOnline(false);
        print(player.getName() + " hat den Server verlassen.");
    }

    /** The death event sees the player's effects; the server clears them after it. */
    public void kill(Player victim, Player killer) {
        victim.setKiller(killer);
        victim.setHealth(0);
        print(victim.getName() + (killer == null ? " ist gestorben." : " wurde von " + killer.getName() + " getötet."));
        pluginManager.callEvent(new PlayerDeathEvent(victim));
        for (PotionEffectType type : PotionEffectType.values()) {
            victim.removePotionEffect(type);
        }
    }

    public void respawn(Player player) {
        player.setHealth(player.getAttribute(Attribute.MAX_HEALTH).getValue());
        print(player.getName() + " ist wieder erschienen.");
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    /** The swap-hands key; the items change hands unless a listener cancels the event. */
    public PlayerSwapHandItemsEvent swapHands(Player player) {
        PlayerSwapHandItemsEvent event = new PlayerSwapHandItemsEvent(player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            print("[" + player.getName() + "] Gegenstände in den Händen getauscht.");
        }
        return event;
    }

    /** A right click on an entity, fired once for each hand as on Paper. */
    public void rightClick(Player player, Entity clicked) {
        for (EquipmentSlot hand : EquipmentSlot.values()) {
            pluginManager.callEvent(new PlayerInteractEntityEvent(player, clicked, hand));
        }
    }

    /** Runs a command line such as "souls set Alex 3" (a leading slash is allowed) for the sender. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = commands.get(label.toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage(Component.text("Unbekannter Befehl: /" + label));
            return;
        }
        command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public List<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).toList();
    }

    public Player getPlayer(UUID uuid) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public Player getPlayerExact(String name) {
        Player player = players.get(name.toLowerCase(Locale.ROOT));
        return player != null && player.isOnline() ? player : null;
    }

    /** A name that never joined gives a new player that has not played before. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = players.get(name.toLowerCase(Locale.ROOT));
        return player != null ? player : new Player(this, name, world.getSpawnLocation());
    }

    @SuppressWarnings("unchecked")
    public <B> B getBanList(BanListType<B> type) {
        return (B) banList;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
