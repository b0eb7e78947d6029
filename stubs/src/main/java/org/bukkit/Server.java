// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/** One server: its players, one world, a console that prints to standard output, plug-ins, services, ticks. */
public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<World> worlds = Collections.singletonList(new World());
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    /**
     * The owner is ignored; Bukkit keeps it as the inventory's holder.
     */
    public Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    /**
     * The lookup keeps case; Bukkit's getPlayerExact ignores case.
     */
    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    /**
     * Every player gets the message; Bukkit sends it only to senders holding
     * bukkit.broadcast.user.
     */
    public int broadcastMessage(String message) {
        List<Player> online = new ArrayList<>(players.values());
        for (Player player : online) player.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    /**
     * Bukkit's Server has no join, chat or quit; these three play out what a client would cause.
     */
    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The line the chat shows, after the plug-ins have seen the event. */
    public String chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        String line = String.format(event.getFormat(), player.getName(), event.getMessage());
        console.sendMessage(line);
        return line;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
    }
}
