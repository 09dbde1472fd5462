package stateswitch;

/**
 * Process-wide timing marks of the app launch, the dynacon batch and state switches, in
 * milliseconds since the epoch (-1 once cleared), with the flags that go with them.
 */
public class StateSwitchStore {

    public static long appStartTime;
    public static long appInitTime;

    public static long batchStartTime;
    public static boolean batchDoneLogged;

    public static long loadStartTime;
    public static boolean webShown;
    public static boolean lobbyLoaded;

    public static String homeUrl;
    public static long stateSwitchTime;
    public static boolean stateConfirmed;
}
