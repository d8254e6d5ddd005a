/*
 * Sets up the plugin on enable. It first builds the config and storage, then the soul manager and
 * its display, and registers the death, join and respawn listeners and the souls command. It then
 * starts the display and wires the ability manager, its listener and the client handler. Each
 * later object takes the earlier ones, so the construction order matters. On disable, only the
 * display is stopped.
 */
package com.zalvetec;

import com.zalvetec.commands.SoulsCommand;
import com.zalvetec.config.ConfigManager;
import com.zalvetec.listeners.AbilityListener;
import com.zalvetec.listeners.PlayerDeathListener;
import com.zalvetec.listeners.PlayerJoinListener;
import com.zalvetec.listeners.PlayerRespawnListener;
import com.zalvetec.manager.AbilityManager;
import com.zalvetec.network.ClientAbilityHandler;
import com.zalvetec.souls.SoulDisplay;
import com.zalvetec.souls.SoulManager;
import com.zalvetec.souls.SoulStorage;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hauptklasse des Plugins.
 * Initialisiert alle Systeme: Souls, Abilities und Client-Handler.
 */
public final class ZalveTec extends JavaPlugin {

    private ConfigManager      configManager;
    private SoulStorage        soulStorage;
    private SoulManager        soulManager;
    private SoulDisplay        soulDisplay;
    private AbilityManager     abilityManager;
    private ClientAbilityHandler clientAbilityHandler;

    @Override
    public void onEnable() {
        // --- Konfiguration & Persistenz ---
        configManager = new ConfigManager(this);
        soulStorage   = new SoulStorage(this);

        // --- Souls ---
        soulManager = new SoulManager(this, configManager, soulStorage);
        // The display needs the manager and the manager needs the display, so the manager is built
        // first and receives the display afterwards through setDisplay.
        soulDisplay = new SoulDisplay(this, soulManager, configManager);
        soulManager.setDisplay(soulDisplay);

        getServer().getPluginManager().registerEvents(new PlayerDeathListener(soulManager), this);
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(soulManager), this);
        getServer().getPluginManager().registerEvents(new PlayerRespawnListener(this, soulManager), this);
        // getCommand returns null when the command is missing from the plugin descriptor, so
        // "souls" must be declared there.
        getCommand("souls").setExecutor(new SoulsCommand(soulManager));
        // Started only after the manager knows its display and the listeners are registered.
        soulDisplay.start();

        // --- Abilities ---
        abilityManager = new AbilityManager(this, soulManager);
        getServer().getPluginManager().registerEvents(
            new AbilityListener(abilityManager, configManager), this
        );

        // --- Client-Handler ---
        clientAbilityHandler = new ClientAbilityHandler(abilityManager, configManager);

        getLogger().info("ZalveTec Soul System wurde aktiviert.");
        getLogger().info("ZalveTec Ability System (Dash/Shockwave/Shadow Swap) wurde aktiviert.");
    }

    @Override
    public void onDisable() {
        // The display can still be null if onEnable failed before creating it, and onDisable runs
        // anyway.
        if (soulDisplay != null) soulDisplay.stop();
        getLogger().info("ZalveTec Soul System wurde deaktiviert.");
    }

    // --- Getter ---
    public ConfigManager    getConfigManager()    { return configManager;    }
    /**
     * These getters return null until onEnable has run.
     */
    public SoulManager      getSoulManager()      { return soulManager;      }
    public AbilityManager   getAbilityManager()   { return abilityManager;   }
    public ClientAbilityHandler getClientAbilityHandler() { return clientAbilityHandler; }
}
