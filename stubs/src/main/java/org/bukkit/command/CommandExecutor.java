// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
