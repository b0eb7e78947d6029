// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
