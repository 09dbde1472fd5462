/*
 * Reuses CasinoRateAppHandler unchanged, only passing the HomeActivity to its constructor.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class BingoRateAppHandler extends CasinoRateAppHandler {
    public BingoRateAppHandler(HomeActivity activity) {
        super(activity);
    }
}
