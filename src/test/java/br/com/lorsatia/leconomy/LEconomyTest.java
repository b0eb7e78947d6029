/*
 * Runs the plugin inside the test server: enable loads and enables it once, then wires the
 * commands, listeners and messages by hand. Before each test the file storage becomes a
 * deep-stubbed mock, and the account cache and top player are cleared, so tests share only the
 * loaded plugin, its messages and its event registrations. Tests drive commands through run, read
 * a player's latest message with last, and feed the top query through refreshTop.
 */
package br.com.lorsatia.leconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import br.com.lorsatia.leconomy.commands.ChatCommand;
import br.com.lorsatia.leconomy.commands.EconomyCommand;
import br.com.lorsatia.leconomy.database.query.AccountQueries;
import br.com.lorsatia.leconomy.database.query.AsyncExecuteTask;
import br.com.lorsatia.leconomy.database.query.AsyncUpdateTask;
import br.com.lorsatia.leconomy.database.query.DatabaseConnection;
import br.com.lorsatia.leconomy.database.query.JdbcDatabase;
import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.gui.InventoryClickListener;
import br.com.lorsatia.leconomy.gui.items.BalanceTopMenu;
import br.com.lorsatia.leconomy.hooks.VaultEconomy;
import br.com.lorsatia.leconomy.listeners.ChatTagListener;
import br.com.lorsatia.leconomy.objects.Account;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;
import br.com.lorsatia.leconomy.utils.PlaceholderAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LEconomyTest {
    /**
     * Taken once when the class loads; every test uses this server and its plugin manager.
     */
    private static final Server server = Bukkit.getServer();
    private static final PluginManager plugins = server.getPluginManager();
    private static LEconomy plugin;
    private static EconomyCommand economyCommand;
    private static ChatCommand chatCommand;
    /**
     * Replaced before each test and also written to LEconomy.jdbcDatabase, so each verify sees
     * only that test's calls.
     */
    private static JdbcDatabase storage;

    /* Enables the plug-in as the start example does; onEnable stops on a hidden string (the storage
       driver's class name), so this goes on with what onEnable would have done next, and no more. */
    @BeforeAll
    static void enable() throws Exception {
        // The plugin is loaded from the build's classes folder.
        plugin = (LEconomy) plugins.loadPlugin(new File("target/classes"));
        // Made before enablePlugin, as the start example does beside its jar.
        plugin.getDataFolder().mkdirs();
        plugins.enablePlugin(plugin);

        // Its constructor is relied on to register the Economy service that
        // vaultEconomyMovesTheCachedBalance fetches from the services manager.
        new VaultEconomy();
        // With an empty permission, a player passes the admin check only after addPermission(""),
        // as setAndDeleteNeedThePermission does.
        economyCommand = new EconomyCommand(""); // the admin permission is a hidden string, blank
        chatCommand = new ChatCommand();
        // The click listener handles the leaderboard menu; the plugin itself listens for the joins
        // and quits that load and save balances below.
        plugins.registerEvents(new InventoryClickListener(), plugin);
        plugins.registerEvents(plugin, plugin);
        // Copies every top-level config string into the constant of the same name; a key with no
        // constant makes valueOf throw, and every test in the class fails.
        for (String key : plugin.getConfig().getConfigurationSection("").getKeys(false))
            EnumMessage.valueOf(key).setString(plugin.getConfig().getString(key));
    }

    /* The file storage can't open, so each test gets a mocked one and an empty cache */
    @BeforeEach
    void resetStorage() {
        // RETURNS_DEEP_STUBS makes chained calls such as
        // getConnection().prepareStatement("").executeQuery() return mocks instead of null, which
        // refreshTop relies on.
        storage = mock(JdbcDatabase.class, RETURNS_DEEP_STUBS);
        LEconomy.jdbcDatabase = storage;
        // Emptied in place, so accounts made by earlier tests don't carry over.
        LEconomy.accountCache.getAccounts().clear();
        // Null is the state before any refresh, which the richest-player test checks first.
        LEconomy.topPlayer = null;
    }

    private static void run(CommandSender sender, String... args) {
        // No Command object is passed; money is the label that shows up in help lines.
        economyCommand.onCommand(sender, null, "money", args);
    }

    private static String last(Player player) {
        List<String> messages = player.getMessages();
        // Fails when the player has received nothing yet, since index -1 is out of range.
        return messages.get(messages.size() - 1);
    }

    private static double balance(String name) {
        return LEconomy.accountCache.getBalance(name);
    }

    /* The storage's top query gives one player, then the top task refreshes the menu */
    private static void refreshTop(String richest) throws Exception {
        // next() answers true once, then false, so the refresh reads exactly one row, whose string
        // column gives richest.
        when(storage.getConnection().prepareStatement("").executeQuery().next()).thenReturn(true, false);
        when(storage.getConnection().prepareStatement("").executeQuery().getString("")).thenReturn(richest);
        // Runs the task inline instead of waiting for the scheduler.
        new BalanceTopRefreshTask(plugin).run();
    }

    @Test
    void vaultEconomyMovesTheCachedBalance() {
        // The provider found here works on the same account cache the commands use.
        Economy economy = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();

        // Starting from a new account: 0 + 10 - 4 = 6, so has(6) holds, has(6.5) fails and
        // getBalance gives 6.
        assertTrue(economy.createPlayerAccount("alice"));
        assertTrue(economy.depositPlayer("alice", 10).transactionSuccess());
        assertTrue(economy.withdrawPlayer("alice", 4).transactionSuccess());
        assertTrue(economy.has("alice", 6));
        assertFalse(economy.has("alice", 6.5));
        assertEquals(6, economy.getBalance("alice"));
        // Depositing to a name with no account fails instead of creating one.
        assertFalse(economy.depositPlayer("nobody", 1).transactionSuccess());
    }

    @Test
    void joinLoadsTheStoredBalanceAndQuitSavesIt() throws Exception {
        // The mocked file storage answers 42 for bob, which joining puts in the cache.
        when(storage.getBalance("bob")).thenReturn(42.0);

        Player bob = server.join("bob");
        assertEquals(42.0, balance("bob"));

        // Drops the calls made by the join, so the verify below sees only what quit did.
        clearInvocations(storage);
        server.quit(bob);
        // Quit writes the name, the cached balance and the account's flag, false here.
        verify(storage).saveAccount("bob", 42.0, false);

        // a failed MySQL balance query leaves the cached balance, which quit saves, as it was
        DatabaseConnection sql = mock(DatabaseConnection.class, RETURNS_DEEP_STUBS);
        // The mocked connection becomes the SQL settings that a join reads once sqlEnabled is
        // true.
        LEconomy.setSettings(sql);
        // Every statement on that connection fails to prepare, as a lost connection would.
        when(sql.getConnection().prepareStatement("")).thenThrow(new SQLException("connection lost"));
        // dave is cached before joining, so the failed query has a value to leave alone.
        LEconomy.accountCache.getAccounts().put("dave", new Account("dave", 50.0, false));
        // Reflection switches on the private static flag for this one join.
        Field sqlEnabled = LEconomy.class.getDeclaredField("sqlEnabled");
        sqlEnabled.setAccessible(true);
        sqlEnabled.set(null, true);
        try {
            server.join("dave");
        } finally {
            // Reset in finally, so a join that throws can't leave later tests on the SQL path.
            sqlEnabled.set(null, false);
        }
        assertEquals(50.0, balance("dave"));
    }

    @Test
    void payMovesMoneyUnlessRefusedOrUnaffordable() {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        LEconomy.accountCache.setBalance("alice", 100.0);

        // 100 - 30 leaves alice 70 and bob 30; bob is online, so he gets the received message.
        run(alice, "pay", "bob", "30");
        assertEquals(70.0, balance("alice"));
        assertEquals(30.0, balance("bob"));
        assertEquals(EnumMessage.PAYMENT_RECEIVED.getMessage().replace("{player}", "alice")
                .replace("{amount}", CurrencyFormat.FORMAT.format(30.0)), last(bob));

        // 1000 exceeds 70; "abc", sent with an upper-case PAY to check case-insensitive lookup,
        // and "0" both count as invalid amounts.
        run(alice, "pay", "bob", "1000");
        assertEquals(EnumMessage.NOT_ENOUGH_MONEY.getMessage(), last(alice));
        run(alice, "PAY", "bob", "abc");
        assertEquals(EnumMessage.INVALID_AMOUNT.getMessage(), last(alice));
        run(alice, "pay", "bob", "0");
        assertEquals(EnumMessage.INVALID_AMOUNT.getMessage(), last(alice));

        // With bob refusing payments, alice's 5 is turned down and her balance stays 70.
        run(bob, "toggle");
        assertEquals(EnumMessage.TOGGLE_ENABLED.getMessage(), last(bob));
        run(alice, "pay", "bob", "5");
        assertEquals(EnumMessage.PAYMENTS_REFUSED.getMessage().replace("{player}", "bob"), last(alice));
        assertEquals(70.0, balance("alice"));

        // A second toggle flips the flag back.
        run(bob, "toggle");
        assertEquals(EnumMessage.TOGGLE_DISABLED.getMessage(), last(bob));
    }

    @Test
    void balanceLooksUpPlayersAndRefusesTheConsoleItsOwn() {
        Player alice = server.join("alice");
        LEconomy.accountCache.setBalance("alice", 8.0);
        String eight = CurrencyFormat.FORMAT.format(8.0);

        // No arguments runs balance for the sender.
        run(alice);
        assertEquals(EnumMessage.BALANCE.getMessage().replace("{balance}", eight), last(alice));
        // BAL reaches balance through its alias, ignoring case.
        run(alice, "BAL", "alice");
        assertEquals(EnumMessage.BALANCE_OTHER.getMessage().replace("{player}", "alice").replace("{balance}", eight), last(alice));
        run(alice, "balance", "ghost");
        assertEquals(EnumMessage.PLAYER_NOT_FOUND.getMessage().replace("{player}", "ghost"), last(alice));

        int before = alice.getMessages().size();
        // An unknown sub-command prints one help line for each of the six sub-commands.
        run(alice, "nothing");
        assertEquals(6, alice.getMessages().size() - before);

        // A plain mocked CommandSender isn't a Player, so pay sends it the players-only text.
        CommandSender console = mock(CommandSender.class);
        run(console, "pay", "alice", "1");
        verify(console).sendMessage(EnumMessage.PLAYERS_ONLY.getMessage());
    }

    @Test
    void setAndDeleteNeedThePermission() {
        Player alice = server.join("alice");

        // Without the empty permission both admin sub-commands are refused, and alice's balance
        // stays 0.
        run(alice, "set", "alice", "500");
        assertEquals(EnumMessage.NO_PERMISSION.getMessage(), last(alice));
        run(alice, "delete", "alice");
        assertEquals(EnumMessage.NO_PERMISSION.getMessage(), last(alice));
        assertEquals(0.0, balance("alice"));

        // Granting the empty permission passes the admin check.
        alice.addPermission("");
        // -1 is refused, 0 is accepted, then 500 replaces it.
        run(alice, "set", "alice", "-1");
        assertEquals(EnumMessage.INVALID_AMOUNT.getMessage(), last(alice));
        run(alice, "set", "alice", "0");
        assertEquals(0.0, balance("alice"));
        run(alice, "set", "alice", "500");
        assertEquals(500.0, balance("alice"));
        // Delete removes the cached account and passes the name on to the storage mock.
        run(alice, "delete", "alice");
        assertFalse(LEconomy.accountCache.hasAccount("alice"));
        verify(storage).deleteAccount("alice");
    }

    @Test
    void topMenuCancelsClicksAndClosesOnSlot40() throws Exception {
        Player alice = server.join("alice");
        // After a refresh naming alice, the shared menu shows her head in slot 11.
        refreshTop("alice");

        run(alice, "top");
        Inventory menu = alice.getOpenInventory();
        assertSame(BalanceTopMenu.leaderboardInventory, menu);
        assertEquals("alice", ((SkullMeta) menu.getItem(11).getItemMeta()).getOwner());

        // Clicking the head is cancelled and the menu stays open.
        InventoryClickEvent head = new InventoryClickEvent(alice, menu, menu, 11);
        plugins.callEvent(head);
        assertTrue(head.isCancelled());
        assertSame(menu, alice.getOpenInventory());

        // Slot 40 is cancelled too and closes the menu, leaving no open inventory.
        InventoryClickEvent close = new InventoryClickEvent(alice, menu, menu, 40);
        plugins.callEvent(close);
        assertTrue(close.isCancelled());
        assertNull(alice.getOpenInventory());

        // The same slot in another 45-slot inventory isn't cancelled, so only the leaderboard is
        // guarded.
        Inventory chest = Bukkit.createInventory(null, 45, "Chest");
        InventoryClickEvent elsewhere = new InventoryClickEvent(alice, chest, chest, 40);
        plugins.callEvent(elsewhere);
        assertFalse(elsewhere.isCancelled());
    }

    @Test
    void richestPlayerIsNamedTaggedAndAnnouncedWhenChanged() throws Exception {
        Player alice = server.join("alice");
        Player bob = server.join("bob");
        // The chat listener isn't registered by enable, so this test adds it.
        plugins.registerEvents(new ChatTagListener(), plugin);

        // Before any refresh topPlayer is null, giving the no-top-player text.
        chatCommand.onCommand(bob, null, "top", new String[0]);
        assertEquals(EnumMessage.NO_TOP_PLAYER.getMessage(), last(bob));

        refreshTop("alice");
        chatCommand.onCommand(bob, null, "top", new String[0]);
        assertEquals(EnumMessage.TOP_PLAYER.getMessage().replace("{player}", "alice"), last(bob));
        // Only alice's line gets the tag in front of the "<name> message" format.
        assertEquals(EnumMessage.TOP_TAG.getMessage() + "<alice> hi", server.chat(alice, "hi"));
        assertEquals("<bob> hi", server.chat(bob, "hi"));

        // A refresh naming the same player sends bob nothing; the change to bob sends him exactly
        // one message.
        int before = bob.getMessages().size();
        refreshTop("alice");
        assertEquals(before, bob.getMessages().size());
        refreshTop("bob");
        assertEquals(before + 1, bob.getMessages().size());
    }

    @Test
    void placeholderGivesTheFormattedBalance() {
        Player alice = server.join("alice");
        LEconomy.accountCache.setBalance("alice", 1234.5);

        // Building the plugin's placeholder hook registers its replacer; 1234.5 comes back
        // formatted by CurrencyFormat.FORMAT.
        new PlaceholderAPI();
        // the placeholder's name is a hidden string, blank
        assertEquals(CurrencyFormat.FORMAT.format(1234.5), be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(alice, "{}"));
    }

    @Test
    void fileStorageTakesLoadAndSaveAllWhenSqlIsOff() {
        // With sqlEnabled off, load and saveAll both go to the file storage mock.
        LEconomy.accountCache.load();
        verify(storage).loadAccounts();
        LEconomy.accountCache.saveAll();
        verify(storage).saveAll();
    }

    @Test
    void sqlSaveInsertsNewAccountsAndUpdatesStoredOnes() throws Exception {
        // Installs mocked SQL settings; carol is cached with 5.0 and the flag true, which is
        // written as 1.
        DatabaseConnection sql = mock(DatabaseConnection.class, RETURNS_DEEP_STUBS);
        LEconomy.setSettings(sql);
        PreparedStatement statement = sql.getConnection().prepareStatement("");
        LEconomy.accountCache.createAccount("carol", 5.0, true);

        // next() false means no stored row, so saveAll inserts: the balance at parameter 2 and the
        // flag at 3.
        when(statement.executeQuery().next()).thenReturn(false);
        AccountQueries.saveAll();
        verify(statement).setDouble(2, 5.0);
        verify(statement).setInt(3, 1);

        // With a row found, saveAll updates instead: the balance at 1, the flag at 2 and the name
        // at 3.
        when(statement.executeQuery().next()).thenReturn(true, false);
        AccountQueries.saveAll();
        verify(statement).setDouble(1, 5.0);
        verify(statement).setInt(2, 1);
        verify(statement).setString(3, "carol");

        // the async writes report a failed statement
        DatabaseConnection lost = new DatabaseConnection("", "", "", "", 0);
        lost.setConnection(mock(Connection.class));
        when(lost.getConnection().prepareStatement("")).thenThrow(new SQLException("connection lost"));
        // Both async tasks print the SQL error to standard error instead of throwing; errorsOf
        // captures that output.
        assertTrue(errorsOf(new AsyncExecuteTask(lost, "")).contains("connection lost"));
        assertTrue(errorsOf(new AsyncUpdateTask(lost, "")).contains("connection lost"));
    }

    /**
     * Swaps System.err for an in-memory stream while the task runs and restores it in finally, so
     * a task that throws can't leave it swapped.
     */
    private static String errorsOf(Runnable task) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            task.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }
}
