/*
 * Carousel item of type TOURNAMENT identified by a tournament key, shown with a fixed icon string.
 * Built from TournamentData, it keeps that data for its name and content description. Built from
 * JSON, only the base fields and the key are restored. The key is the extra JSON field and the
 * basis of equality.
 */
package com.dalmenia.betdroid_lib.carousel.item;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescTournament;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentCarouselItem extends DefaultCarouselItem {
    private static final String JSON_TOURNAMENT_KEY = "tournament_key";
    private TournamentData mTournamentData;
    private String mTournamentKey;

    public TournamentCarouselItem(TournamentData tournamentData) {
        super(CarouselType.TOURNAMENT, tournamentData.getName(), "\ue999");
        mTournamentData = tournamentData;
        mTournamentKey = tournamentData.getTournamentKey();
    }

    public String getTournamentKey() {
        return mTournamentKey;
    }

    public String getTournamentName() {
        return mTournamentData.getName();
    }

    @Override
    public ContentDescTournament getContentDescription() {
        // A new tournament description is built from the stored data on each call.
        return new ContentDescTournament(mTournamentData);
    }

    @Override
    public void fillJsonObject(JSONObject json) throws JSONException {
        super.fillJsonObject(json);
        json.put(JSON_TOURNAMENT_KEY, mTournamentKey);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another tournament item whose key matches; the other item's key is the one
        // equals is called on, so it must be non-null.
        return (o instanceof TournamentCarouselItem)
                && (((TournamentCarouselItem)o).getTournamentKey().equals(mTournamentKey));
    }

    public TournamentCarouselItem(String json) throws JSONException {
        super(json);
        JSONObject jsonObject = new JSONObject(json);
        mTournamentKey = jsonObject.getString(JSON_TOURNAMENT_KEY);
    }
}
