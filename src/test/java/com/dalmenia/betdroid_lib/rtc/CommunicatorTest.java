package com.dalmenia.betdroid_lib.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunicatorTest {

    final List<String> ready = new ArrayList<>();

    final Communicator.Listener listener = new Communicator.Listener() {
        @Override
        public void onCommunicatorReady(Communicator communicator) {
            ready.add(communicator.getKey());
        }

        @Override
        public void onCloseTutorial(Communicator communicator) {
        }
    };

    @Test
    public void aTooltipsProgressIsKeptAcrossStartsAndAResolvedOneStaysResolved() throws Exception {
        Communicator counting = new FavoritesAndLACommunicator(listener);
        counting.parse("{\"communicator\":\"FavoritesAndLACommunicator\",\"state\":6,"
                + "\"rules\":[\"{\\\"rule\\\":\\\"EventFragmentCountRule\\\",\\\"current_value\\\":1}\"]}");

        JSONObject saved = new JSONObject(counting.toString());
        assertEquals("a tooltip showing when the app stopped is offered again", Communicator.ACTUAL, saved.getInt("state"));
        assertEquals("{\"rule\":\"EventFragmentCountRule\",\"current_value\":1}", saved.getJSONArray("rules").getString(0));

        Communicator resolved = new FavoritesAndLACommunicator(listener);
        resolved.parse("{\"communicator\":\"FavoritesAndLACommunicator\",\"state\":5,"
                + "\"rules\":[\"{\\\"rule\\\":\\\"EventFragmentCountRule\\\",\\\"current_value\\\":1}\"]}");
        assertTrue(resolved.resolved());
        resolved.start(null);
        assertEquals(Communicator.RESOLVED_CONFIRMED, resolved.getState());
        assertFalse(new JSONObject(resolved.toString()).has("rules"));
        assertTrue(ready.isEmpty());
    }
}
