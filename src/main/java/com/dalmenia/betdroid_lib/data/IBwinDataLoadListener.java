/*
 * Callback pair around one content load: a start notice, then the loaded info with its request
 * outcome.
 */
package com.dalmenia.betdroid_lib.data;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;

public interface IBwinDataLoadListener {

    void onStartContentLoad();
    void onEndContentLoad(Info data, PeriodicalDataLoadTask.RequestResult requestResult);
}
