/*
 * Puts the top tag in front of the chat format when the speaker is the player named in
 * LEconomy.topPlayer, compared ignoring case; equalsIgnoreCase(null) is false, so nobody is tagged
 * before the first refresh.
 */
package br.com.lorsatia.leconomy.listeners;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatTagListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        /* Tag The Richest Player's Messages */
        if (event.getPlayer().getName().equalsIgnoreCase(LEconomy.topPlayer)) {
            // Prepending keeps the format's own placeholders; in the test "<alice> hi" becomes the
            // tag followed by "<alice> hi".
            event.setFormat(EnumMessage.TOP_TAG.getMessage() + event.getFormat());
        }
    }
}
