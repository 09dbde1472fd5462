/*
 * Callback interface with three no-argument methods, for login success, login failure and logout.
 */
package com.dalmenia.betdroid_lib;

public interface LoginListener {

    void receiveLoginMessage();

    void receiveLoginFailMessage();

    void receiveLogoutMessage();

}
