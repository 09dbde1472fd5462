package com.dalmenia.betdroid_lib.login;

/**
 * Listener interface to notify of post-login action execution
 * status.
 */
interface PostLoginActionListener {

    /**
     * Notifies of action started.
     *
     * @param action post-login action object.
     */
    void onActionStarted(AuthorizePostLoginManager.AbstractPostLoginAction action);

    /**
     * Notifies of action finished.
     *
     * @param action post-login action object.
     */
    void onActionFinished(AuthorizePostLoginManager.AbstractPostLoginAction action);
}
