package com.dalmenia.slidergamelib;

import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
* Cocos Connector
*
* <br><br>This class receives and sends message from/to Slider JS library.
*
*/
class CocosConnector {

    /**
     * Values mirror game states received from the game; isRunning and isInitialized read only NONE
     * and INIT.
     */
    public enum State {
        NONE, // no state received from game yet
        RESET, // game was reset
        INIT, // game initialized
        LOGOUT, // game logged out
        LOADED // game loaded
    }

    /**
     * Persistent message shared by every send: each outgoing message is merged into it and the
     * whole of it is serialized, so fields set once stay in later messages.
     */
    private static final SliderMessage SPORT_DATA = new SliderMessage();

    private static boolean sDontSendMessageOnSliderOpened = false;
    /**
     * Messages held while a reply is pending; sent one at a time in arrival order by
     * sendNextRequest.
     */
    private static Queue<SliderMessage> sRequests = new LinkedList<>();

    private static State sCurrentState = State.NONE;
    private static WeakReference<GameEventListener> sEventListener;

    /**
     * Starts true, so nothing reaches the game until a RESET state or a reply matching the last
     * message id clears it.
     */
    private static boolean isWaitingForResponse = true;

    /**
     * Zero means no game has been loaded yet; GameType.get then falls back to saved preferences.
     */
    private static int sLastLoadedGame = 0;
    private static int sIdCounter = 0;

    // gets event listener or creates null listener if needed
    private static GameEventListener getEventListener() {
        // The listener is held weakly, so it can be collected at any time; a fresh no-op listener
        // is put in its place so callers never get null.
        if(sEventListener == null || sEventListener.get() == null) {
            sEventListener = new WeakReference<>((GameEventListener) new NullGameEventListener());
        }
        return sEventListener.get();
    }

    public static boolean hasScreenName() {
        String screenName = SPORT_DATA.getHostLogin().getScreenName();
        // A screen name equal to the text "null", in any case, counts as missing.
        return !TextUtils.isEmpty(screenName) && !screenName.equalsIgnoreCase("null");
    }

    public static boolean hasSso() {
        return !TextUtils.isEmpty(SPORT_DATA.getHostLogin().getAuthToken());
    }

    /**
    * Logs in to game
    *
    * @param message
    * Slider message with login data
    */
    public static void login(SliderMessage message) {
        // Login data is merged into the persistent message only; nothing is sent to the game here.
        updateData(message);
        getEventListener().onLoginReady(GameType.get());
    }

    /**
    * Logs out game
    *
    */
    public static void logout() {
        // send logout request to game
        SliderMessage sliderMessage = SPORT_DATA;
        // Changes the shared persistent message itself, so the token stays cleared for every later
        // send until new login data is merged.
        sliderMessage.getHostLogin().setAuthToken(null);
        sliderMessage.getGameState().setState(SliderMessage.GameState.State.LOGOUT);
        messageToSliderGame(sliderMessage);
        getEventListener().onLogout(GameType.get());
    }

    /**
    * Processes message from game (callback function)
    *
    * <br><br>Receives message as JSON format and converts it to serializable structure
    *
    * @param message
    * Reseived message data as JSON string
    */
    public static void messageToHost(String message) {
        Log.e("way01", "CocosConnector.messageToHost " + message);

        // receive message and converts to Object
        HostMessage receivedMessage = SliderParser.parse(message);

        // Messages without a game type are attributed to the currently selected game.
        int gameType = receivedMessage.hasGameType() ? receivedMessage.getGameType() : GameType.get();
        // The error part is handled first because it may clear the waiting flag and send queued
        // requests before the other parts are processed.
        if(receivedMessage.hasError()) {
            onErrorReceived(receivedMessage, gameType);
        }
        if(receivedMessage.hasGameState()) {
            onGameStateReceived(receivedMessage.getGameState(), gameType);
        }
        if(receivedMessage.hasBalance()) {
            onBalanceReceived(receivedMessage.getBalance(), gameType);
        }
        if(receivedMessage.hasTracker()) {
            onTrackerReceived(receivedMessage.getTracker(), gameType);
        }
        if(receivedMessage.hasRequestHostActions()) {
            onRequestHostActionReceived(receivedMessage.getRequestHostActions(), gameType);
        }
    }

