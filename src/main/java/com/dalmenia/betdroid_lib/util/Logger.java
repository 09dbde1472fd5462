/*
 * Logging facade whose methods all have empty bodies, so every call, such as those in
 * LockedClickListener, has no effect.
 */
package com.dalmenia.betdroid_lib.util;

/***
 * All methods are empty.
 */
public class Logger {
    private final static String TAG = "Logger";

    /**
     * Categories passed as the first argument of i and e; because those methods ignore their
     * arguments, the chosen constant changes nothing at run time.
     */
    public enum Type {
        Navigation,
        Web,
        Initialization,
        Request,
        Exception,
        View,
        DeepLink,
        Autologin,
        LivePage,
        Update,
        AntiBlocking,
        TennisAnimation,
        BCA,
        SignalR,
        Timer,
        Tracker,
        configListener,
        DynaconInit,
        BWIN_BLOCKING,
        Performancre,
        Batch_request,
        Applanguage,
        TouchId,
        Nevada,
        Error,
        Login,
		Crashlytics,
        Kibaba,
        Location,
        Sitecore,
        Permission,
        HomeActivityWrapper,
        isMyServiceRunning,
        InitializeManager,
        className,
        showm,
        singleApp,
        vanillaApp,
        state_switch,
        Event, appsflyer, GTM, Notification, other
    }

    public static void i(Type type, String message) {
    }

    /**
     * The overloads of e differ only in how the source is identified: a string tag, a Type, or
     * only the throwable itself.
     */
    public static void e(String tag, String message) {
    }

    public static void e(Type type, String message) {
    }

    public static void e(Throwable e) {
    }
}
