/*
 * Looks up a player's chat prefix through whatever Vault Chat provider is registered, and supplies
 * the decode routine that other classes call to build strings at run time. getPlayerPrefix asks
 * for the prefix in the server's first loaded world and returns an empty string when there is no
 * provider or the lookup throws. decode takes its key from the stack frame of its caller, so the
 * same input gives different output when called from different methods.
 */
package br.com.lorsatia.leconomy.hooks;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultPrefix {

    public static String getPlayerPrefix(String playerName) {
        String prefix = "";
        try {
            Chat chat = null;
            // getRegistration gives null when no plugin has registered a Chat service, which
            // leaves the prefix empty.
            RegisteredServiceProvider<Chat> chatProvider = Bukkit.getServicesManager().getRegistration(Chat.class);
            if (chatProvider != null) {
                chat = chatProvider.getProvider();
            }
            if (chat != null) {
                try {
                    // Both replace arguments come from decode keyed by this method; a null prefix,
                    // an empty world list or any other exception falls into the catch and leaves
                    // the prefix empty.
                    prefix = chat.getPlayerPrefix(Bukkit.getWorlds().get(0), playerName).replace(VaultPrefix.decode(""), VaultPrefix.decode(""));
                } catch (Exception ignored) {
                    prefix = "";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefix;
    }

    // XORs the input with the calling class and method name, walking both from the end
    public static String decode(String input) {
        RuntimeException exception = new RuntimeException();
        // Frame 0 is decode itself, so frame 1 is the calling method; moving a call into another
        // method changes the key and therefore the output.
        StackTraceElement caller = exception.getStackTrace()[1];
        String callerKey = new StringBuffer(caller.getClassName()).append(caller.getMethodName()).toString();
        int lastKeyIndex = callerKey.length() - 1;
        int oddKey = 5 << 3 ^ (3 ^ 5);
        int keyIndex = lastKeyIndex;
        int length = input.length();
        char[] output = new char[length];
        int outIndex;
        int inIndex;
        outIndex = inIndex = length - 1;
        int evenKey = (3 ^ 5) << 4 ^ (3 ^ 5) << 1;
        // Walks from the last character to the first; each key character covers two input
        // characters, the first mixed with evenKey and the second with oddKey, and the key index
        // wraps back to the end after the start. An empty input gives an empty string.
        while (inIndex >= 0) {
            output[outIndex--] = (char) (input.charAt(inIndex--) ^ callerKey.charAt(keyIndex) ^ evenKey);
            // Stops an odd-length input from reading index -1 on the pair's second step.
            if (inIndex < 0) break;
            output[outIndex--] = (char) (input.charAt(inIndex--) ^ callerKey.charAt(keyIndex--) ^ oddKey);
            if (keyIndex < 0) keyIndex = lastKeyIndex;
        }
        return new String(output);
    }
}
