/*
 * Turns app events such as lifecycle changes, dialog button taps, screen views, permission
 * results, language, launch time, attribution callbacks, biometrics and web view errors into
 * analytics payload objects and passes each one to the shared KinesisLogger. Callers reach it
 * through the lazily created instance from getInstance and call one public method per event. Many
 * public methods pass fixed enum constant names to a few private helpers, which put a
 * KibanaClickActionEvent, a screen view or both into a KibanaAppAnalyticsEvent. The rest build a
 * dedicated model through its builder, or send a singleton model some other code has filled. Every
 * path ends the same way: the payload is wrapped in a KibanaEventDetails and handed to
 * logKibanaEvent.
 */
package com.dalmenia.kibana.model;

import com.dalmenia.kibana.KinesisLogger;

public class KibanaEventTracker {

    /**
     * The single tracker. It keeps no other state, so each event depends only on its arguments and
     * on the shared model singletons that a few methods read.
     */
    private static KibanaEventTracker instance;

    /**
     * The first call creates the tracker, and every later call returns that same object.
     */
    public static KibanaEventTracker getInstance(){
        if(instance == null){
            instance = new KibanaEventTracker();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get a tracker.
     */
    private KibanaEventTracker() {
    }

    /**
     * Sends an event whose only field is an app status. The argument goes to setAppStatus whatever
     * its name, for example "Background" from logAppBackgroundState.
     */
    private void logAppState(String feature) {
        KibanaAppAnalyticsEvent appEvent = new KibanaAppAnalyticsEvent.Builder()
                .setAppStatus(feature).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Generic click event: the feature and the user action both go on one KibanaClickActionEvent,
     * which is the only field given to the analytics builder. For example, log24HrsLogoutGotIt
     * passes feature "TwentyfourHrsLogoutPopup" and action "Gotit", since name() returns the enum
     * constant's exact identifier.
     */
    private void logClickAction(String feature, String kibanaClickActionType) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(feature);
        kibanaClickActionEvent.setUserAction(kibanaClickActionType);
        KibanaAppAnalyticsEvent appEvent = new KibanaAppAnalyticsEvent.Builder()
                .setClickActions(kibanaClickActionEvent).build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Same shape as logClickAction, but the feature is fixed to "NFAlerts", so callers choose only
     * the action, for example "Close" or "Gotosettings".
     */
    private void logNFAlertEvent(String kibanaClickActionType) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.NFAlerts.name());
        kibanaClickActionEvent.setUserAction(kibanaClickActionType);
        KibanaAppAnalyticsEvent parentAppEvent = new KibanaAppAnalyticsEvent.Builder()
                .setClickActions(kibanaClickActionEvent).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(parentAppEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Unlike the other click helpers, this also sets a screen view on the same analytics event, so
     * one record carries both the newRTA click and the screen it happened on.
     */
    private void logNewRTAEvent(String kibanaClickActionType, String screen) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.newRTA.name());
        kibanaClickActionEvent.setUserAction(kibanaClickActionType);
        KibanaAppAnalyticsEvent parentAppEvent = new KibanaAppAnalyticsEvent.Builder()
                .setClickActions(kibanaClickActionEvent).setScreenViews(screen).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(parentAppEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Click event with the feature fixed to "OSPrimers". The five logOSPrimersDialog methods
     * differ only in the action name they pass.
     */
    private void logOSPrimersEvent(String kibanaClickActionType) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.OSPrimers.name());
        kibanaClickActionEvent.setUserAction(kibanaClickActionType);
        KibanaAppAnalyticsEvent parentAppEvent = new KibanaAppAnalyticsEvent.Builder()
                .setClickActions(kibanaClickActionEvent).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(parentAppEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Click event with the feature fixed to "RTA", and no screen view, unlike logNewRTAEvent.
     */
    private void logRTAEvent(String kibanaClickActionType) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.RTA.name());
        kibanaClickActionEvent.setUserAction(kibanaClickActionType);
        KibanaAppAnalyticsEvent parentAppEvent = new KibanaAppAnalyticsEvent.Builder()
                .setClickActions(kibanaClickActionEvent).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(parentAppEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Screen view event with no click action, used for the GeoRestriction and NoNetwork screens.
     */
    private void logScreenViewEvent(String screenView) {
        KibanaAppAnalyticsEvent parentAppEvent = new KibanaAppAnalyticsEvent.Builder()
                .setScreenViews(screenView).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(parentAppEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Click event with the feature fixed to "Upgrade". The force and soft upgrade buttons differ
     * only in the action name.
     */
    private void logUpgradeEvent(String kibanaClickActionType) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.Upgrade.name());
        kibanaClickActionEvent.setUserAction(kibanaClickActionType);
        KibanaAppAnalyticsEvent parentAppEvent = new KibanaAppAnalyticsEvent.Builder()
                .setClickActions(kibanaClickActionEvent).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(parentAppEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void log24HrsLogoutDontShow() {
        logClickAction(KibanaEnumType.ClickActionFeatureType.TwentyfourHrsLogoutPopup.name(),
                KibanaEnumType.ClickActionType.DontShow.name());
    }

    public void log24HrsLogoutGotIt() {
        logClickAction(KibanaEnumType.ClickActionFeatureType.TwentyfourHrsLogoutPopup.name(),
                KibanaEnumType.ClickActionType.Gotit.name());
    }

    public void logAppBackgroundState() {
        logAppState(KibanaEnumType.AppStatus.Background.name());
    }

    public void logAppForegroundState() {
        logAppState(KibanaEnumType.AppStatus.Foreground.name());
    }

    /**
     * The builder setters are named, so each language string is matched by setter name; the order
     * of the chained calls differs from the parameter order without effect.
     */
    public void logAppLanguage(String appLang, String deviceLang, String defaultLang, String supportedLang) {
        KibanaAppLanguage kibanaAppLanguage = new KibanaAppLanguage.LanguageBuilder().appLang(appLang)
                .defaultLang(defaultLang).deviceLang(deviceLang).supportedLang(supportedLang).build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(kibanaAppLanguage);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * The time is passed through unchanged; its unit is whatever the caller measured.
     */
    public void logAppLaunchTimeEvent(long time) {
        KibanaAppAnalyticsEvent appEvent = new KibanaAppAnalyticsEvent.Builder()
                .setLaunchTime(time).build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Maps one fixed option string to a single permission field, stored as the string "true" or
     * "false" rather than a boolean. For example, "GpsDisabled" sets gps to "false" and leaves
     * camera, location and pushNotification unset.
     */
    public void logAppPermission(String featureOpt) {

        KibanaAppPermission.PermissionBuilder appPermission = new KibanaAppPermission.PermissionBuilder();
        // Switching on a null String throws NullPointerException. A string that matches no case
        // exactly, including one that differs only in letter case, sets nothing.
        switch (featureOpt) {
            case "CameraEnable":
                appPermission.camera("true");
                break;
            case "CameraDenied":
                appPermission.camera("false");
                break;

            case "LocationEnable":
                appPermission.location("true");
                break;
            case "LocationDenied":
                appPermission.location("false");
                break;

            //gps enable
            case "GpsEnabled":
                appPermission.gps("true");
                break;
            //gps disabled
            case "GpsDisabled":
                appPermission.gps("false");
                break;

            //check user has enabled the push notification
            case "PNEnabled":
                appPermission.pushNotification("true");
                break;
                //check user has disabled teh push notification
            case "PNDisabled":
                appPermission.pushNotification("false");
                break;
        }

        // Reached for every non-null option, so an unmatched option still sends a permission event
        // with no field set.
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appPermission.build());
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);

    }

    /**
     * Each AppsFlyer method builds a KibanaAppsFlyer with one builder field set from the caller's
     * string, then sends it.
     */
    public void logAppsFlyerDeposit(String depositTime){

        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleSuccessfullDeposit(depositTime).build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appsFlyer);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void logAppsFlyerNonOrganicData(String payLoad){

        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().nonOrganicPayLoad(payLoad).build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appsFlyer);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void logAppsFlyerSuccessfulBet(String betplacedTime){

        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleSuccessfullBetplacement(betplacedTime).build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appsFlyer);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void logAppsFlyerSuccessfulReg(String regTime){
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleSuccessfullRegistration(regTime).build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appsFlyer);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void logAppsFlyerUserLogin(String userLoginTime){
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder()
                .handleUserLogin(userLoginTime)
                .build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appsFlyer);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void logAppsflyerOrganicData(String payLoad){
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder()
                .organic(payLoad)
                .build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(appsFlyer);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Force upgrade OK goes through the same "Upgrade" feature as the three soft upgrade buttons;
     * only the action name tells them apart.
     */
    public void logForceUpgradeOkButtonEvent() {
        logUpgradeEvent(KibanaEnumType.ClickActionType.ForceUpgradeOK.name());
    }

    /**
     * The GC Bluetooth popup, idle timeout, idle warning and session timeout events all send
     * action "Ok" and differ only in the feature.
     */
    public void logGCBluetooth() {
        logClickAction(KibanaEnumType.ClickActionFeatureType.GCBluetoothPopup.name(),
                KibanaEnumType.ClickActionType.Ok.name());
    }

    /**
     * Both values are passed on as given; the enabled country list is a single string, not a
     * collection.
     */
    public void logGeoRestriction(String deviceCountry, String enableCountryList){

        KibanaGeoRestriction kibanaGeoRestriction = new KibanaGeoRestriction.GeoRestrictionBuilder()
                .deviceCountry(deviceCountry)
                .enableCountryList(enableCountryList)
                .build();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(kibanaGeoRestriction);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }


    public void logGeoRestrictionScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.GeoRestriction.name());
    }

    public void logIdleTimeout() {
        logClickAction(KibanaEnumType.ClickActionFeatureType.IdleTimeout.name(),
                KibanaEnumType.ClickActionType.Ok.name());
    }

    public void logIdleTimeoutWarning() {
        logClickAction(KibanaEnumType.ClickActionFeatureType.IdleTimeoutWarning.name(),
                KibanaEnumType.ClickActionType.Ok.name());
    }

    /**
     * Uses the older RTA feature. logNewRTAInAppRating sends a different action under the newRTA
     * feature together with a screen view.
     */
    public void logInAppRTA() {
        logRTAEvent(KibanaEnumType.ClickActionType.InAppRatingShown.name());
    }

    public void logNFAlertsDialogCloseEvent() {
        logNFAlertEvent(KibanaEnumType.ClickActionType.Close.name());
    }

    public void logNFAlertsDialogGotoSettingsEvent() {
        logNFAlertEvent(KibanaEnumType.ClickActionType.Gotosettings.name());
    }

    /**
     * Both the action and the screen name come from the caller unchanged, unlike the other newRTA
     * methods, which fix them.
     */
    public void logNewRTACloseEvent(String action,String screenName) {
        logNewRTAEvent(action,screenName);
    }

    /**
     * The screen is fixed to newRTAEntryScreen for the like, dislike and in-app rating events.
     */
    public void logNewRTADialogDisLikeEvent() {
        logNewRTAEvent(KibanaEnumType.ClickActionType.DisLike.name(),KibanaEnumType.ScreenViews.newRTAEntryScreen.name());
    }

    public void logNewRTADialogLikeEvent() {
        logNewRTAEvent(KibanaEnumType.ClickActionType.Like.name(),KibanaEnumType.ScreenViews.newRTAEntryScreen.name());
    }

    public void logNewRTAInAppRating() {
        logNewRTAEvent(KibanaEnumType.ClickActionType.RTABottomSheetInAppRatingShown.name(),KibanaEnumType.ScreenViews.newRTAEntryScreen.name());
    }

    /**
     * Needs its own event type because a rating has to travel with the click. The screen is
     * newRTAFeedbackScreen, not the entry screen the other newRTA events use.
     */
    public void logNewRTAFeedBackSubmittedEvent(String rating) {

        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.newRTA.name());
        kibanaClickActionEvent.setUserAction(KibanaEnumType.ClickActionType.FeedBackSubmitted.name());

        // KibanaNewRTAFeedBackEvent extends KibanaAppAnalyticsEvent, so it carries the same click
        // action and screen view fields plus the rating.
        KibanaNewRTAFeedBackEvent newRTAFeedBackEvent = new KibanaNewRTAFeedBackEvent.Builder()
                .setClickActions(kibanaClickActionEvent)
                .setRating(rating)
                .setScreenViews(KibanaEnumType.ScreenViews.newRTAFeedbackScreen.name())
                .build();

        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(newRTAFeedBackEvent);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    public void logNoNetworkScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.NoNetwork.name());
    }

    public void logOSPrimersDialogAllowEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Allow.name());
    }

    public void logOSPrimersDialogCloseEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Close.name());
    }

    public void logOSPrimersDialogGotitEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Gotit.name());
    }

    public void logOSPrimersDialogGotoSettingsEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Gotosettings.name());
    }

    public void logOSPrimersDialogLaterEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Later.name());
    }

    /**
     * Sends the KibanaAppNotification singleton as it stands at call time; this method sets
     * nothing on it, so whatever other code stored there goes out.
     */
    public void logPushNotificationMessage(){
        KibanaAppNotification instance = KibanaAppNotification.getInstance();   
        KibanaEventDetails kibanaEventDetails  = new KibanaEventDetails(instance);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * The older RTA dialog methods differ only in the action name: RTACancel, DisLike,
     * FeedBackSubmitted, Like and RTAFeedBackCancel.
     */
    public void logRTADialogCloseEvent() {
        logRTAEvent(KibanaEnumType.ClickActionType.RTACancel.name());
    }

    public void logRTADialogDisLikeEvent() {
        logRTAEvent(KibanaEnumType.ClickActionType.DisLike.name());
    }

    public void logRTADialogFeedbackSubmittedEvent() {
        logRTAEvent(KibanaEnumType.ClickActionType.FeedBackSubmitted.name());
    }

    public void logRTADialogLikeEvent() {
        logRTAEvent(KibanaEnumType.ClickActionType.Like.name());
    }

    public void logRTAFeedBackDialogCloseEvent() {
        logRTAEvent(KibanaEnumType.ClickActionType.RTAFeedBackCancel.name());
    }

    public void logSessionTimeout() {
        logClickAction(KibanaEnumType.ClickActionFeatureType.SessionTimeout.name(),
                KibanaEnumType.ClickActionType.Ok.name());
    }

    public void logSoftUpgradeCancelButtonEvent()  {
        logUpgradeEvent(KibanaEnumType.ClickActionType.SoftUpgradeCancel.name());
    }

    public void logSoftUpgradeLaterButtonEvent()  {
        logUpgradeEvent(KibanaEnumType.ClickActionType.SoftUpgradeLater.name());
    }

    public void logSoftUpgradeOkButtonEvent() {
        logUpgradeEvent(KibanaEnumType.ClickActionType.SoftUpgradeOK.name());
    }

    /**
     * The caller's object is sent as is; unlike sendWebViewError, nothing is built here.
     */
    public void logWebViewInfo(KibanaWebView webViewInfo) {
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(webViewInfo);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }


    public void sendAPIEvent(KibanaAPIDetailsEvent event) {
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(event);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }
    /**
     * Sends the shared KibanaAutoLoginEvent with whatever state other code has put on it.
     */
    public void sendAutoLoginEvent() {
        KibanaAutoLoginEvent instance = KibanaAutoLoginEvent.getInstance();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(instance);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Sends the current state of the shared KibanaBioMetricEvent without changing it.
     */
    public void sendBioMetricEvent() {
        KibanaBioMetricEvent instance = KibanaBioMetricEvent.getInstance();
        KibanaEventDetails kibanaEventDetails = new KibanaEventDetails(instance);
        KinesisLogger.getInstance().logKibanaEvent(kibanaEventDetails);
    }

    /**
     * Writes the given status, and the string "true" for enable and biometric support, onto the
     * shared KibanaBioMetricEvent, then sends it through sendBioMetricEvent. The setters must run
     * first because the send reads that same singleton. The values stay on it afterwards, so a
     * later sendBioMetricEvent call sends them again unless something changes them.
     */
    public void sendBioMetricKibanaEvent( String bioMetricAuthTyp) {
        KibanaBioMetricEvent instance = KibanaBioMetricEvent.getInstance();
        instance.setAuthenticationStatus(bioMetricAuthTyp);
        instance.setEnable("true");
        instance.setIsBioMetricSupported("true");
        KibanaEventTracker.getInstance().sendBioMetricEvent();
    }

    public void sendWebViewError(String webViewVersion, String url, String errorCode, String errorMsg){
        // errorCode is already a String, so String.valueOf returns it unchanged, except that null
        // becomes the text "null".
        KibanaWebViewErrors webViewErrors = new KibanaWebViewErrors.WebViewErrBuilder()
                .url(url).errorCode(String.valueOf(errorCode))
                .errorMsg(errorMsg)
                .build();
        //set the webView version into the kibana webview object
        KibanaWebView webView = new KibanaWebView.Builder()
                .setWebViewErrors(webViewErrors).build();
        // The version is set on the built object rather than through the builder, so the version
        // and the errors end up in one new KibanaWebView, separate from
        // KibanaWebView.getInstance().
        webView.setWebViewInfo(webViewVersion);
        // The payload is wrapped inline here instead of going through logWebViewInfo, with the
        // same result.
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(webView));

    }

}
