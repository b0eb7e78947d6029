package br.com.lorsatia.leconomy;

import br.com.lorsatia.leconomy.gui.items.BalanceTopMenu;

import org.bukkit.scheduler.BukkitRunnable;

public class AccountSaveTask extends BukkitRunnable {
    public final LEconomy plugin;

    public AccountSaveTask(LEconomy plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        BalanceTopMenu.update();
    }
}
