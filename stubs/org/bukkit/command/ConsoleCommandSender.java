// Stand-in for the Paper API: the server console, which holds every permission.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(Component message) {
        server.print("[Konsole] " + Server.plain(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
