// Start example: plays the host's part for a built plug-in jar, and no more. Everything the plug-in sends
// goes to standard output. Usage: Start <plug-in jar> <player name>
package example;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.getServer();
        PluginManager plugins = server.getPluginManager();

        JavaPlugin plugin = plugins.loadPlugin(new File(args[0]));
        /* The admin makes the plug-in's data folder beside its jar */
        plugin.getDataFolder().mkdirs();
        plugins.enablePlugin(plugin);

        /* Five seconds of ticks: the startup tasks and the first top refresh */
        for (int tick = 0; tick < 100; tick++) server.getScheduler().tick();

        Player player = server.join(args[1]);
        server.chat(player, "hello");
        server.quit(player);

        plugins.disablePlugin(plugin);
    }
}
