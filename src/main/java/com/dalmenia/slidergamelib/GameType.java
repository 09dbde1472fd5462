package com.dalmenia.slidergamelib;

import android.content.Context;

/**
* Internal helper
*
*/
class GameType {

    private static int[] supported = new int[0];
    private static int defaultGameType = -1;

    /**
    * Gets type of game that should be shown
    *
    * @return gameType
    * Id of game that must be up
    *
    */
    public static int get() {
        Context context = Utils.getContext();
        int index;
        // Returns -1 when no games are set or no context is available.
        if(supported == null || supported.length == 0 || context == null) {
            return -1;
        } else {
            int lastLoadedGame = CocosConnector.getsLastLoadedGame();
            if(lastLoadedGame == 0) { // if first show
                lastLoadedGame = SliderPreferences.fetchGameType(context);
            }

            // Order of choice: last loaded game, then saved preference, then the default; zero
            // counts as unset.
            index = lastLoadedGame == 0 ? defaultGameType : lastLoadedGame;
            for(int type : supported) {
                if(type == index) {
                    return index;
                }
            }
            // When the chosen type is unsupported, the first supported type is used.
            return  supported[0];
        }

    }

    public static int[] getSupported() {
        return supported;
    }

    public static boolean isSupported(int gameType) {
        for (int i : supported) {
            if(gameType == i) {
                return true;
            }
        }
        return false;
    }

    /**
    * Updates slider behavior parameters
    *
    * @param gameTypes
    * List of supported games types indicates what types are able to show
    *
    * @param defaultGame
    * Id of game that should show first
    *
    */
    public static void update(int[] gameTypes, int defaultGame) {
        // The array is stored as given, not copied, and may be null; isSupported then throws.
        supported = gameTypes;
        defaultGameType = defaultGame;
    }

}
