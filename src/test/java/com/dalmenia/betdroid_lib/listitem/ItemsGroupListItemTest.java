package com.dalmenia.betdroid_lib.listitem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalmenia.betdroid_lib.adapters.GeneralListAdapter;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.Tournament;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** A sport's tournaments in a list, a long group collapsed behind its more button. */
@RunWith(RobolectricTestRunner.class)
public class ItemsGroupListItemTest {

    @Test
    public void scrollingACollapsedGroupIntoViewLeavesTheListWhereTheUserScrolled() {
        // A finger scrolls the list, so the screen is in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentDescMS2BetSearch search = new ContentDescMS2BetSearch();
        search.setSportId(4L);
        List<Tournament> tournaments = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            tournaments.add(new Tournament(i, "League " + i, i));
        }
        List<GeneralListItem> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add(new TournamentListItem(new Tournament(100 + i, "Cup " + i, 1), search.clone()));
        }
        rows.add(20, ItemsGroupListItem.createFor(4L, tournaments, search));
        ListView list = new ListView(activity);
        GeneralListAdapter adapter = new GeneralListAdapter(activity);
        adapter.updateData(rows);
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 50 && list.getLastVisiblePosition() < 20; i++) {
            list.scrollListBy(100);
        }
        int firstVisible = list.getFirstVisiblePosition();
        // The next layout pass, as a row whose content changes asks for one.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(firstVisible, list.getFirstVisiblePosition());
    }
}
