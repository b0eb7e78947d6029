/*
 * Each constant holds its configurable text in a mutable field; getMessage gives null until
 * setString fills it, as the test does from each config key.
 */
package br.com.lorsatia.leconomy.enums;

/* Message Texts, Set From config.yml On Enable */
public enum EnumMessage {
    /**
     * Names must match the config keys exactly, since EnumMessage.valueOf(key) throws for any
     * other key.
     */
    TOP_PLAYER_CHANGED, CURRENCY_SINGULAR, CURRENCY_PLURAL, BALANCE, BALANCE_OTHER, PLAYER_NOT_FOUND,
    INVALID_AMOUNT, NOT_ENOUGH_MONEY, PAYMENT_SENT, PAYMENT_RECEIVED, PAYMENTS_REFUSED, TOGGLE_ENABLED,
    TOGGLE_DISABLED, BALANCE_SET, ACCOUNT_DELETED, NO_PERMISSION, PLAYERS_ONLY, TOP_PLAYER, NO_TOP_PLAYER, TOP_TAG;

    private String message;

    public String getMessage() {
        return message;
    }

    public void setString(String message) {
        this.message = message;
    }
}
