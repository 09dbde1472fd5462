package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nativescreens.NativeBackend;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class ContestActivityTest {

    private NativeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = NativeBackend.start();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** As the page's contest message opens it (NevadaCcbHandler.openContents), then My Entries. */
    private ContestMyEntriesFragment openMyEntries() {
        ContestActivity activity = Robolectric.buildActivity(ContestActivity.class,
                new Intent(BetdroidApplication.instance(), ContestActivity.class)).setup().get();
        activity.findViewById(R.id.contest_my_entries).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_contest_container_view);
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ContestMyEntriesFragment);
        Fragment entries = host.getChildFragmentManager().getPrimaryNavigationFragment();
        backend.request("/api/contest/GetActiveEntries");
        return (ContestMyEntriesFragment) entries;
    }

    @Test
    public void myEntriesListsTheActiveEntriesWithTheirPickStatus() {
        backend.reply("/api/contest/GetActiveEntries", 200, "{\"EntryGroups\":["
                + "{\"ContestId\":17,\"ContestName\":\"Weekly\",\"CurrentLeg\":{\"Leg\":2,\"LegDesc\":\"WEEK2\","
                + "\"LegStatus\":\"Active\",\"PickCutoff\":\"2030-09-25T22:59:24Z\",\"NumPicks\":3},\"Entries\":["
                + "{\"Id\":101,\"EntrySeq\":1,\"WagerFormat\":\"MultiWager\",\"ExistingCurrentLegWagers\":0},"
                + "{\"Id\":102,\"EntrySeq\":2,\"WagerFormat\":\"MultiWager\",\"ExistingCurrentLegWagers\":2},"
                + "{\"Id\":103,\"EntrySeq\":3,\"WagerFormat\":\"MultiWager\",\"ExistingCurrentLegWagers\":3}]},"
                + "{\"ContestId\":18,\"ContestName\":\"Survivor\",\"CurrentLeg\":{\"Leg\":1,\"LegDesc\":\"WEEK1\","
                + "\"LegStatus\":\"ActiveClosed\",\"NumPicks\":2},\"Entries\":["
                + "{\"Id\":104,\"EntrySeq\":1,\"WagerFormat\":\"SingleWager\",\"ExistingCurrentLegWagers\":1}]},"
                + "{\"ContestId\":19,\"ContestName\":\"Finals\",\"Entries\":[]}]}");
        ContestMyEntriesFragment entries = openMyEntries();
        await(() -> entries.contestMyEntriesAdapter != null);
        ContestMyEntriesAdapter adapter = entries.contestMyEntriesAdapter;
        assertEquals(View.VISIBLE, entries.requireView().findViewById(R.id.expandable_ListView).getVisibility());
        assertEquals(3, adapter.getGroupCount());

        ContestEntryGroupItem weekly = (ContestEntryGroupItem) adapter.getGroup(0);
        assertEquals("Weekly", weekly.getContestName());
        assertEquals("Current leg:WEEK2", weekly.getCurrentLegDesc());
        assertTrue(weekly.getCurrentLegStatus().startsWith("Pick cutoff "));
        assertTrue(weekly.isHasPicksNeededWarnings());
        ContestEntryItem first = (ContestEntryItem) adapter.getChild(0, 0);
        assertEquals(101, first.getEntryId());
        assertEquals("Entry #1", first.getEntryName());
        assertEquals("No picks submitted", first.getEntryPickStatus());
        assertTrue(first.isPicksNeededWarning());
        ContestEntryItem second = (ContestEntryItem) adapter.getChild(0, 1);
        assertEquals("2 picks submitted 1 remaining", second.getEntryPickStatus());
        assertTrue(second.isPicksNeededWarning());
        ContestEntryItem third = (ContestEntryItem) adapter.getChild(0, 2);
        assertEquals("All picks submitted", third.getEntryPickStatus());
        assertFalse(third.isPicksNeededWarning());
        assertTrue("a later leg can be picked", third.isCanSelect());

        ContestEntryGroupItem survivor = (ContestEntryGroupItem) adapter.getGroup(1);
        assertEquals("Picks closed", survivor.getCurrentLegStatus());
        assertFalse(survivor.isHasPicksNeededWarnings());
        ContestEntryItem single = (ContestEntryItem) adapter.getChild(1, 0);
        assertEquals("All picks submitted", single.getEntryPickStatus());
        assertFalse("the first leg once open cannot be picked again", single.isCanSelect());

        ContestEntryGroupItem finals = (ContestEntryGroupItem) adapter.getGroup(2);
        assertEquals("Contest not yet started", finals.getCurrentLegDesc());
        assertEquals(0, adapter.getChildrenCount(2));
    }

    @Test
    public void theOpenLegOfAnEntryOpensItsPickSlip() {
        backend.reply("/api/contest/GetActiveEntries", 200, "{\"EntryGroups\":[{\"ContestId\":17,\"ContestName\":\"Weekly\","
                + "\"CurrentLeg\":{\"Leg\":2,\"LegDesc\":\"WEEK2\",\"LegStatus\":\"Active\",\"NumPicks\":3},\"Entries\":["
                + "{\"Id\":101,\"EntrySeq\":1,\"WagerFormat\":\"MultiWager\",\"ExistingCurrentLegWagers\":0}]}]}");
        backend.reply("/api/contest/GetEntryDetails", 200, "{\"Contest\":{\"Id\":17,\"Name\":\"Weekly\",\"ContestType\":\"Sports\"},"
                + "\"CurrentLeg\":{\"ContestId\":17,\"Leg\":2,\"LegDesc\":\"WEEK2\",\"LegStatus\":\"Active\",\"NumPicks\":3},"
                + "\"PreviousLegs\":[{\"ContestId\":17,\"Leg\":1,\"LegDesc\":\"WEEK1\",\"LegStatus\":\"Graded\",\"NumPicks\":3}],"
                + "\"Wagers\":[]}");
        ContestMyEntriesFragment entries = openMyEntries();
        await(() -> entries.contestMyEntriesAdapter != null);
        ExpandableListView list = entries.requireView().findViewById(R.id.expandable_ListView);
        tapRow(list, 0);
        tapRow(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)));

        NavHostFragment host = (NavHostFragment) entries.getParentFragment();
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ContestEntryDetailsFragment);
        RecyclerView legs = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.entry_details_recyclerView);
        await(() -> legs.getChildCount() == 2);
        legs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a graded leg takes no picks",
                host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ContestEntryDetailsFragment);

        legs.getChildAt(1).performClick();
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ContestPaySlipFragment);
        JsonObject slip = JsonParser.parseString(backend.request("/api/contest/GetSportsPlaySlip").body).getAsJsonObject();
        assertEquals(101, slip.get("EntryId").getAsLong());
        assertEquals(2, slip.get("Leg").getAsLong());
    }

    private static void tapRow(ExpandableListView list, int position) {
        await(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    @Test
    public void withoutActiveEntriesTheNoDataTextIsShown() {
        backend.reply("/api/contest/GetActiveEntries", 200, "{\"EntryGroups\":[]}");
        ContestMyEntriesFragment entries = openMyEntries();
        View noData = entries.requireView().findViewById(R.id.contest_my_entries_no_data);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, entries.requireView().findViewById(R.id.expandable_ListView).getVisibility());
    }

    @Test
    public void aLostSessionSendsThePlayerHomeAndOtherFaultsShowTheirMessage() {
        List<Object> reasons = new ArrayList<>();
        LocalBroadcastManager.getInstance(BetdroidApplication.instance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reasons.add(intent.getSerializableExtra("ExceptionType"));
            }
        }, new IntentFilter("NEVADA_API_FAULT_EXCEPTION_HANLDER"));

        backend.reply("/api/contest/GetActiveEntries", 401,
                "{\"ExceptionType\":\"ApiFaultException2\",\"Reason\":\"InvalidPlayerSession\",\"Message\":\"expired\"}");
        openMyEntries();
        await(() -> !reasons.isEmpty());
        assertEquals(List.of(ApiFaultReason.InvalidPlayerSession), reasons);

        backend.reply("/api/contest/GetActiveEntries", 400,
                "{\"ExceptionType\":\"ApiFaultException2\",\"Reason\":\"ContestLegClosed\",\"Message\":\"The leg is closed.\"}");
        openMyEntries();
        await(() -> "The leg is closed.".equals(NativeBackend.alertMessage()));
        assertEquals(1, reasons.size());
    }
}