    /**
    * Sends message to Slider (game)
    *
    * <br><br>Merges message into persistent data, converts it to JSON string and sends it via JNI.
    *
    * @param message
    * Message data that will be send
    */
    public static void messageToSliderGame(SliderMessage message) {
        if(message == null) {
            return;
        }
        // sends message to slider if we already had answer
        if(!isWaitingForResponse) {
            // The id is assigned only on actual send, so queued messages get ids in the order they
            // leave the queue.
            incrementMessageId(message);
            //update persistent data before send message
            SliderMessage sliderMessage = SPORT_DATA;
            // The outgoing message is merged into the persistent data and the merged data is sent,
            // not the message alone.
            MessageUpdater.update(message, sliderMessage);
            String ready2sentMessage = SliderParser.convert(sliderMessage);
            Log.e("way01", "CocosConnector.messageToSliderGame id=" + sliderMessage.getMessageId());
            // Set before the native call so that any reply arriving during it does not see a free
            // channel.
            isWaitingForResponse = true;
            messageToCocos(ready2sentMessage);
        } else { // store up message for future
            // While waiting, messages are only queued; nothing is dropped, and the queue has no
            // size limit.
            sRequests.add(message);
        }
    }

    /**
    * Send message to Slider when slider page is closing
    *
    */
    public static void onClosed() {
        SliderMessage message = new SliderMessage();
        message.getGameState().setVisible(SliderMessage.GameState.Visible.HIDE);
        // The state is reset to NONE only when the game has reported INITIALIZED, never in other
        // states.
        if(isInitialized()) {
            message.getGameState().setState(SliderMessage.GameState.State.NONE);
        }
        if(sLastLoadedGame != 0) {
            message.getGameState().setGameType(sLastLoadedGame);
        }
        messageToSliderGame(message);
    }

    // analyze errors and do appropriate actions
    private static void onErrorReceived(HostMessage receivedMessage, int gameType) {
        HostMessage.Error.Code code = receivedMessage.getError().getCode();

        Integer id = receivedMessage.getMessageId();

        // Only a reply carrying the id of the last sent message frees the channel; replies to
        // other ids leave the waiting flag set.
        if(id != null && SPORT_DATA.getMessageId().compareTo(id) == 0) {
            // we has got answer, can send request now
            isWaitingForResponse = false;
        }
        // we have error code from slider
        if(code != null) {
            switch (code) {
                // it's okay message from slider
                case S_OK:
                    // Before the game has reported any state, an OK reply does not send queued
                    // requests.
                    if(sCurrentState != State.NONE) {
                        // sends request in queue
                        sendNextRequest();
                    }
                break;
                case E_ERROR:
                    // re-queue persistent data and send it again
                    if(null != receivedMessage.getMessageId()) {
                        // The persistent data is queued again with its state cleared, so the
                        // resend does not repeat a state command; it gets a new id when sent.
                        SliderMessage message = SPORT_DATA;
                        message.getGameState().setState(null);
                        sRequests.add(message);
                        sendNextRequest();
                    }
                break;
            }
            // notify UI for error
            getEventListener().onError(code.getErrorCode(), gameType);
        }
    }

