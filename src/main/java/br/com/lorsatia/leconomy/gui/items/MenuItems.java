/*
 * Holds static menu item stacks and a string decoder keyed by its caller. Creating an instance
 * sets only backItem.
 */
package br.com.lorsatia.leconomy.gui.items;

import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MenuItems {
	
	public static ItemStack previousItem;
	public static ItemStack nextItem;
	public static ItemStack backItem;
	public static ItemStack infoItem;
	public static ItemStack closeItem;
	public static ItemStack emptyItem;
	public static ItemStack fillerItem;
	
	public MenuItems() {
		backItem = new ItemBuilder3(Material.ARROW).setName(VaultPrefix.decode("")).getItem();
	}
	
	// Decodes pairs of characters from the end, keyed by the caller's class and method name
	public static String decrypt(String encrypted) {
		// Stack frame 1 is the method that called decrypt, so the result depends on the calling
		// class and method; calling it from somewhere else gives different output.
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getMethodName()).insert(0, caller.getClassName()).toString();
		int lastKeyIndex = key.length() - 1;
		int spareMask = (3 ^ 5) << 4 ^ (3 ^ 5) << 1;
		int length = encrypted.length();
		char[] decrypted = new char[length];
		int secondMask = (2 ^ 5) << 3 ^ (2 ^ 5);
		int firstMask = 1 << 3 ^ 4;
		// The walk starts at the last key character and the last input character and moves toward
		// index 0.
		int keyIndex = lastKeyIndex;
		int index = length - 1;
		while (index >= 0) {
			// The later character of each pair is XORed with the key character and firstMask, the
			// earlier one with secondMask. Both use the same key character, and then the key index
			// goes back by one.
			decrypted[index] = (char) (firstMask ^ (encrypted.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			if (index < 0) {
				break;
			}
			decrypted[index] = (char) (secondMask ^ (encrypted.charAt(index) ^ key.charAt(keyIndex)));
			index--;
			keyIndex--;
			// The key wraps back to its last character, so input longer than twice the key length
			// reuses it.
			if (keyIndex < 0) {
				keyIndex = lastKeyIndex;
			}
		}
		return new String(decrypted);
	}
}
