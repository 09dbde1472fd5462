/*
 * Groups a standings payload's pools under their contests for display, and can build a sample
 * payload from an embedded JSON string using Gson. getDisplayStandingsList pairs each contest with
 * the pools whose contest id equals its id. It keeps the order in which both lists arrive, stores
 * the groups in the public contestPool field and also returns them. getRefernceModel parses
 * jsonResponse into the same GetStandingsList type, so its output can be passed straight into
 * getDisplayStandingsList.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Contest;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestPool;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandingsList;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Pool;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VMStandingsAndResults {

    private GetStandingsList results;

    /**
     * Replaced by a new list on each getDisplayStandingsList call, so a caller still holding the
     * old reference keeps the earlier groups.
     */
    public List<ContestPool>  contestPool = new ArrayList<>();

    /**
     * Scans every pool for every contest, so the cost is contests times pools. A pool whose
     * ContestId matches no contest is dropped. A contest with no pools still gets an entry with an
     * empty list. With the sample payload, contest 4 gets pool 3, 9 gets 10, 14 gets 14 and 20
     * gets 19.
     */
    public List<ContestPool> getDisplayStandingsList(GetStandingsList standingsList) {
        List<Contest> list = standingsList.getContests();
        List<Pool> pools = standingsList.getPools();
        contestPool = new ArrayList<>();

        for (Contest contest : list) {
            List<Pool> subPools = new ArrayList<>();
            for (Pool pool : pools) {
                // Pools keep the order of the pools list within each contest, and one pool can
                // join several entries if contests repeat an id.
                if (contest.getId() == pool.getContestId()) {
                    subPools.add(pool);
                }
            }
             // Appends to the contestPool field, which is replaced by a fresh list at the start of
             // each call, so each contest appears once.
             contestPool.add(new ContestPool(contest.getName(), subPools));
        }

    return contestPool;
    }

    public void GetStandingsList() {

    }

    /**
     * Sample payload with four contests (ids 4, 9, 14, 20), each linked to exactly one pool
     * through that pool's ContestId.
     */
    private static String jsonResponse = "{\n" +
            "\t\"Contests\": [{\n" +
            "\t\t\"Id\": 4,\n" +
            "\t\t\"Name\": \"Free Contest\",\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"Status\": \"Active\",\n" +
            "\t\t\"AllowEposPicks\": false,\n" +
            "\t\t\"AllowAwPicks\": false\n" +
            "\t}, {\n" +
            "\t\t\"Id\": 9,\n" +
            "\t\t\"Name\": \"sample contest\",\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"Status\": \"Active\",\n" +
            "\t\t\"AllowEposPicks\": false,\n" +
            "\t\t\"AllowAwPicks\": false\n" +
            "\t}, {\n" +
            "\t\t\"Id\": 14,\n" +
            "\t\t\"Name\": \"Monarch\",\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"Status\": \"Active\",\n" +
            "\t\t\"AllowEposPicks\": false,\n" +
            "\t\t\"AllowAwPicks\": false\n" +
            "\t}, {\n" +
            "\t\t\"Id\": 20,\n" +
            "\t\t\"Name\": \"TESTCONTEST\",\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"Status\": \"Active\",\n" +
            "\t\t\"AllowEposPicks\": false,\n" +
            "\t\t\"AllowAwPicks\": false\n" +
            "\t}],\n" +
            "\t\"Pools\": [{\n" +
            "\t\t\"Id\": 3,\n" +
            "\t\t\"ContestId\": 4,\n" +
            "\t\t\"PoolDesc\": \"Pool1\",\n" +
            "\t\t\"StartLeg\": 1,\n" +
            "\t\t\"EndLeg\": 1,\n" +
            "\t\t\"PoolStatus\": \"Pending\",\n" +
            "\t\t\"PoolType\": \"HighPointRank\"\n" +
            "\t}, {\n" +
            "\t\t\"Id\": 10,\n" +
            "\t\t\"ContestId\": 9,\n" +
            "\t\t\"PoolDesc\": \"sample test pool\",\n" +
            "\t\t\"StartLeg\": 1,\n" +
            "\t\t\"EndLeg\": 2,\n" +
            "\t\t\"PoolStatus\": \"Published\",\n" +
            "\t\t\"PoolType\": \"PickAll\"\n" +
            "\t}, {\n" +
            "\t\t\"Id\": 14,\n" +
            "\t\t\"ContestId\": 14,\n" +
            "\t\t\"PoolDesc\": \"Mon\",\n" +
            "\t\t\"StartLeg\": 1,\n" +
            "\t\t\"EndLeg\": 1,\n" +
            "\t\t\"PoolStatus\": \"Official\",\n" +
            "\t\t\"PoolType\": \"HighPointRank\"\n" +
            "\t}, {\n" +
            "\t\t\"Id\": 19,\n" +
            "\t\t\"ContestId\": 20,\n" +
            "\t\t\"PoolDesc\": \"POOL1\",\n" +
            "\t\t\"StartLeg\": 1,\n" +
            "\t\t\"EndLeg\": 2,\n" +
            "\t\t\"PoolStatus\": \"Pending\",\n" +
            "\t\t\"PoolType\": \"HighPointRank\"\n" +
            "\t}]\n" +
            "}";


    /**
     * Builds a new Gson and a new model on each call, so callers never share one parsed instance.
     */
    public GetStandingsList getRefernceModel() {
        return new Gson().fromJson(jsonResponse, GetStandingsList.class);
    }
}
