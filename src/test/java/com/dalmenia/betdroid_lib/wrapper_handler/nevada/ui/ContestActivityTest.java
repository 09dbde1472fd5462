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
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetActiveEntries;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Wager;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.google.gson.Gson;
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
import retrofit2.Response;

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
    public void aLegStatusInAnotherLetterCaseShowsItsStatus() {
        backend.reply("/api/contest/GetActiveEntries", 200, "{\"EntryGroups\":[{\"ContestId\":18,\"ContestName\":\"Survivor\","
                + "\"CurrentLeg\":{\"Leg\":1,\"LegDesc\":\"WEEK1\",\"LegStatus\":\"activeClosed\",\"NumPicks\":2},\"Entries\":[]}]}");
        ContestMyEntriesFragment entries = openMyEntries();
        await(() -> entries.contestMyEntriesAdapter != null);
        assertEquals("Picks closed", ((ContestEntryGroupItem) entries.contestMyEntriesAdapter.getGroup(0)).getCurrentLegStatus());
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
    public void theResponseServiceHandsTheActiveEntriesToItsCallerOnceTheyArrive() {
        backend.reply("/api/contest/GetActiveEntries", 200, "{\"EntryGroups\":[{\"ContestId\":17,\"ContestName\":\"Weekly\"}]}");
        ResponseHanlderService service = ResponseHanlderService.getInstance(Robolectric.buildActivity(ContestActivity.class,
                new Intent(BetdroidApplication.instance(), ContestActivity.class)).setup().get());
        service.initNetWorkService(false);
        List<Object> received = new ArrayList<>();
        service.GetActiveEntries(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                received.add(response.body());
            }

            @Override
            public void onFailure(Object error) {
                received.add(error);
            }
        });
        await(() -> !received.isEmpty());
        assertEquals("Weekly", ((GetActiveEntries) received.get(0)).getEntryGroups().get(0).getContestName());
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

    private static NavHostFragment contests() {
        ContestActivity activity = Robolectric.buildActivity(ContestActivity.class,
                new Intent(BetdroidApplication.instance(), ContestActivity.class)).setup().get();
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_contest_container_view);
    }

    private static Fragment screen(NavHostFragment host, Class<? extends Fragment> screen) {
        await(() -> screen.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment()));
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void standingsListThePoolsOfEachContestAndAPoolOpensItsResults() {
        SingleInitConfig.instance().setPlayerLoginResponse(
                new Gson().fromJson("{\"Player\":{\"Id\":7}}", PlayerLoginBaseResponse.class));
        backend.reply("/api/contest/GetStandingsList", 200, "{\"Contests\":[{\"Id\":4,\"Name\":\"Free Contest\"},"
                + "{\"Id\":9,\"Name\":\"Weekly\"}],\"Pools\":[{\"Id\":3,\"ContestId\":4,\"PoolDesc\":\"Pool1\"},"
                + "{\"Id\":10,\"ContestId\":9,\"PoolDesc\":\"Week pool\"},{\"Id\":11,\"ContestId\":9,\"PoolDesc\":\"Season pool\"}]}");
        backend.reply("/api/contest/GetStandings", 200, "{\"Pool\":{\"Id\":11,\"PoolStatus\":\"Published\"},\"Places\":["
                + "{\"Place\":1,\"Entries\":[{\"EntryId\":36,\"EntryDesc\":\"4444-1\",\"IdPlayer\":465,\"Place\":1,\"Points\":22.0},"
                + "{\"EntryId\":49,\"EntryDesc\":\"65029-1\",\"IdPlayer\":7,\"Place\":1,\"Points\":22.0}],\"MoreCount\":3}]}");
        NavHostFragment host = contests();
        host.requireActivity().findViewById(R.id.contest_standing_and_results).performClick();
        ContestStandingResultsFragment standings = (ContestStandingResultsFragment) screen(host, ContestStandingResultsFragment.class);
        await(() -> standings.contestStandingResultsAdapter != null);
        ExpandableListView list = standings.requireView().findViewById(R.id.contest_standing_results_list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Free Contest", text(list.getChildAt(0), R.id.contest_standing_results_header_title));
        assertEquals("Weekly", text(list.getChildAt(1), R.id.contest_standing_results_header_title));
        assertEquals("Week pool", text(list.getChildAt(2), R.id.contest_standing_results_child_title));
        View season = list.getChildAt(3);
        assertEquals("Season pool", text(season, R.id.contest_standing_results_child_title));
        list.performItemClick(season, 3, 0);

        Fragment results = screen(host, ContestPoolResultsFragment.class);
        JsonObject body = JsonParser.parseString(backend.request("/api/contest/GetStandings").body).getAsJsonObject();
        assertEquals(11, body.get("ContestPoolId").getAsInt());
        View view = results.requireView();
        await(() -> "Status: Unofficial".equals(text(view, R.id.contest_pool_results_description1)));
        assertEquals("Weekly", text(view, R.id.contest_pool_results_title));
        assertEquals("Season pool", text(view, R.id.contest_pool_results_description));
        assertEquals("two entries and the row of the three more", 3,
                ((RecyclerView) view.findViewById(R.id.contest_pool_results_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void confirmedPicksAreSubmittedAndShownAsTheServerTookThem() {
        NativeBackend.configSettings("{\"MobileService.App.DisableLocation\":\"true\","
                + "\"MobileService.App.LocationValidationPrecedence\":\"GPS\"}");
        String wager = "{\"ContestId\":17,\"EntryId\":101,\"Leg\":2,\"ContestType\":\"Sports\",\"Details\":["
                + "{\"GameNumber\":501,\"Play\":\"Visitor\",\"Description\":\"Team A +3\"},"
                + "{\"GameNumber\":502,\"Play\":\"Home\",\"Description\":\"Team D -7\"}]}";
        backend.reply("/api/contest/SubmitSportsBet", 200, "{\"ETSN\":\"1234-5678\",\"Wager\":{\"Id\":900,\"EntryId\":101,\"Details\":["
                + "{\"GameNumber\":501,\"Play\":\"Visitor\",\"Description\":\"Team A +3\"}]}}");
        NavHostFragment host = contests();
        // What the pay slip hands on once CreateSportsBet has answered.
        Bundle args = new Bundle();
        args.putString("CONTEST_NAME", "Weekly");
        args.putParcelable("CONTEST_LEG", new Gson().fromJson("{\"ContestId\":17,\"Leg\":2,\"LegDesc\":\"WEEK2\"}", Leg.class));
        args.putLong("ENTRY_SEQ", 1);
        args.putParcelable("WAGER", new Gson().fromJson(wager, Wager.class));
        host.getNavController().navigate(R.id.contestConfirmPicksFragment, args);
        Fragment confirm = screen(host, ContestConfirmPicksFragment.class);
        confirm.requireView().findViewById(R.id.contest_submit_OK_button).performClick();

        JsonObject body = JsonParser.parseString(backend.request("/api/contest/SubmitSportsBet").body).getAsJsonObject();
        JsonObject sent = body.getAsJsonObject("Wager");
        assertEquals(101, sent.get("EntryId").getAsInt());
        assertEquals(2, sent.getAsJsonArray("Details").size());
        assertEquals(502, sent.getAsJsonArray("Details").get(1).getAsJsonObject().get("GameNumber").getAsInt());
        View view = screen(host, ContestSubmitPicksFragment.class).requireView();
        assertEquals("Weekly", text(view, R.id.contest_confirm_picks_contest_value));
        assertEquals("Entry #1", text(view, R.id.contest_confirm_picks_entry_value));
        assertEquals("WEEK2", text(view, R.id.contest_confirm_picks_leg_value));
        assertEquals("the picks the server took", 1,
                ((RecyclerView) view.findViewById(R.id.contest_confirm_picks_recyclerView)).getAdapter().getItemCount());
    }
}
