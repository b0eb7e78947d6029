/*
 * Runs once after startup to attach optional integrations. Two separate plugin checks each
 * register a chat listener under the main plugin instance, and a check that needs two plugins
 * enabled builds the placeholder hook and sets `LEconomy.placeholderHooked`. Every branch, taken
 * or not, sends its own console message, so the log shows each outcome.
 */
package br.com.lorsatia.leconomy;

import br.com.lorsatia.leconomy.database.query.AccountQueries;
import br.com.lorsatia.leconomy.listeners.ChannelTagListener;
import br.com.lorsatia.leconomy.listeners.ChatTagListener;
import br.com.lorsatia.leconomy.utils.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class ServerStartupTask extends BukkitRunnable {
    /**
     * Stored, but `run` registers listeners through `LEconomy.instance` instead.
     */
    public final LEconomy plugin;

    public ServerStartupTask(LEconomy plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
            /* Channel Tag Listener */
            if (Bukkit.getPluginManager().isPluginEnabled(AccountQueries.decode(""))) {
                /* Enable Chat Channel Listener */
                Bukkit.getConsoleSender().sendMessage(AccountQueries.decode(""));
                // Registered only while the checked plugin is enabled; otherwise the else branch
                // just logs.
                Bukkit.getServer().getPluginManager().registerEvents(new ChannelTagListener(), LEconomy.instance);
            } else {
                Bukkit.getConsoleSender().sendMessage(AccountQueries.decode(""));
            }

            /* Chat Tag Listener */
            if (Bukkit.getPluginManager().isPluginEnabled(AccountQueries.decode(""))) {
                /* Enable Chat Tag Listener */
                Bukkit.getConsoleSender().sendMessage(AccountQueries.decode(""));
                // Same pattern as the channel listener, gated on its own plugin check.
                Bukkit.getServer().getPluginManager().registerEvents(new ChatTagListener(), LEconomy.instance);
            } else {
                Bukkit.getConsoleSender().sendMessage(AccountQueries.decode(""));
            }

            /* Hook Placeholders When Both Required Plugins Are Enabled */
			if (Bukkit.getPluginManager().isPluginEnabled(AccountQueries.decode("") ) && Bukkit.getPluginManager().isPluginEnabled(AccountQueries.decode("") )) {
                // Built only when both checked plugins are enabled.
                new PlaceholderAPI();
				// Set only after the hook object is built; it stays false when either plugin is
				// missing.
				LEconomy.placeholderHooked = true;
                Bukkit.getConsoleSender().sendMessage(AccountQueries.decode(""));
            } else {
                Bukkit.getConsoleSender().sendMessage(AccountQueries.decode(""));
            }
    }
}
