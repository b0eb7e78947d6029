/*
 * Registers one placeholder with the external PlaceholderAPI library; it renders the event
 * player's balance through the shared currency format, and registration happens on construction.
 */
package br.com.lorsatia.leconomy.utils;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.objects.Account;

public class PlaceholderAPI {
    public PlaceholderAPI() {
        be.maximvdw.placeholderapi.PlaceholderAPI.registerPlaceholder(LEconomy.instance, Account.decrypt(""), event -> CurrencyFormat.FORMAT.format(LEconomy.accountCache.getBalance(event.getPlayer().getName())));
    }
}
