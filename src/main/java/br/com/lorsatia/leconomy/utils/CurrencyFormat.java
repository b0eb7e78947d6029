/*
 * Holds one shared DecimalFormat whose pattern and locale are built at class load from decode and
 * Account.decrypt results, used wherever balances are displayed.
 */
package br.com.lorsatia.leconomy.utils;

import br.com.lorsatia.leconomy.objects.Account;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyFormat {
    public static final DecimalFormat FORMAT = new DecimalFormat(Account.decrypt(""), new DecimalFormatSymbols(new Locale(VaultPrefix.decode(""), Account.decrypt(""))));
}
