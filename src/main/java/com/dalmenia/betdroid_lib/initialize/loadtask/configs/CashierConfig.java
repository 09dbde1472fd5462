/*
 * Keeps cashier and quick-deposit URLs, four path strings and a quick-deposit flag, each volatile
 * so a write is visible to other threads. Strings start empty rather than null, and nothing here
 * joins a path to a URL.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class CashierConfig {

    /**
     * The empty defaults hold only until a setter runs; a null passed to a setter is stored and
     * returned as-is.
     */
    private volatile String cashierUrl = "";
    private volatile String quickDepositUrl = "";
    /**
     * Defaults to false and is stored apart from quickDepositUrl and quickDepositPath; setting it
     * checks neither.
     */
    private volatile boolean enableQuickDeposit;

    private volatile String cashierPath = "";
    private volatile String depositPath = "";
    private volatile String paymentHistoryPath = "";
    private volatile String quickDepositPath = "";

    public String getCashierPath() {
        return cashierPath;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public String getDepositPath() {
        return depositPath;
    }

    public String getPaymentHistoryPath() {
        return paymentHistoryPath;
    }

    public String getQuickDepositPath() {
        return quickDepositPath;
    }

    public String getQuickDepositUrl() {
        return quickDepositUrl;
    }

    public boolean isEnableQuickDeposit() {
        return enableQuickDeposit;
    }

    public void setCashierPath(String cashierPath) {
        this.cashierPath = cashierPath;
    }

    public void setCashierUrl(String cashierUrl) {
        this.cashierUrl = cashierUrl;
    }

    public void setDepositPath(String depositPath) {
        this.depositPath = depositPath;
    }

    public void setEnableQuickDeposit(boolean enableQuickDeposit) {
        this.enableQuickDeposit = enableQuickDeposit;
    }

    public void setPaymentHistoryPath(String paymentHistoryPath) {
        this.paymentHistoryPath = paymentHistoryPath;
    }

    public void setQuickDepositPath(String quickDepositPath) {
        this.quickDepositPath = quickDepositPath;
    }

    public void setQuickDepositUrl(String quickDepositUrl) {
        this.quickDepositUrl = quickDepositUrl;
    }
}
