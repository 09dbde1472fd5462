/*
 * Callback receiving post-login PosData, or null on failed fetch or stop.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.pos.PosData;

public interface PostLoginPosDataObtainListener {

    public void onDataLoaded(PosData data);
}
