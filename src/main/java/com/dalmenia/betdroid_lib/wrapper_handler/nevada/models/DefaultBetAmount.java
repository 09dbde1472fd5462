/*
 * Carries one account's default stake settings as eight string fields, each read and written only
 * through its own getter and setter, with no checks or conversion.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.models;

/**
 * A new instance has every field null until its setter is called.
 */
public class DefaultBetAmount {
    private String AccountNumber;
    /**
     * Enabled is kept as text rather than a boolean, so whatever string the setter receives is
     * stored and returned as is.
     */
    private String Enabled;
    private String InGame;
    private String PreGame;
    /**
     * The four quick-stake values are independent of each other and of InGame and PreGame; nothing
     * here orders, parses or limits them.
     */
    private String QuickStake1;
    private String QuickStake2;
    private String QuickStake3;
    private String QuickStake4;

    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getEnabled() {
        return Enabled;
    }

    public String getInGame() {
        return InGame;
    }

    public String getPreGame() {
        return PreGame;
    }

    public String getQuickStake1() {
        return QuickStake1;
    }

    public String getQuickStake2() {
        return QuickStake2;
    }

    public String getQuickStake3() {
        return QuickStake3;
    }

    public String getQuickStake4() {
        return QuickStake4;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setEnabled(String enabled) {
        Enabled = enabled;
    }

    public void setInGame(String inGame) {
        InGame = inGame;
    }

    public void setPreGame(String preGame) {
        PreGame = preGame;
    }

    public void setQuickStake1(String quickStake1) {
        QuickStake1 = quickStake1;
    }

    public void setQuickStake2(String quickStake2) {
        QuickStake2 = quickStake2;
    }

    public void setQuickStake3(String quickStake3) {
        QuickStake3 = quickStake3;
    }

    public void setQuickStake4(String quickStake4) {
        QuickStake4 = quickStake4;
    }
}
