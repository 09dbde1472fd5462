package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;

import java.util.List;

public class LiveAlertsInfo extends Info {

    public final List<LiveAlertSubscriptionParams> liveAlertSubscriptionData;

    public LiveAlertsInfo(List<LiveAlertSubscriptionParams> liveAlertsList) {
        this.liveAlertSubscriptionData = liveAlertsList;
    }
}
