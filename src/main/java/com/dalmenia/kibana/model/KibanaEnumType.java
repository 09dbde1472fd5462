/*
 * Groups five enums in one holder class: click actions and the features they belong to, screen
 * views, foreground or background status, and API request categories.
 */
package com.dalmenia.kibana.model;

public class KibanaEnumType {
    /**
     * By default Gson writes an enum as its constant name, so renaming a constant such as Gotit or
     * newRTA changes the value that is sent.
     */
    public enum ClickActionType {
        Like,
        DisLike,
        Cancel,
        Ok,
        FeedBackSubmitted,
        SoftUpgradeOK,
        SoftUpgradeLater,
        SoftUpgradeCancel,
        ForceUpgradeOK,
        Gotit,
        DontShow,
        RTACancel,
        RTAFeedBackCancel,
        InAppRatingShown,
        OutSideCancel,
        HandleCancel,
        BackButtonCancel,
        RTABottomSheetInAppRatingShown,
        Close, Gotosettings, Later, Allow
    }
    public enum ScreenViews {
        GeoRestriction,
        NoNetwork,
        newRTAEntryScreen,
        newRTAFeedbackScreen
    }
    public enum AppStatus {
        Foreground,
        Background
    }
    public enum KibanaAPIRequestType {
        dynacon,
        velveTec,
        feedBack,
        siteCore,
        cns,
        uploadDocument,
        wallet,
        Other
    }
    public enum ClickActionFeatureType {
        RTA,
        newRTA,
        Upgrade,
        SessionTimeout,
        IdleTimeout,
        IdleTimeoutWarning,
        GCBluetoothPopup,
        TwentyfourHrsLogoutPopup,
        NFAlerts,
        OSPrimers
    }
}
