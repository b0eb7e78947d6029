// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.command;

/** Prints what it is sent to standard output; it holds every permission. */
public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
