/*
 * Holds one player's name, balance and toggle flag and writes them to either the SQL store or the
 * JDBC database, depending on LEconomy.isSqlEnabled. valueOf builds an Account from a result-set
 * row. saveAsync saves at once and schedules at most one later asynchronous save at a time.
 */
package br.com.lorsatia.leconomy.objects;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.database.query.AccountQueries;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public class Account {

	private String name;
	
	private Double balance;
	
	private BukkitTask asyncSaveTask;
	
	private boolean toggle;

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Each call saves at once. A delayed save of time ticks is scheduled only when none is
	 * pending, so several calls inside that delay share one delayed save.
	 */
	public void saveAsync(long time) {
		save();
		
		if (asyncSaveTask == null) {
			asyncSaveTask = Bukkit.getScheduler().runTaskLaterAsynchronously(LEconomy.instance, () -> {
				try {
					save();
					// Clearing the field after the delayed save lets the next saveAsync call
					// schedule a new one.
					asyncSaveTask = null;
				} catch (Exception e) { e.printStackTrace(); }
			}, time);
		}
	}
	
	public void delete() {
		// Uses the same SQL-or-JDBC choice as save.
		if (LEconomy.isSqlEnabled()) AccountQueries.deleteAccount(name);
		else LEconomy.getJdbcDatabase().deleteAccount(name);
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	// Decodes pairs of characters from the end, keyed by the caller's class and method name
	public static String decrypt(String encrypted) {
		// Same decoding walk as MenuItems.decrypt, but with different masks, and the key comes
		// from this method's caller.
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getMethodName()).insert(0, caller.getClassName()).toString();
		int lastKeyIndex = key.length() - 1;
		int spareMask = 4 << 3 ^ (2 ^ 5);
		int length = encrypted.length();
		char[] decrypted = new char[length];
		int secondMask = 4 << 4 ^ 2 << 1;
		int firstMask = (2 ^ 5) << 4 ^ 5 << 1;
		int keyIndex = lastKeyIndex;
		int index = length - 1;
		while (index >= 0) {
			decrypted[index] = (char) (firstMask ^ (encrypted.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			if (index < 0) {
				break;
			}
			decrypted[index] = (char) (secondMask ^ (encrypted.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			keyIndex--;
			if (keyIndex < 0) {
				keyIndex = lastKeyIndex;
			}
		}
		return new String(decrypted);
	}

	public Account(String name, Double balance, boolean toggle) {
		this.name = name;
		this.balance = balance;
		this.toggle = toggle;
	}

	public Double getBalance() {
		return this.balance;
	}

	public String getName() {
		return this.name;
	}

	public void save() {
		// The JDBC path unboxes balance, while the SQL path passes the Double object.
		if (LEconomy.isSqlEnabled()) AccountQueries.saveAccount(name, balance, toggle);
		else LEconomy.getJdbcDatabase().saveAccount(name, balance.doubleValue(), toggle);
	}

	public boolean isToggle() {
		return toggle;
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	public static Account valueOf(ResultSet rs) {
		Account toReturn = null;
		// Any read error is printed and valueOf returns null, so callers must handle a null
		// Account.
		try {
		String username = rs.getString(VaultPrefix.decode(""));
		
		double balance = rs.getDouble(AccountQueries.decode(""));
		
		// Any value of 1 or more counts as on, for example 2 gives true and 0 gives false.
		boolean toggle = (rs.getInt(VaultPrefix.decode("")) >= 1) ? true : false;
		
		toReturn = new Account(username, balance, toggle);
		} catch (Exception e) { e.printStackTrace(); }
		return toReturn;
	}
}
