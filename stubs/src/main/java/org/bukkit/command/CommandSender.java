// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
