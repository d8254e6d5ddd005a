// Stand-in for the Paper API: a player of the stand-in server; what the player would see is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.util.Vector;

public class Player implements Entity, OfflinePlayer, CommandSender, PlayerProfile {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final AttributeInstance maxHealth = new AttributeInstance(20.0);
    /**
     * Effects keep their stored duration and never run out here, while on Paper they end when
     * their ticks are used up.
     */
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private Location location;
    /**
     * The velocity stays as last set, since nothing here applies physics or gravity to it.
     */
    private Vector velocity = new Vector(0, 0, 0);
    private double health = 20.0;
    private boolean online;
    private boolean playedBefore;
    private boolean op;
    private boolean sneaking;
    private Player killer;
    private Component actionBar;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        // As in offline mode the UUID follows from the name, so the same name is the same player.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public void setOnline(boolean online) {
        this.online = online;
        playedBefore |= online;
        actionBar = null;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Op players hold every permission, other players none. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location target) {
        location = target.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is taken here, while Paper throws IllegalArgumentException for health below 0 or
     * above max health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * The whole amount is taken here, with no armor and no damage event, unlike Paper.
     */
    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
        if (health == 0) {
            server.kill(this, source instanceof Player player ? player : null);
        }
    }

    /**
     * Every attribute gives the same max-health instance here.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public PlayerProfile getPlayerProfile() {
        return this;
    }

    @Override
    public void sendMessage(Component message) {
        server.print("[" + name + "] " + Server.plain(message));
    }

    /** Printed only while online and when the text changes, as a player notices it. */
    public void sendActionBar(Component message) {
        if (!online || message.equals(actionBar)) {
            return;
        }
        actionBar = message;
        String color = message.color() == null ? "" : " " + message.color().asHexString();
        server.print("[" + name + " Aktionsleiste] " + Server.plain(message) + color);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        server.print("[" + name + " hört] " + sound);
    }

    public void kick(Component reason) {
        online = false;
        server.print("[" + name + " gekickt] " + Server.plain(reason));
    }
}
