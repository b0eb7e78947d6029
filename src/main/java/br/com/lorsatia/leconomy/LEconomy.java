/*
 * Runs the economy plugin's startup, shutdown and player join and quit handling around a shared
 * static account cache. On enable it stores the instance, writes a default file if missing, and
 * reads the config to choose between an SQL connection and a local data file. It then hooks the
 * Vault economy if that plugin is present, registers commands and listeners, schedules the banner,
 * startup and balance-top tasks, loads message strings and fills the cache. Join and quit move one
 * player's balance between the cache and whichever backend `sqlEnabled` chose.
 */
package br.com.lorsatia.leconomy;

import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.database.query.AccountQueries;
import br.com.lorsatia.leconomy.database.query.DatabaseConnection;
import br.com.lorsatia.leconomy.database.query.JdbcDatabase;
import br.com.lorsatia.leconomy.gui.InventoryClickListener;
import br.com.lorsatia.leconomy.commands.ChatCommand;
import br.com.lorsatia.leconomy.commands.EconomyCommand;
import br.com.lorsatia.leconomy.utils.AccountManager;
import br.com.lorsatia.leconomy.hooks.VaultEconomy;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LEconomy extends JavaPlugin implements Listener {

    public static String topPlayer;
    /* Integration Hooks */
    public static boolean placeholderHooked = false;
    /* Account Cache */
    public static AccountManager accountCache = new AccountManager();
    /* Database Configuration */
    public static String databaseName = VaultPrefix.decode("");
    /* JDBC Data File */
    public static JdbcDatabase jdbcDatabase;
    /**
     * Holds the SQL connection, assigned only in SQL mode, so it stays null when the data file is
     * used and must be read only after checking `isSqlEnabled()`.
     */
    private static DatabaseConnection settings;
    /**
     * Stays false until `onEnable` reads the config; shutdown, join and the backend choice all
     * branch on it.
     */
    private static boolean sqlEnabled = false;
    /* Plugin Instance */
    public static LEconomy instance;

    @Override
    public void onDisable() {
        /* Close Database Connection On Shutdown */
        if(isSqlEnabled()) {
            // Guarded by the SQL check because `settings` is never assigned in file mode.
            getSettings().close();
        }
    }

    @Override
    public void onEnable() {
        // Set first so that the tasks and listeners registered below can reach the plugin through
        // `LEconomy.instance`.
        instance = this;

        /* File Does Not Exist */
        File file = new File(getDataFolder(), VaultPrefix.decode(""));
        if (!file.exists()) {
            // Passing false to `saveResource` keeps any existing copy; the bundled file is written
            // only when none exists.
            saveResource(AccountQueries.decode(""), false);
        }

        /* Determine Database Type To Use */
        sqlEnabled = getConfig().getString(VaultPrefix.decode("")).equalsIgnoreCase(AccountQueries.decode(""));

        // send a banner to console
        new StartupBannerTask(this).runTaskLater(this, 25L);

        /* Connect To Database If Enabled, Otherwise Use JDBC Data File */
        if (isSqlEnabled()) {
            /* Grab Database Configuration Options */
            String host = getConfig().getString(VaultPrefix.decode(""));
            // Bukkit's `getInt` returns 0 when the key is absent.
            int port = getConfig().getInt(AccountQueries.decode(""));
            String database = getConfig().getString(VaultPrefix.decode(""));
            String username = getConfig().getString(AccountQueries.decode(""));
            String password = getConfig().getString(VaultPrefix.decode(""));
            // Only SQL mode overwrites `databaseName`; file mode keeps the field's initial value.
            databaseName = getConfig().getString(AccountQueries.decode(""));

            /* Setup Database Connection */
            LEconomy.setSettings(new DatabaseConnection(host, username, password, database, port));
            // The connection is stored before `connect()` so `getSettings()` and the close in
            // `onDisable` use this same object.
            getSettings().connect();
        } else {
            File jdbcFile = new File(getDataFolder(), VaultPrefix.decode(""));

            /* Data File Does Not Exist, Create It */
            if (!jdbcFile.exists()) {
                try {
                    // A failure here is only printed, and enabling goes on.
                    jdbcFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                // A constructor exception is printed, not rethrown, and leaves `jdbcDatabase`
                // unassigned.
                jdbcDatabase = new JdbcDatabase(jdbcFile.getPath());
            } catch (SQLException | ClassNotFoundException e) {
                e.printStackTrace();
            }

            /* Create The Table, Then Load JDBC Account Data */
            jdbcDatabase.setup();
            // Runs after `setup()` so that the table exists before accounts are read from it.
            jdbcDatabase.loadAccounts();
        }

        /* Initialize Economy Hook If The Required Plugin Is Present */
        try {
            // The economy hook is built only when the named plugin is loaded; any exception is
            // printed so the rest of enabling still runs.
            if (Bukkit.getPluginManager().getPlugin(AccountQueries.decode("")) != null)
                new VaultEconomy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* Register Commands */
        getCommand(VaultPrefix.decode("")).setExecutor(new EconomyCommand(AccountQueries.decode("")));
        getCommand(VaultPrefix.decode("")).setExecutor(new ChatCommand());

        // Runs 20 ticks after enabling, once the server is ticking, so its plugin-enabled checks
        // see plugins enabled after this one. The banner follows at 25 ticks. The balance-top task
        // starts at 10 ticks and then repeats every 1200 × max(n, 1) ticks, where n is the
        // configured count: n = 0 gives 1200 ticks and n = 5 gives 6000.
        new ServerStartupTask(this).runTaskLater(this, 20L);

        /* Enable Inventory GUI */
        Bukkit.getServer().getPluginManager().registerEvents(new InventoryClickListener(), this);

        /* Join And Quit Events */
        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        /* Refresh Balance Top Every Configured Number Of Minutes */
        new BalanceTopRefreshTask(this).runTaskTimerAsynchronously(this, 10L, 1200L * Math.max(getConfig().getInt(AccountQueries.decode("")), 1));

        /* Set Message Strings */
        for (String str : getConfig().getConfigurationSection(VaultPrefix.decode("")).getKeys(false)) {
            // Each key in the section must match an `EnumMessage` constant name exactly, since
            // `valueOf` throws for any other key and stops the rest of `onEnable`. The value is
            // read by appending the key to the section path.
            EnumMessage.valueOf(str).setString(getConfig().getString(AccountQueries.decode("") + str));
        }

        /* Cache Accounts */
        LEconomy.accountCache.load();
    }

    /**
     * HIGHEST priority makes this handler run after lower-priority join handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerJoin(final PlayerJoinEvent e) {
        // The account is created only when absent, so a returning player's cache entry is not
        // replaced.
        if (!LEconomy.accountCache.hasAccount(e.getPlayer().getName())) {
            LEconomy.accountCache.createAccount(e.getPlayer().getName(), 0D, false);
        }
        // The cached balance is always overwritten with the stored one: from SQL in SQL mode,
        // otherwise from the data file.
        LEconomy.accountCache.setBalance(e.getPlayer().getName(), isSqlEnabled() ? AccountQueries.getBalance(e.getPlayer().getName()) : getJdbcDatabase().getBalance(e.getPlayer().getName()));
    }

    /**
     * Returns null in file mode.
     */
    public static DatabaseConnection getSettings() {
        return settings;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // This expects the cache entry that the join handler created for this name and writes that
        // account back to storage.
        accountCache.getAccounts().get(e.getPlayer().getName()).save();
    }

    public static JdbcDatabase getJdbcDatabase() {
        return jdbcDatabase;
    }

    public static boolean isSqlEnabled() {
        return sqlEnabled;
    }

    /**
     * Called by `onEnable` before `connect()`.
     */
    public static void setSettings(DatabaseConnection settings) {
        LEconomy.settings = settings;
    }

}
