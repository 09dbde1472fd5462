package com.dalmenia.betdroid_lib.pos;

import android.content.Context;

import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PortalKibanaLogInput;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.runningball.RunningBallConnectionData;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.settings.BettingSettings;
import com.dalmenia.betdroid_lib.settings.NotificationOptions;
import com.dalmenia.betdroid_lib.settings.UserSettings;
import com.dalmenia.betdroid_lib.util.EmailData;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Backend client interface; most calls take the current session.
 */
public interface Pos
{

    String PARAM_NAME_VIEW_SCOPE = "view";

    /**
     * Value {@value} for scope "view" parameter. Full scope.
     */
    String VIEW_SCOPE_FULL = "full";

    /**
     * Value {@value} for scope "view" parameter. Short scope with only the main data.
     */
    String VIEW_SCOPE_MATCH = "match";

    /**
     * The offset should be added to number, that is used for startIndex parameter
     */
    int MYBETS_START_INDEX_OFFSET = 1;

    /**
     * The allowed MyBets Max items per page.
     */
    int MYBETS_MAX_ITEMS_PER_PAGE = 50;

    /**
     * Request to logout POS
     */
    void logout( PosSession session );

    /**
     * Returns public ip for the given ip.
     * 
     * @return ip
     */
    String getPublicIp( String ip );

    /**
     * Returns public ip for pos
     * 
     * @return ip
     */
    String getPosPublicIp();

    /**
     * Reports whether the session tokens may still be used.
     */
    boolean isSessionTokensValid( PosSession session );

    /**
     * This method makes request to obtain info about quick links
     * 
     * @return quick link groups by type
     */
    Map<QuickLinkGroup.Type, QuickLinkGroup> getQuickLinks( PosSession session );

    /**
     * This method makes request to obtain balance data
     * 
     * @return balance
     */
    Balance getBalance( PosSession session ) throws NotLoggedInException;

    /**
     * This method returns user settings data
     * 
     * @return UserSettings
     */
    UserSettings getUserSettings( PosSession session ) throws NotLoggedInException;

    /**
     * Method for updating a users betting settings.
     * 
     * @param bettingSettings
     *            The betting settings to save.
     */
    boolean setUserSettings( PosSession session, BettingSettings bettingSettings );

    /**
     * Sends an e-mail.
     * 
     * @param emailData
     */
    boolean sendEmail( PosSession session, EmailData emailData );

    /**
     * Returns the carousel bottom bar items.
     * 
     * @return A list of retrieved carousel items.
     */
    List<CarouselItem> getBottomBarItems( PosSession session );

    /**
     * Posts a portal Kibana log entry.
     */
    boolean postPortalKibanaLog( Context context, PortalKibanaLogInput data );

    /**
     * Send Favourites to Pos
     * 
     * @param favouritesArray
     *            should not be empty
     */
    boolean postFavourites( PosSession session, UFSportsListMember[] favouritesArray );

    /**
     * Credential login returning the raw response.
     */
    public LoginResponse login( String username, String password );

    /**
     * Get user registration country
     * 
     * @param posSession
     * @param userData
     */
    public String getUserCountry( PosSession posSession, Userdata userData );

    /**
     * Get information for closures
     * 
     * @param posSession
     */
    ClosureData getClosureData( PosSession posSession );

    /**
     * Get KYC data
     * 
     * @param posSession
     */
    KYCData getKYCData( PosSession posSession );

    /**
     * Returns user data enriched with extra server fields.
     */
    public Userdata addAdditionalInfoToUserData( PosSession posSession, Userdata userData );

    /**
     * Get video data
     */
    public VideoData getVideoData( PosSession posSession, final Long currentVersion, final String playerName,
        final String playerId );

    Date getUserRegistrationDate( PosSession posSession );

    /**
     * Get post login data
     */
    PostLoginData getPostLoginData( PosSession posSession );

    /**
     * Return max document size
     * 
     * @param posSession
     */
    public int getDocumentMaxSize( PosSession posSession );

    /**
     * Upload file to pos
     * 
     * @param posSession
     * @param file
     * @param contentType
     * @param fileDescription
     * @return response
     */
    String uploadFile( PosSession posSession, File file, String fileName, String contentType, String fileDescription );

    /**
     * Get information needed for running ball
     * 
     * @param posSession
     */
    public RunningBallConnectionData getRunningBallData( PosSession posSession, Long timeoutInSeconds );

    public SMSNotificationData getSMSNotificationInfo( PosSession posSession );

    public SMSNotificationData.SetupResult setupNotification( PosSession posSession, Userdata userData,
        NotificationOptions notificationOpts, String countryIso );

    public String getPartnerId();

    /**
     * Server time in UTC.
     */
    public long getServerTimeUtc( PosSession posSession );

    public List<Coupon> getCoupons( int siteId );

    public List<TournamentData> getSpecialTournamentsData( PosSession posSession );

    /**
     * Request headers for one operation URL and session.
     */
    public Map<String, String> getHeadersMap( PosSession posSession, String operationUrl );

    /**
     * Renews the session token.
     */
    void refreshSessionToken( PosSession posSession );

    List<LiveAlertSubscriptionParams> getLiveAlertListSubscriptions( PosSession posSession );

    boolean liveAlertSubscription( PosSession posSession, List<LiveAlertSubscriptionParams> list );

    PosData getPostLoginPosData( PosSession posSession );

    CrossSaleOfferData getCrossSaleOfferSiteCoreData( PosSession posSession );

    SiteCoreData getSiteCoreData( PosSession posSession );

    HelpData getTermsAndConditionsHelpSiteCoreData( PosSession posSession );

    PosData getQuickDepositData( PosSession session );

    /**
     * Accepts the named terms at the given version; the record type stores the version as int.
     */
    boolean acceptTermsAndConditions( PosSession posSession, String tacName, long version );

    ConfigSettingsData getConfigSettings( PosSession posSession );

    List<Teaser> getLobbyPageTeasers( PosSession posSession );

    public GeoLocationData getGeoLocation( PosSession posSession );
}
