/*
 * Request body for submitting a sports bet: an encrypted response string, a location address, a
 * Position and a wager, serialized by Gson under the key in each @SerializedName. The nested Wager
 * and Details classes form a slimmer request shape of the model Wager. Wager.getRequestWager
 * builds one from a model wager and keeps only each detail's id and wager id. The nested class is
 * also named Wager, so it hides the model type inside this file, and every reference to the model
 * class uses its full package name.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.request;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubmitSportsBetRequest
{

        @Expose
        @SerializedName("VelveTecEncryptedResponse")
        private String velveTecEncryptedResponse;

        @Expose
        @SerializedName("LocationAddress")
        private String locationAddress;

        @Expose
        @SerializedName("Position")
        private Position position;

        /**
         * Typed as the model Wager, not the nested Wager below, so Gson writes the model's fields
         * here, including its Detail list.
         */
        @Expose
        @SerializedName("Wager")
        private com.dalmenia.betdroid_lib.nativeNetwork.model.Wager wager;

        /**
         *
         * @return
         *     The velveTecEncryptedResponse
         */
        public String getVelveTecEncryptedResponse() {
                return velveTecEncryptedResponse;
        }

        /**
         *
         * @param velveTecEncryptedResponse
         *     The VelveTecEncryptedResponse
         */
        public void setVelveTecEncryptedResponse(String velveTecEncryptedResponse) {
                this.velveTecEncryptedResponse = velveTecEncryptedResponse;
        }

        /**
         *
         * @return
         *     The position
         */
        public Position getPosition() {
                return position;
        }

        /**
         *
         * @param position
         *     The Position
         */
        public void setPosition(Position position) {
                this.position = position;
        }

        /**
         *
         * @return
         *     The wager
         */
        public com.dalmenia.betdroid_lib.nativeNetwork.model.Wager getWager() {
                return wager;
        }

        /**
         *
         * @param wager
         *     The Wager
         */
        public void setWager(com.dalmenia.betdroid_lib.nativeNetwork.model.Wager wager) {
                this.wager = wager;
        }

        /**
         * Static nested class, so it can be created without an enclosing SubmitSportsBetRequest.
         * Its JSON keys match those of the model Wager, while each detail shrinks to the Details
         * form.
         */
        public static  class Wager {

                @Expose
                @SerializedName("ContestId")
                private long contestId;
                @Expose
                @SerializedName("ContestType")
                private String contestType;
                /**
                 * Starts as an empty ArrayList so getRequestWager can add to it at once;
                 * setDetails replaces the list object itself, not its contents.
                 */
                @Expose
                @SerializedName("Details")
                private List<Details> details = new ArrayList<>();
                @Expose
                @SerializedName("EntryId")
                private long entryId;
                @Expose
                @SerializedName("Id")
                private long id;
                @Expose
                @SerializedName("Leg")
                private long leg;

                /**
                 *
                 * @return
                 *     The contestId
                 */
                public long getContestId() {
                        return contestId;
                }

                /**
                 *
                 * @param contestId
                 *     The ContestId
                 */
                public void setContestId(long contestId) {
                        this.contestId = contestId;
                }

                /**
                 *
                 * @return
                 *     The contestType
                 */
                public String getContestType() {
                        return contestType;
                }

                /**
                 *
                 * @param contestType
                 *     The ContestType
                 */
                public void setContestType(String contestType) {
                        this.contestType = contestType;
                }

                /**
                 *
                 * @return
                 *     The details
                 */
                public List<Details> getDetails() {
                        return details;
                }

                /**
                 *
                 * @param details
                 *     The Details
                 */
                public void setDetails(List<Details> details) {
                        this.details = details;
                }

                /**
                 *
                 * @return
                 *     The entryId
                 */
                public long getEntryId() {
                        return entryId;
                }

                /**
                 *
                 * @param entryId
                 *     The EntryId
                 */
                public void setEntryId(long entryId) {
                        this.entryId = entryId;
                }

                /**
                 *
                 * @return
                 *     The id
                 */
                public long getId() {
                        return id;
                }

                /**
                 *
                 * @param id
                 *     The Id
                 */
                public void setId(long id) {
                        this.id = id;
                }

                /**
                 *
                 * @return
                 *     The leg
                 */
                public long getLeg() {
                        return leg;
                }

                /**
                 *
                 * @param leg
                 *     The Leg
                 */
                public void setLeg(long leg) {
                        this.leg = leg;
                }

                /**
                 * Copies the five scalar fields one to one, then appends one Details per model
                 * Detail in list order. The argument and its getDetails list must be non-null.
                 * Example: a model wager with id 3 whose details have ids 7 and 9, each with wager
                 * id 3, gives a request wager with id 3 and details [(7, 3), (9, 3)].
                 */
                public static Wager getRequestWager(com.dalmenia.betdroid_lib.nativeNetwork.model.Wager wager)
                {
                        Wager requestWager = new Wager();
                        requestWager.setId(wager.getId());
                        requestWager.setContestId(wager.getContestId());
                        requestWager.setContestType(wager.getContestType());
                        requestWager.setLeg(wager.getLeg());
                        requestWager.setEntryId(wager.getEntryId());

                        // No detail is filtered and duplicates are kept. Only id and wagerId carry
                        // over, so any other data on a Detail is left behind.
                        for (Detail detail : wager.getDetails())
                        {
                                // A new Details object is made for each entry, so later changes to
                                // the request list do not touch the model's Detail list.
                                Details details = new Details(detail.getId(), detail.getWagerId());
                                requestWager.getDetails().add(details);
                        }
                        return requestWager;
                }
        }

        /**
         * Slim detail entry for the request, keyed by Id and WagerId; it has only the two-argument
         * constructor.
         */
        public static class Details {

                @Expose
                @SerializedName("Id")
                private long id;
                @Expose
                @SerializedName("WagerId")
                private long wagerId;

                /**
                 * Sets both fields at once; getRequestWager passes the model detail's id and wager
                 * id in that order.
                 */
                public Details(long id, long wagerId)
                {
                        this.id = id;
                        this.wagerId = wagerId;
                }

                /**
                 *
                 * @return
                 *     The id
                 */
                public long getId() {
                        return id;
                }

                /**
                 *
                 * @param id
                 *     The Id
                 */
                public void setId(long id) {
                        this.id = id;
                }

                /**
                 *
                 * @return
                 *     The wagerId
                 */
                public long getWagerId() {
                        return wagerId;
                }

                /**
                 *
                 * @param wagerId
                 *     The WagerId
                 */
                public void setWagerId(long wagerId) {
                        this.wagerId = wagerId;
                }

        }
}
