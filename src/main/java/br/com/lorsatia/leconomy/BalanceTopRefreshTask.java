/*
 * A Bukkit runnable whose run rebuilds the balance-top menu through BalanceTopMenu.update; the
 * test calls run directly, after feeding the top query.
 */
package br.com.lorsatia.leconomy;

import br.com.lorsatia.leconomy.gui.items.BalanceTopMenu;

import org.bukkit.scheduler.BukkitRunnable;

public class BalanceTopRefreshTask extends BukkitRunnable {
    public final LEconomy plugin;

    public BalanceTopRefreshTask(LEconomy plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        BalanceTopMenu.update();
    }
}
