package br.com.lorsatia.leconomy;

import br.com.lorsatia.leconomy.gui.items.MenuText;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class StartupBannerTask extends BukkitRunnable {

    public final LEconomy plugin;

    public StartupBannerTask(LEconomy plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
        Bukkit.getConsoleSender().sendMessage(VaultPrefix.text(""));
        Bukkit.getConsoleSender().sendMessage(MenuText.text(""));
    }
}
