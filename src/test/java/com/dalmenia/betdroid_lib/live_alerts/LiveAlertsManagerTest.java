package com.dalmenia.betdroid_lib.live_alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams.SubscriptionAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveAlertsManagerTest {

    static LiveAlertSubscriptionParams row(SubscriptionAction action, long leagueId, Long eventId) {
        return new LiveAlertSubscriptionParams(4L, action, leagueId, eventId, List.of(11));
    }

    @Test
    public void aLeagueSubscriptionCoversItsEventsExceptOnesUnsubscribedOneByOne() {
        LiveAlertsManager manager = LiveAlertsManager.instance();
        List<String> changes = new ArrayList<>();
        manager.registerAlertsChangedListener(() -> changes.add("changed"));
        manager.updateLiveAlerts(new ArrayList<>(List.of(row(SubscriptionAction.subscription, 70, null))));
        assertEquals(List.of("changed"), changes);

        assertTrue(manager.isEventSubscribed(70L, null, 1001L, null));
        assertFalse(manager.isEventSubscribed(80L, null, 1001L, null));

        manager.addLiveAlertParams(row(SubscriptionAction.unsubscription, 70, 1002L));
        assertFalse("the unsubscribed event is excluded from its league", manager.isEventSubscribed(70L, null, 1002L, null));
        assertTrue(manager.isEventSubscribed(70L, null, 1001L, null));
        assertEquals(1, manager.getExcludedEventSubcriptions(70L, null).size());

        // unsubscribing the league replaces its row and keeps nothing for it
        manager.addLiveAlertParams(row(SubscriptionAction.unsubscription, 70, null));
        assertFalse(manager.isEventSubscribed(70L, null, 1001L, null));
        assertTrue(manager.getCustomizedEventSubcriptions(70L, null).isEmpty());

        manager.addLiveAlertParams(row(SubscriptionAction.subscription, 80, 2001L));
        assertTrue(manager.isEventSubscribed(80L, null, 2001L, null));
        assertFalse("only the event was subscribed, not its league", manager.isEventSubscribed(80L, null, 2002L, null));
    }

    @Test
    public void subscribingALeagueKeepsAnotherLeaguesSubscription() {
        LiveAlertsManager manager = LiveAlertsManager.instance();
        manager.updateLiveAlerts(new ArrayList<>(List.of(row(SubscriptionAction.subscription, 70, 0L))));

        manager.addLiveAlertParams(row(SubscriptionAction.subscription, 80, 0L));
        assertTrue(manager.isEventSubscribed(70L, null, 1001L, null));
        assertTrue(manager.isEventSubscribed(80L, null, 2001L, null));
    }
}
