/*
 * Five public boolean constants, each fixed to false, which other code can test as switches.
 */
package com.dalmenia.betdroid_lib;

public class MODE {
    public final static boolean D = false;
    public final static boolean E = false;
    public final static boolean LOGS = false;
    public final static boolean ENV_UI = false;
    public final static boolean TEST = false;
}