    // analyze state and do appropriate actions
    private static void onGameStateReceived(HostMessage.GameState receivedState, int gameType) {
        // state was changed
        switch (receivedState) {
            // RESET frees the channel without a matching reply and sends the first queued request.
            case RESET:
                sCurrentState = State.RESET;
                // game was reset, continue with queued requests
                isWaitingForResponse = false;
                sendNextRequest();
            break;
            case INITIALIZED:
                sCurrentState = State.INIT;
                // Clears the state in the persistent data so later merged sends do not repeat the
                // INIT command.
                SPORT_DATA.getGameState().setState(null);
            break;
            case LOADED:
                sCurrentState = State.LOADED;
                // game successfully showed
                sLastLoadedGame = gameType;
            break;
            case LOGOUT:
                sCurrentState = State.LOGOUT;
                SPORT_DATA.getHostLogin().setAuthToken(null);
                getEventListener().onLogout(GameType.get());
            break;
        }
        // Called for every received state, including ones not handled above, with the state as
        // last recorded.
        getEventListener().onGameState(sCurrentState, gameType);
    }

    /**
    * Send message to Slider when slider page is opening
    *
    * @param side
    * Side of slider one of {Side.RIGHT, Side.LEFT}
    *
    * @param padding
    * Value of top margin height
    */
    public static void onOpened(Side side, int padding) {
        // A one-shot flag: it suppresses exactly one open message, then clears itself.
        if(sDontSendMessageOnSliderOpened) {
            sDontSendMessageOnSliderOpened = false;
            return;
        }

        SliderMessage message = new SliderMessage();
        SliderMessage.GameState.Visible visible;
        // check is left handler or right
        visible = side == Side.RIGHT ? SliderMessage.GameState.Visible.SHOW_RIGHT
                : SliderMessage.GameState.Visible.SHOW_LEFT;
        message.getGameState().setVisible(visible);

        if(sLastLoadedGame != 0) {
            message.getGameState().setGameType(sLastLoadedGame);
        }
        message.getScore().setHeight(padding);
        // Until the game reports INITIALIZED, each open also asks it to initialize and log in.
        if(!isInitialized()) {
            message.getGameState().setState(SliderMessage.GameState.State.INIT);
            message.getHostLogin().setState(SliderMessage.HostLogin.State.LOGIN);
        }
        messageToSliderGame(message);
    }

    private static void onRequestHostActionReceived(List<HostMessage.RequestHostAction> requestHostActions, int gameType) {
        for(HostMessage.RequestHostAction action : requestHostActions) {
            switch (action.getType()) {
                case OPEN_URL:
                    String urlPrm = action.getParamValue("URL");
                    getEventListener().onOpenUrl(urlPrm, gameType);
                    break;
                case HIDE_GAME:
                    getEventListener().onHideGame(gameType);
                    break;
                case OPEN_CASHIER:
                    getEventListener().onOpenCashier(gameType);
                    break;
                case OPEN_HELP:
                    getEventListener().onOpenHelp(gameType);
                    break;
                case OPEN_RESPONSIBLE_GAMING:
                    getEventListener().onResponsibleGame(gameType);
                    break;
            }
        }
    }

    private static void onTrackerReceived(HostMessage.Tracker tracker, int gameType) {
        SliderConstants.TrackerType trackerType;
        switch (tracker.getType()) {
            case ERROR:
                trackerType = SliderConstants.TrackerType.ERROR;
                break;
            case EVENT:
                trackerType = SliderConstants.TrackerType.EVENT;
                break;
            default:
                trackerType = null;
                break;
        }
        getEventListener().onTrack(trackerType, tracker.getName(), tracker.getExtras(), gameType);
    }

    public static void setPaddingTop(int padding) {
        SliderMessage sliderMessage = SPORT_DATA;
        // Sends only when a height was already set and it differs, so repeated equal paddings send
        // nothing.
        if(sliderMessage.getScore() != null && sliderMessage.getScore().getHeight() != null
                && sliderMessage.getScore().getHeight() != padding) {
            sliderMessage.getScore().setHeight(padding);
            messageToSliderGame(sliderMessage);
        }
    }

