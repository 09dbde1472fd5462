/*
 * Groups constant values: an enum of tracking kinds, and int codes for game types, errors and a
 * host action parameter key.
 */
package com.dalmenia.slidergamelib;

public class SliderConstants {

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private SliderConstants() {
        throw new UnsupportedOperationException();
    }

    /**
     * Kind passed as the first argument of onTrack.
     */
    public static enum TrackerType {
        EVENT,
        ERROR;
    }

    public interface GameType {

        int BLACK_JACK = 20207;
        int PERFECT_BLACK_JACK_PRO = 20216;
        int LIVE_ROULETTE = 80192;
        int MELON_MADNESS_DELUXE = 80346;
        int BLACK_JACK_ES = 20208;
        int PERFECT_BLACK_JACK_PRO_ES = 20223;
        int MINI_ROULETTE = 20108;
        int EURO_ROULETTE = 20112;

    }

    public interface Error {

        int AUTHENTICATION_FAIL = 2;
        int JOIN_FAIL = 4;
        int CONFIGURATION_FAIL = 5;
        int CURRENT_GAME_NOT_FINISHED = 6;
        int UNSUPPORTED_DATA_FORMAT = 10;
        int INSUFFICIENT_DATA = 11;

    }

    public interface HostActionParams {

        String URL = "URL";

    }

}
