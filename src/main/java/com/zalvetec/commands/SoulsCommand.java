/*
 * Handles the souls command. With no argument it reports the sender's own count. A first argument
 * of set, add or remove runs an admin change on a named player, and any other first argument is
 * looked up as a player name. Admin changes require the zalvetec.souls.admin permission, a known
 * player and an integer amount, and then report the count read back from the soul manager. Every
 * path returns true, so the server never prints the command's usage text.
 */
package com.zalvetec.commands;

import com.zalvetec.souls.SoulManager;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /souls                  → eigene Seelen anzeigen
 * /souls <Spieler>        → fremde Seelen abfragen
 * /souls set  <Spieler> <Anzahl>
 * /souls add  <Spieler> <Anzahl>
 * /souls remove <Spieler> <Anzahl>
 */
public class SoulsCommand implements CommandExecutor {

    private enum ChangeType { SET, ADD, REMOVE }

    private final SoulManager soulManager;

    public SoulsCommand(SoulManager soulManager) {
        this.soulManager = soulManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            return showOwnSouls(sender);
        }

        // Subcommands match regardless of case and take precedence over player names in the first
        // argument.
        return switch (args[0].toLowerCase()) {
            case "set"    -> handleAdminChange(sender, args, ChangeType.SET);
            case "add"    -> handleAdminChange(sender, args, ChangeType.ADD);
            case "remove" -> handleAdminChange(sender, args, ChangeType.REMOVE);
            default       -> showOtherPlayerSouls(sender, args[0]);
        };
    }

    private boolean showOwnSouls(CommandSender sender) {
        // Senders without a UUID of their own, such as the console, get a hint to name a player
        // instead.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(Component.text("Nur Spieler können ihre eigenen Seelen abfragen. Nutze /souls <Spieler>."));
            return true;
        }
        int souls = soulManager.getSouls(player.getUniqueId());
        sender.sendMessage(Component.text("Du besitzt " + souls + " Seelen."));
        return true;
    }

    private boolean showOtherPlayerSouls(CommandSender sender, String targetName) {
        // Bukkit returns a player object even for unknown names. The two checks reject names that
        // have never joined and are not online.
        OfflinePlayer target = Bukkit.getOfflinePlayer(targetName);
        if (!target.hasPlayedBefore() && !target.isOnline()) {
            sender.sendMessage(Component.text("Spieler '" + targetName + "' wurde nicht gefunden."));
            return true;
        }
        int souls = soulManager.getSouls(target.getUniqueId());
        sender.sendMessage(Component.text(target.getName() + " besitzt " + souls + " Seelen."));
        return true;
    }

    private boolean handleAdminChange(CommandSender sender, String[] args, ChangeType type) {
        if (!sender.hasPermission("zalvetec.souls.admin")) {
            sender.sendMessage(Component.text("Du hast keine Berechtigung dafür."));
            return true;
        }

        if (args.length < 3) {
            // args[0] is echoed as typed, so the hint keeps the sender's casing.
            sender.sendMessage(Component.text("Nutzung: /souls " + args[0] + " <Spieler> <Anzahl>"));
            return true;
        }

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
        if (!target.hasPlayedBefore() && !target.isOnline()) {
            sender.sendMessage(Component.text("Spieler '" + args[1] + "' wurde nicht gefunden."));
            return true;
        }

        int amount;
        try {
            // Only the int format is checked here. Zero and negative amounts reach the manager as
            // typed, and values outside the int range fail parsing with the message below.
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            sender.sendMessage(Component.text("'" + args[2] + "' ist keine gültige Zahl."));
            return true;
        }

        switch (type) {
            case SET    -> soulManager.setSouls(target.getUniqueId(), amount);
            case ADD    -> soulManager.addSoulsSilently(target.getUniqueId(), amount);
            case REMOVE -> soulManager.removeSoulsSilently(target.getUniqueId(), amount);
        }

        // The count is read back rather than computed from amount, so the reply shows the value
        // the manager actually holds after the change.
        int updated = soulManager.getSouls(target.getUniqueId());
        sender.sendMessage(Component.text(target.getName() + " hat jetzt " + updated + " Seelen."));
        return true;
    }
}
