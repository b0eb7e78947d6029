// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
