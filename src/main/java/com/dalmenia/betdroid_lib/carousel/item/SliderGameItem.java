/*
 * Carousel item of type SLIDER_GAME that also carries an integer game id, written under its own
 * JSON key after the base fields and read back by the JSON constructor.
 */
package com.dalmenia.betdroid_lib.carousel.item;

import com.dalmenia.betdroid_lib.carousel.CarouselType;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderGameItem extends DefaultCarouselItem {
    private static final String JSON_GAME_ID = "slider_game_id";

    private int mGameId;

    public SliderGameItem(int gameId, String name, String icon) {
        super(CarouselType.SLIDER_GAME, name, icon);
        mGameId = gameId;
    }

    public int getGameId() {
        return mGameId;
    }

    @Override
    public void fillJsonObject(JSONObject json) throws JSONException {
        super.fillJsonObject(json);
        json.put(JSON_GAME_ID, mGameId);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another slider item with the same game id; name and icon are ignored.
        return (o instanceof SliderGameItem)
                && (((SliderGameItem)o).getGameId() == mGameId);
    }

    public SliderGameItem(String json) throws JSONException {
        super(json);
        JSONObject jsonObject = new JSONObject(json);
        // getInt throws JSONException when the game id key is missing.
        mGameId = jsonObject.getInt(JSON_GAME_ID);
    }
}
