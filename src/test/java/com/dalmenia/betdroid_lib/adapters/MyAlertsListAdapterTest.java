package com.dalmenia.betdroid_lib.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.live_alerts.MyAlert;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.live_alerts.ui.MyAlertsDataAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAlertsListAdapterTest {

    final List<String> removed = new ArrayList<>();

    final MyAlertsComponent.MyAlertsDelegate delegate = new MyAlertsComponent.MyAlertsDelegate() {
        public LinkedHashMap<MyAlert, List<MyAlert>> getMyAlerts() { return new LinkedHashMap<>(); }
        public List<String> getLevels() { return List.of(); }
        public void showAlertContent(MyAlert alert) { }
        public void removeAlert(MyAlert alert) { }
        public void removeAlertContent(String level, MyAlert element, List<Long> children) { removed.add(level + ":" + children); }
        public void openFragment() { }
        public void closeFragment() { }
        public boolean showPreviousAlertContent() { return false; }
    };

    static MyAlert league(long id, String name, String sport, int count) {
        MyAlert alert = new MyAlert(id, name, count);
        alert.setSportName(sport);
        alert.setType("leagueid");
        return alert;
    }

    static String label(View row) {
        return ((TextView) row.findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void leagueAlertsAreListedUnderTheirSportsByNameAndARemovedRowIsPassedOn() {
        MyAlert all = new MyAlert(0, "All", 3);
        List<MyAlert> alerts = new ArrayList<>(List.of(league(1, "Bundesliga", "Football", 2),
                league(2, "ATP Vienna", "Tennis", 0), league(3, "Austrian Cup", "Football", 1)));
        MyAlertsDataAdapter data = new MyAlertsDataAdapter(BetdroidApplication.instance(), delegate, "leagueid", all, alerts);
        MyAlertsListAdapter rows = (MyAlertsListAdapter) data.getListAdapter(BetdroidApplication.instance());
        rows.notifyDataSetChanged();
        ListView list = new ListView(BetdroidApplication.instance());

        List<Integer> kinds = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            kinds.add(rows.getItemViewType(i));
        }
        assertEquals("header, two football leagues, header, tennis", List.of(0, 1, 1, 0, 1), kinds);
        assertEquals("Austrian Cup", label(rows.getView(1, null, list)));
        assertEquals("Bundesliga", label(rows.getView(2, null, list)));
        assertEquals("ATP Vienna", label(rows.getView(4, null, list)));
        assertTrue(rows.isEnabled(1));
        assertFalse("an alert with nothing in it cannot be opened", rows.isEnabled(4));

        rows.onItemContainerRemoved(2);

        assertEquals(List.of("leagueid:[1]"), removed);
        assertEquals(2, all.getContentCount());
        assertEquals(2, alerts.size());
    }

    @Test
    public void afterAClearAllNewAlertsAreOnlyClearedAfterConfirmingAgain() {
        MyAlertsDataAdapter data = new MyAlertsDataAdapter(BetdroidApplication.instance(), delegate, "leagueid", new MyAlert(0, "All", 2),
                new ArrayList<>(List.of(league(1, "Bundesliga", "Football", 2), league(3, "Austrian Cup", "Football", 1))));
        MyAlertsListAdapter rows = (MyAlertsListAdapter) data.getListAdapter(BetdroidApplication.instance());
        rows.notifyDataSetChanged();
        View clear = rows.getFooterView().findViewById(R.id.betslip_clear_button);
        clear.performClick();
        rows.getFooterView().findViewById(R.id.betslip_clear_confirm_button).performClick();
        assertEquals(0, rows.getRemovableCount());

        List<MyAlert> later = new ArrayList<>(List.of(league(2, "ATP Vienna", "Tennis", 1), league(4, "WTA Linz", "Tennis", 1)));
        data.updateContentData("leagueid", later);
        clear.performClick();

        assertEquals("one tap on clear only asks for confirmation", 2, rows.getRemovableCount());
    }
}
