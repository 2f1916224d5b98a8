/*
 * Plain record of one purchase: order id, buyer, item, quantity, currency, amount, token and a
 * donated flag. It can be built in one call with the nine-argument constructor or filled through
 * the empty constructor and setters, and every getter returns exactly what was stored. No value is
 * checked or derived, so a zero or negative quantity or amount is kept as given, and amount is
 * never worked out from quantity.
 */
package com.selvaren.famtrack.models;

public class PurchaseData {

    private String orderId;
    private String buyerName;
    private String buyerEmail;
    private String item;
    private int quantity;
    /**
     * Stored as given; nothing here changes amount or quantity depending on it.
     */
    private boolean donated;
    /**
     * Kept apart from amount; no conversion happens here.
     */
    private String currency;
    private double amount;
    private String purchaseToken;

    public PurchaseData() {
    }

    /**
     * amount is the paid amount, which the licence total adds up.
     */
    public PurchaseData(String orderId, String buyerName, String buyerEmail, String item, int quantity,
                        boolean donated, String currency, double amount, String purchaseToken) {
        // Arguments are positional and six of them are Strings, so passing buyerEmail before
        // buyerName, for example, still compiles.
        this.orderId = orderId;
        this.buyerName = buyerName;
        this.buyerEmail = buyerEmail;
        this.item = item;
        this.quantity = quantity;
        this.donated = donated;
        this.currency = currency;
        this.amount = amount;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public String getItem() {
        return item;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isDonated() {
        return donated;
    }

    public String getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDonated(boolean donated) {
        this.donated = donated;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
