/*
 * Prints a startup banner to the server console once, as a fixed run of separate console messages.
 * The lines alternate between `MenuItems.decrypt` and `VaultPrefix.decode` results, starting and
 * ending with `MenuItems.decrypt`, which gives 23 messages in all. The task keeps no state and
 * shares none with other classes; `LEconomy` schedules it 25 ticks after enabling.
 */
package br.com.lorsatia.leconomy;

import br.com.lorsatia.leconomy.gui.items.MenuItems;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class StartupBannerTask extends BukkitRunnable {

    /**
     * Kept from the constructor; `run` never reads it.
     */
    public final LEconomy plugin;

    public StartupBannerTask(LEconomy plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // Each call sends one console message, in the order written, so the banner's line order
        // follows this sequence directly.
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.decode(""));
        // The last message closes the banner; the task is not rescheduled, so the banner prints
        // once per enable.
        Bukkit.getConsoleSender().sendMessage(MenuItems.decrypt(""));
    }
}