    /*
    * Performs action to change game
    *
    * @param side
    * Side of slider one of {Side.RIGHT, Side.LEFT}
    *
    * @param gameType
    * Type of target game
    *
    * @param padding
    * Value of padding of game displaying area
    */
    public static void switchGame(Side side, int gameType, int padding) {
        // Unsupported types are ignored with nothing sent.
        if(!GameType.isSupported(gameType)) {
            return;
        }

        SliderMessage sliderMessage = new SliderMessage();
        SliderMessage.GameState.Visible visible;

        // A null side leaves visibility unset, so switching does not show or hide the slider.
        if(side != null) {
            // check is left handler or right
            visible = side == Side.RIGHT ? SliderMessage.GameState.Visible.SHOW_RIGHT
                : SliderMessage.GameState.Visible.SHOW_LEFT;
            sliderMessage.getGameState().setVisible(visible);
        }

        sliderMessage.getGameState().setState(SliderMessage.GameState.State.INIT);
        sliderMessage.getGameState().setGameType(gameType);
        // Zero or negative padding leaves the height unset in this message, so the persistent
        // height stays as it was.
        if(padding > 0) {
            sliderMessage.getScore().setHeight(padding);
        }
        messageToSliderGame(sliderMessage);
    }

    /**
    * Sets slider available games
    *
    * @param gameTypes
    * Array of supported games
    *
    * @param defaultGameType
    * Default player choice
    *
    */
    public static void updateGameTypes(int[] gameTypes, int defaultGameType) {
        // When initialized, the game is told about the change; otherwise only the listener is
        // notified.
        if(isInitialized()) {
            int oldGameType = GameType.get();
            GameType.update(gameTypes, defaultGameType);
            // Cleared before reading the new type so GameType.get uses saved preferences or the
            // default, not the old game.
            sLastLoadedGame = 0;
            int newGameType = GameType.get();
            if(oldGameType != newGameType) {
                switchGame(null, newGameType, 0);
            }
            updateSupportedGames();
        } else {
            GameType.update(gameTypes, defaultGameType);
            sLastLoadedGame = 0;
            getEventListener().onGameChanged(GameType.get());
        }
    }

    private static void updateSupportedGames() {
        // send supported game types to slider
        if(isRunning()) {
            SliderMessage sliderMessage = new SliderMessage();
            sliderMessage.getAppInfo().setGameTypes(GameType.getSupported());
            messageToSliderGame(sliderMessage);
        }
    }

    //-------------------------------------------------------------------------------------------
    // Utils Methods
    //-------------------------------------------------------------------------------------------
    public static boolean isRunning() {
        // True once any state arrives from the game; nothing here sets it back to NONE.
        return sCurrentState != State.NONE;
    }

    public static boolean isInitialized() {
        return sCurrentState == State.INIT;
    }

    private static void incrementMessageId(SliderMessage message) {
        if(message != null) {
            // Pre-increment: the first message sent gets id 1.
            message.setMessageId(++sIdCounter);
        }
    }

    /**
     * Implemented in native code via JNI; it delivers the JSON string to the game.
     */
    private static native void messageToCocos(String message);

    private static void onBalanceReceived(HostMessage.Balance balance, int gameType) {
        getEventListener().onUpdateBalance(balance.getValue(), gameType);
    }
    //-------------------------------------------------------------------------------------------
    // when receive response from slider get next message from queue
    private static void sendNextRequest() {
        // JS can receive only one request in a time
        messageToSliderGame(sRequests.poll());
    }

    //-------------------------------------------------------------------------------------------

    /**
    * Sets event listener for this connector
    *
    * @param eventListener
    * Event listener
    *
    */
    public static void setEventListener(GameEventListener eventListener) {
        sEventListener = new WeakReference<>(eventListener);
    }

    public static void dontSendMessageWhenSliderOpened() {
        sDontSendMessageOnSliderOpened = true;
    }

    public static void updateData(SliderMessage data) {
        MessageUpdater.update(data, SPORT_DATA);
    }

    public static int getsLastLoadedGame() {
        return sLastLoadedGame;
    }
    public static boolean isLocaleChanged(String language) {
        // Throws a NullPointerException if language is null.
        return !language.equals(SPORT_DATA.getAppInfo().getLanguage());
    }
}
