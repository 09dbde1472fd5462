/*
 * Holds a fixed table that maps numeric game types to drawable resources, a tracker name, a title
 * and a bundled asset path, and answers lookups by type. Every per-type getter goes through
 * getGame, a linear scan. When the type is absent, getGame falls back to a placeholder entry that
 * uses the blackjack drawables, so lookups never return null. getGameTypes lists every table type.
 * getVersions reads the asset file of each entry that GameType reports as supported and collects
 * the text, keyed by the entry's title.
 */
package com.dalmenia.slidergamelib;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

class SliderGamesConfig {

    //region Types

    public static class Game{
        //region Private members
        private int type;
        /**
         * Drawable ids returned unchanged by the getters. Several table rows reuse the same
         * drawables, for example types 20207 and 20208.
         */
        private int handlerResource;
        private int splashResource;
        private int screenResource;
        private String trackerName;
        /**
         * versionTitle becomes the map key in getVersions. versionPath is opened through the
         * AssetManager, relative to the assets root.
         */
        private String versionTitle;
        private String versionPath;
        //endregion

        //region Constructor
        public Game(int type, int handlerResource, int splashResource, int screenResource, String trackerName, String versionTitle, String versionPath) {
            this.type = type;
            this.handlerResource = handlerResource;
            this.splashResource = splashResource;
            this.screenResource = screenResource;
            this.trackerName = trackerName;
            this.versionTitle = versionTitle;
            this.versionPath = versionPath;
        }
        //endregion
    }

    //endregion

    //region Private members

    private static final Game[] games = new Game[] {
            new Game(20207,
                    R.drawable.black_jack_icon,
                    R.drawable.black_jack_splash_icon,
                    R.drawable.black_jack_promotion,
                    "blackjack",
                    "BlackJack",
                    "SliderGames/Bj/version.txt"),
            new Game(20208,
                    R.drawable.black_jack_icon,
                    R.drawable.black_jack_splash_icon,
                    R.drawable.black_jack_promotion,
                    "blackjack",
                    "BlackJack",
                    "SliderGames/Bj/version.txt"),
            new Game(20108,
                    R.drawable.miniroulette_icon,
                    R.drawable.miniroulette_splash_icon,
                    R.drawable.miniroulette_promotion,
                    "roulette",
                    "Roulette",
                    "SliderGames/Roulette/version.txt"),
            new Game(20112,
                    R.drawable.euroroulette_icon,
                    R.drawable.euroroulette_splash_icon,
                    R.drawable.euroroulette_promotion,
                    "euroroulette",
                    "EuroRoulette",
                    "SliderGames/EuroRoulette/version.txt"),
            new Game(80192,
                    R.drawable.live_immersive_roulette_icon,
                    R.drawable.live_immersive_roulette_splash_icon,
                    R.drawable.live_roulette_promotion,
                    "liveroulette",
                    "LiveRoulette",
                    "SliderGames/LiveImmersiveRoulette/version.txt"),
            new Game(20216,
                    R.drawable.perfectbjpro_icon,
                    R.drawable.perfectbjpro_splash_icon,
                    R.drawable.perfect_blackjack_pro_promotion,
                    "perfectblackjackpro",
                    "PerfectBlackjackPro",
                    "SliderGames/PerfectBlackjack/version.txt"),
            new Game(20223,
                    R.drawable.perfectbjpro_icon,
                    R.drawable.perfectbjpro_splash_icon,
                    R.drawable.perfect_blackjack_pro_promotion_es,
                    "perfectblackjackpro",
                    "PerfectBlackjackPro",
                    "SliderGames/PerfectBlackjack/version.txt"),
            new Game(80346,
                    R.drawable.melon_madness_deluxe_icon,
                    R.drawable.melon_madness_deluxe_splash,
                    R.drawable.melon_madness_deluxe_promotion,
                    "melonmadnessdeluxe",
                    "MelonMadnessDeluxe",
                    "SliderGames/MelonMadnessDeluxe/version.txt")
    };

    //endregion

    //region Getters

    public static int getHandlerResourceId(int gameType){
        // An unknown type yields the placeholder's blackjack icon rather than an error.
        return getGame(gameType).handlerResource;
    }

    public static int getScreenResource(int gameType) {
        return getGame(gameType).screenResource;
    }

    public static int getSplashResource(int gameType){
        return getGame(gameType).splashResource;
    }

    public static String getTrackerName(int gameType){
        return getGame(gameType).trackerName;
    }

    //endregion

    //region Private methods

    private static Game getGame(int gameType){
        // The first match wins, so a repeated type in the table would hide any later row with that
        // type.
        for(Game game : games){
            if(game.type == gameType) {
                return game;
            }
        }
        // Fallback for a miss: type 0, blackjack images and the tracker name "unknown_game". A new
        // instance is built on every miss, so getTrackerName(12345) returns "unknown_game" and
        // never null.
        return new Game(
                0,
                R.drawable.black_jack_icon,
                R.drawable.black_jack_splash_icon,
                R.drawable.black_jack_promotion,
                "unknown_game",
                "Unknown Game: ",
                "SliderGames/Bj/version.txt");
    }

    //endregion

    //region Public statics

    public static int[] getGameTypes(){
        // Returns every table type in table order, one per row, without the GameType support
        // filter that getVersions applies.
        int[] gameTypes = new int[games.length];
        for(int i = 0; i < games.length; i++){
            gameTypes[i] = games[i].type;
        }

        return gameTypes;
    }

    public static Map<String, String> getVersions(Context context){
        Map<String,String> versions = new HashMap<>();
        for (Game game: games){
            // An unsupported entry is skipped entirely and gets no key in the result.
            if(GameType.isSupported(game.type)){
                try {
                    // Keyed by title, so the two "BlackJack" rows (20207 and 20208) write the same
                    // key. The later put replaces the earlier, but both rows read the same path.
                    // An IOException, for example from a missing asset, is swallowed, and that
                    // title is simply left out of the map.
                    versions.put(game.versionTitle, getVersion(game.versionPath, context));
                } catch (IOException ignored) { }
            }
        }
        return versions;
    }

    /**
     * Reads the whole asset with the default charset and appends lines without separators. A file
     * with the lines "1" and "2" yields "12", and an empty file yields "". The method throws
     * IOException if the asset cannot be opened or read.
     */
    private static String getVersion(String path, Context context)throws IOException {
        StringBuilder result = new StringBuilder();
        AssetManager manager = context.getAssets();
        BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(path)));
        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line);
        }
        reader.close();
        return result.toString();
    }



    //endregion

}
