/*
 * Persists the slider handler's last position and the last game type in one private
 * SharedPreferences file used by all these static methods. Reads return 0 for any value never
 * saved, and saves go through apply, which updates the in-memory values at once and writes to disk
 * in the background.
 */
package com.dalmenia.slidergamelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

class SliderPreferences {

    private static final String FILE_NAME = "slider_game_preferences";
    private static final String HANDLER_POSITION_X = "slider_game_handler_last_position_x";
    private static final String HANDLER_POSITION_Y = "slider_game_handler_last_position_y";
    private static final String GAME_TYPE = "slider_game_last_game_type";

    public static int fetchGameType(Context context) {
        SharedPreferences preferences = getPreference(context);
        return preferences.getInt(GAME_TYPE, 0);
    }

    public static Point fetchHandlerPosition(Context context) {
        final SharedPreferences preferences = getPreference(context);
        int x = preferences.getInt(HANDLER_POSITION_X, 0);
        int y = preferences.getInt(HANDLER_POSITION_Y, 0);
        return new Point(x, y);
    }

    public static void saveGameType(Context context, int gameType) {
        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putInt(GAME_TYPE, gameType);
        editor.apply();
    }

    /**
     * Only this method tolerates a null context, by doing nothing; both coordinates go through one
     * editor so they are applied together.
     */
    public static void saveHandlerPosition(Context context, int x, int y) {

        if (context == null) {
            return;
        }

        SharedPreferences.Editor editor = getPreference(context).edit();
        editor.putInt(HANDLER_POSITION_X, x);
        editor.putInt(HANDLER_POSITION_Y, y);
        editor.apply();
    }

    private static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
