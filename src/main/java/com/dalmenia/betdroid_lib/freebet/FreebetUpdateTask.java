/*
 * Fetches the current user's freebets in the background through PosManager, using the session from
 * Session.getPosSession, and fills a new list with them. A NotLoggedInException is only logged at
 * debug level, so the result is never null and holds whatever was filled before the exception.
 */
package com.dalmenia.betdroid_lib.freebet;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.NotLoggedInException;
import com.dalmenia.betdroid_lib.pos.PosManager;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;
import background.BackgroundTask;

class FreebetUpdateTask extends BackgroundTask<Void, Void, List<FreeBet>> {
    @Override
    public List<FreeBet> doInBackground(Void... params) {
        BetdroidApplication application = BetdroidApplication.instance();
        ArrayList<FreeBet> freeBetList = new ArrayList<FreeBet>();
        try {
            PosManager.instance().getFreeBets(Session.instance().getPosSession(), application, freeBetList);
        } catch (NotLoggedInException e) {
            AppLogger.d(getClass().getName(), e.toString());
        }
        return freeBetList;
    }
}
