/*
 * Fetches the standings of one contest pool and flattens them into a single list of
 * PoolResultsItem rows. GetStandings posts the pool id through NetWorkService. On a successful
 * HTTP response it keeps the parsed GetStandings body, rebuilds poolResultsItems through
 * handleResponse, and only then notifies the caller. getPoolResultsItems and getPoolStatus read
 * the state left by the last successful call, so they are meaningful only after GetStandings has
 * reported success. jsonResponse holds a sample standings body that getRefernceModel parses with
 * Gson.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Place;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsEntry;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ContestPoolViewModel {
    /**
     * Public and mutable. handleResponse clears and refills this list in place, so callers holding
     * the reference from getPoolResultsItems see each rebuild, and the list must support clear and
     * add.
     */
    public List<PoolResultsItem> poolResultsItems = new ArrayList<>();


    /**
     * Sent as ContestPoolId in every standings request; fixed at construction.
     */
    private long contestPoolId;

    public ContestPoolViewModel(long contestPoolId) {
        this.contestPoolId = contestPoolId;
    }


    /**
     * Rebuilds the flat row list from a standings body. Each place contributes one row per entry,
     * flagged when the entry's IdPlayer equals the logged-in player's id. When MoreCount is
     * positive, one summary row holding the place number and MoreCount follows. For a body shaped
     * like jsonResponse: place 1 gives five entry rows plus a summary for 3, and place 9 gives
     * five plus a summary for 1. Places 15 and 16 give one row each with no summary, and place 17
     * gives five plus a summary for 15, twenty rows in all.
     */
    private void handleResponse(GetStandings getStandings) {
        // Clearing first makes each call replace the previous standings instead of appending to
        // them. getPlaces must be non-null, and an empty places list leaves the list empty.
        poolResultsItems.clear();
        if (getStandings.getPlaces().size() > 0) {
            List<Place> places = getStandings.getPlaces();

            for (Place place : places) {
                // A place with no entries is skipped entirely, including its MoreCount, so a
                // summary row never appears without entry rows above it.
                if (place.getEntries().size() > 0) {

                    for (PoolResultsEntry entry : place.getEntries()) {
                                                // The current player's id is read from the login
                                                // response for every entry and narrowed with
                                                // intValue before the == comparison with IdPlayer.
                                                // This chain needs a login response with a player
                                                // already in place.
                                                poolResultsItems.add(new PoolResultsItem(entry,entry.getIdPlayer() == SingleInitConfig.instance().getPlayerLoginResponse().getPlayer().getId().intValue()));
                    }
                    // Only a positive MoreCount adds a summary row; zero or a negative count adds
                    // nothing.
                    if (place.getMoreCount() > 0)
                        poolResultsItems.add(new PoolResultsItem(place.getPlace(), place.getMoreCount()));
                }
            }
        }
    }

    /**
     * Last parsed body, assigned only on a successful HTTP response and read by getPoolStatus; it
     * stays null until then.
     */
    private GetStandings getStandings;

    /**
     * Requests standings for this pool and reports the outcome to the given callback. A successful
     * HTTP response updates getStandings and poolResultsItems before the caller's onSuccess runs,
     * so the caller can read the new rows at once. A non-successful status calls onFailure with an
     * empty string, and a transport failure forwards the service's message unchanged; both failure
     * paths leave the previous state untouched.
     */
    public void GetStandings(final NetWorkCallBacks netWorkCallBacks) {
        JsonObject jsonObject = new JsonObject();
        // The request body is a JSON object with the single property ContestPoolId, for example
        // {"ContestPoolId":14}.
        jsonObject.addProperty("ContestPoolId",contestPoolId);
        NetWorkService.getInstance(BetdroidApplication.instance()).GetStandings(jsonObject, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                if (response.isSuccessful()) {
                    // The cast takes the body as a GetStandings. A null body makes handleResponse
                    // throw when it reads the places, and the caller's onSuccess is then not
                    // reached.
                    getStandings = (GetStandings) response.body();
                    handleResponse(getStandings);
                    // Forwards the raw Response, not the parsed rows; callers read the rows
                    // through getPoolResultsItems.
                    netWorkCallBacks.onSuccess(response);
                } else {
                    // Retrofit treats any status outside 2xx as unsuccessful. The error body is
                    // not inspected, and an empty message is passed on.
                    netWorkCallBacks.onFailure("");
                }
            }

            @Override
            public void onFailure(Object message) {
                netWorkCallBacks.onFailure(message);
            }
        });
    }


    /**
     * Parses the embedded jsonResponse sample into a GetStandings with a new Gson instance on each
     * call.
     */
    private GetStandings getRefernceModel() {

        Gson gson = new Gson();
        String json = jsonResponse;
        return gson.fromJson(json, GetStandings.class);
    }
    /**
     * Sample standings body in the server's field layout: a Pool object with id, leg range, status
     * and type, and a Places array. Each place lists its entries with selection, win, loss, tie,
     * cancel counts and points, plus a MoreCount.
     */
    private static String jsonResponse = "{\n" +
            "\t\"Pool\": {\n" +
            "\t\t\"Id\": 14,\n" +
            "\t\t\"ContestId\": 14,\n" +
            "\t\t\"PoolDesc\": \"Mon\",\n" +
            "\t\t\"StartLeg\": 1,\n" +
            "\t\t\"EndLeg\": 1,\n" +
            "\t\t\"PoolStatus\": \"Official\",\n" +
            "\t\t\"PoolType\": \"HighPointRank\"\n" +
            "\t},\n" +
            "\t\"Places\": [{\n" +
            "\t\t\"Place\": 1,\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"EntryId\": 36,\n" +
            "\t\t\t\"EntryDesc\": \"4444444444-1\",\n" +
            "\t\t\t\"IdPlayer\": 465,\n" +
            "\t\t\t\"Place\": 1,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 2,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 22.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 49,\n" +
            "\t\t\t\"EntryDesc\": \"65029-1\",\n" +
            "\t\t\t\"IdPlayer\": 471,\n" +
            "\t\t\t\"Place\": 1,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 2,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 22.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 53,\n" +
            "\t\t\t\"EntryDesc\": \"65029-5\",\n" +
            "\t\t\t\"IdPlayer\": 471,\n" +
            "\t\t\t\"Place\": 1,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 2,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 22.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 57,\n" +
            "\t\t\t\"EntryDesc\": \"995571-1\",\n" +
            "\t\t\t\"IdPlayer\": 462,\n" +
            "\t\t\t\"Place\": 1,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 2,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 22.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 58,\n" +
            "\t\t\t\"EntryDesc\": \"929566-1\",\n" +
            "\t\t\t\"IdPlayer\": 487,\n" +
            "\t\t\t\"Place\": 1,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 2,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 22.0000\n" +
            "\t\t}],\n" +
            "\t\t\"MoreCount\": 3\n" +
            "\t}, {\n" +
            "\t\t\"Place\": 9,\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"EntryId\": 39,\n" +
            "\t\t\t\"EntryDesc\": \"44124-1\",\n" +
            "\t\t\t\"IdPlayer\": 466,\n" +
            "\t\t\t\"Place\": 9,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 1,\n" +
            "\t\t\t\"LossCount\": 1,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 20.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 63,\n" +
            "\t\t\t\"EntryDesc\": \"95710-1\",\n" +
            "\t\t\t\"IdPlayer\": 491,\n" +
            "\t\t\t\"Place\": 9,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 1,\n" +
            "\t\t\t\"LossCount\": 1,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 20.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 64,\n" +
            "\t\t\t\"EntryDesc\": \"95710-2\",\n" +
            "\t\t\t\"IdPlayer\": 491,\n" +
            "\t\t\t\"Place\": 9,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 1,\n" +
            "\t\t\t\"LossCount\": 1,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 20.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 65,\n" +
            "\t\t\t\"EntryDesc\": \"95710-3\",\n" +
            "\t\t\t\"IdPlayer\": 491,\n" +
            "\t\t\t\"Place\": 9,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 1,\n" +
            "\t\t\t\"LossCount\": 1,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 20.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 68,\n" +
            "\t\t\t\"EntryDesc\": \"970626-1\",\n" +
            "\t\t\t\"IdPlayer\": 501,\n" +
            "\t\t\t\"Place\": 9,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 1,\n" +
            "\t\t\t\"LossCount\": 1,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 20.0000\n" +
            "\t\t}],\n" +
            "\t\t\"MoreCount\": 1\n" +
            "\t}, {\n" +
            "\t\t\"Place\": 15,\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"EntryId\": 48,\n" +
            "\t\t\t\"EntryDesc\": \"87275-5\",\n" +
            "\t\t\t\"IdPlayer\": 470,\n" +
            "\t\t\t\"Place\": 15,\n" +
            "\t\t\t\"TieFlag\": false,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 2,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 1,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 18.0000\n" +
            "\t\t}],\n" +
            "\t\t\"MoreCount\": 0\n" +
            "\t}, {\n" +
            "\t\t\"Place\": 16,\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"EntryId\": 67,\n" +
            "\t\t\t\"EntryDesc\": \"95710-5\",\n" +
            "\t\t\t\"IdPlayer\": 491,\n" +
            "\t\t\t\"Place\": 16,\n" +
            "\t\t\t\"TieFlag\": false,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 3,\n" +
            "\t\t\t\"WinCount\": 3,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 0,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 9.0000\n" +
            "\t\t}],\n" +
            "\t\t\"MoreCount\": 0\n" +
            "\t}, {\n" +
            "\t\t\"Place\": 17,\n" +
            "\t\t\"Entries\": [{\n" +
            "\t\t\t\"EntryId\": 37,\n" +
            "\t\t\t\"EntryDesc\": \"4444444444-2\",\n" +
            "\t\t\t\"IdPlayer\": 465,\n" +
            "\t\t\t\"Place\": 17,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 0,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 0,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 0.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 38,\n" +
            "\t\t\t\"EntryDesc\": \"4444444444-3\",\n" +
            "\t\t\t\"IdPlayer\": 465,\n" +
            "\t\t\t\"Place\": 17,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 0,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 0,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 0.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 40,\n" +
            "\t\t\t\"EntryDesc\": \"44124-2\",\n" +
            "\t\t\t\"IdPlayer\": 466,\n" +
            "\t\t\t\"Place\": 17,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 0,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 0,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 0.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 41,\n" +
            "\t\t\t\"EntryDesc\": \"44124-3\",\n" +
            "\t\t\t\"IdPlayer\": 466,\n" +
            "\t\t\t\"Place\": 17,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 0,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 0,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 0.0000\n" +
            "\t\t}, {\n" +
            "\t\t\t\"EntryId\": 42,\n" +
            "\t\t\t\"EntryDesc\": \"44124-4\",\n" +
            "\t\t\t\"IdPlayer\": 466,\n" +
            "\t\t\t\"Place\": 17,\n" +
            "\t\t\t\"TieFlag\": true,\n" +
            "\t\t\t\"TieBreakerScore\": null,\n" +
            "\t\t\t\"SelCount\": 0,\n" +
            "\t\t\t\"WinCount\": 0,\n" +
            "\t\t\t\"LossCount\": 0,\n" +
            "\t\t\t\"TieCount\": 0,\n" +
            "\t\t\t\"CancelCount\": 0,\n" +
            "\t\t\t\"MandCount\": 0,\n" +
            "\t\t\t\"Points\": 0.0000\n" +
            "\t\t}],\n" +
            "\t\t\"MoreCount\": 15\n" +
            "\t}]\n" +
            "}";

    /**
     * Returns the live list, not a copy, so its contents change on the next successful
     * GetStandings.
     */
    public List<PoolResultsItem> getPoolResultsItems() {
        return poolResultsItems;
    }

    /**
     * Translates the stored pool status into display text: Published gives "Unofficial" and
     * Official gives "Official". Pending, TieBreakerRequired and Graded give "In progress". Needs
     * a prior successful GetStandings, since getStandings starts null.
     */
    public String getPoolStatus() {
        // valueOf is exact and case-sensitive, so a status string that is not one of the
        // ContestPoolStatus names throws IllegalArgumentException instead of falling to default.
        switch (ContestPoolStatus.valueOf(getStandings.getPool().getPoolStatus())) {
            case Published:
                return "Unofficial";
            case Official:
                return "Official";
            default:
                return "In progress";
        }
    }

    /**
     * Replaces the list reference; the next handleResponse clears and refills whatever list was
     * passed here.
     */
    public void setPoolResultsItems(List<PoolResultsItem> poolResultsItems) {
        this.poolResultsItems = poolResultsItems;
    }
}
