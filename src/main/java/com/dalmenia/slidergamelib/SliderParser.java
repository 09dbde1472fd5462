/*
 * Translates between slider messages and JSON text in both directions. convert builds an outgoing
 * document with org.json, turning each SliderMessage part into a nested object through the fill
 * overloads. parse reads an incoming document with a Jackson streaming parser and hands each known
 * nested section to a matching helper that fills one HostMessage. The helpers share the one
 * parser, and each returns with it on the closing token of its section, so the caller's next
 * nextToken moves on to the following field. Failures are swallowed: convert yields an empty
 * string and parse an empty HostMessage.
 */
package com.dalmenia.slidergamelib;

import android.os.Bundle;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SliderParser {

    /**
     * JSON keys shared by both directions; State, Type and Description are each used in more than
     * one section.
     */
    private static final String MESSAGE_ID = "MsgID";
    private static final String APP_INFO = "AppInfo";
    private static final String HOST_LOGIN = "HostLogin";
    private static final String GAME_STATE = "GameState";
    private static final String EXTRAS = "Extras";
    private static final String PARAMS = "Params";
    private static final String NETWORK_STATUS = "NetworkStatus";
    private static final String SCORE = "Score";
    private static final String BALANCE = "Balance";
    private static final String BRAND = "Brand";
    private static final String LANGUAGE = "Language";
    private static final String IP = "IP";
    private static final String STATE = "State";
    private static final String VISIBLE = "Visible";
    private static final String GAME_TYPE = "GameType";
    private static final String ACCOUNT_NAME = "AccountName";
    private static final String SCREEN_NAME = "ScreenName";
    private static final String CURRENCY_CODE = "CurrencyCode";
    private static final String IP_CONTRY_CODE = "IpCountryCode";
    private static final String COUNTRY_CODE = "CountryCode";
    private static final String AUTH_TOKEN = "SSO";
    private static final String NAME_IDENTIFIER = "NameIdentifier";
    private static final String SHOW = "Show";
    private static final String HEIGHT = "Height";
    private static final String REQUEST_HOST_ACTION = "RequestHostAction";
    private static final String TRACKER = "Tracker";
    private static final String ERROR = "Error";
    private static final String TYPE = "Type";
    private static final String SLIDER_GAMES = "SliderGames";
    private static final String GAME_BASE_URL = "GameBaseUrl";
    private static final String CODE = "Code";
    private static final String NAME = "Name";
    private static final String DESCRIPTION = "Description";
    private static final String EVENT_NAME = "EventName";
    private static final String VALUE = "Value";

    /**
     * Converts host request into json string.
     */

    public static String convert(SliderMessage message) {
        // A key whose value is null is left out, because org.json's put removes a key given null;
        // this is how a fill overload that returns null drops a whole section.
        JSONObject object = new JSONObject();

        try {
            // The message id is written as a JSON string, so 7 becomes "7"; parse accepts it back
            // in either string or number form.
            object.put(MESSAGE_ID, String.valueOf(message.getMessageId()));
            object.put(APP_INFO, fill(message.getAppInfo()));
            object.put(HOST_LOGIN, fill(message.getHostLogin()));
            object.put(GAME_STATE, fill(message.getGameState()));
            object.put(NETWORK_STATUS, message.getNetworkStatus());
            if (message.isScoreExists()) {
                object.put(SCORE, fill(message.getScore()));
            }
        } catch (JSONException e) {
            // Any JSONException discards the whole document and yields an empty string, not a
            // partial one.
            return "";
        }

        return object.toString();
    }

    private static JSONObject fill(SliderMessage.AppInfo appInfo) throws JSONException {
        JSONObject object = new JSONObject();

        object.put(BRAND, appInfo.getBrand());
        object.put(LANGUAGE, appInfo.getLanguage());
        object.put(IP, appInfo.getIpAddress());
        object.put(GAME_BASE_URL, appInfo.getBaseUrl());
        // Arrays.toString renders the game types as text such as [1, 2], which the JSONArray
        // constructor then parses back into a JSON array.
        object.put(SLIDER_GAMES, new JSONArray(Arrays.toString(appInfo.getGameTypes())));

        return object.length() == 0 ? null : object;
    }

    public static HostMessage parse(String json) {
        try {
            JsonFactory f = new JsonFactory();
            JsonParser jp = f.createJsonParser(json);

            // Anything other than an object at the root is rejected by throwing, which the catch
            // below turns into an empty HostMessage.
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                throw new JSONException("Error: root should be object.");
            }

            HostMessage hostMessage = new HostMessage();

            // Each pass reads one top-level field: the loop's nextToken lands on the field name,
            // the nextToken below moves to its value, and each branch leaves the parser on that
            // value's last token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String currentName = jp.getCurrentName();
                jp.nextToken();
                // Unknown keys fall to default, where skipChildren jumps over a nested object or
                // array and does nothing for a scalar.
                switch (currentName) {
                    case ERROR:
                        // The Error must be attached before parseError runs, because parseError
                        // writes through hostMessage.getError().
                        hostMessage.setError(new HostMessage.Error());
                        parseError(jp, hostMessage);
                        break;
                    case TRACKER:
                        HostMessage.Tracker tracker = new HostMessage.Tracker();
                        parseTracker(jp, tracker);
                        hostMessage.setTracker(tracker);
                        break;
                    case MESSAGE_ID:
                        // getText returns the textual form of a number or a string, so both 7 and
                        // "7" give 7; non-numeric text throws NumberFormatException and the whole
                        // parse falls back to an empty HostMessage.
                        hostMessage.setMessageId(Integer.parseInt(jp.getText()));
                        break;
                    case GAME_STATE:
                        hostMessage.setGameState(HostMessage.GameState.getState(jp.getText()));
                        break;
                    case REQUEST_HOST_ACTION:
                        parseRequestHostActions(jp, hostMessage);
                        break;
                    case BALANCE:
                        hostMessage.setBalance(new HostMessage.Balance());
                        parseBalance(jp, hostMessage);
                        break;
                    case GAME_TYPE:
                        // getIntValue needs a numeric token; a quoted value makes Jackson throw,
                        // with the same empty-result fallback.
                        hostMessage.setGameType(jp.getIntValue());
                        break;
                    default:
                        jp.skipChildren();
                        break;
                }
            }

            return hostMessage;
        } catch (Exception e) {
            // Fields already read before a failure are discarded along with the partly filled
            // message.
            return new HostMessage();
        }
    }

    /**
     * Starts on the Balance START_OBJECT and keeps only Value, as an int, returning with the
     * parser on that object's END_OBJECT.
     */
    private static void parseBalance(JsonParser jp, HostMessage hostMessage) throws IOException {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            if (fieldName.equals(VALUE)) {
                hostMessage.getBalance().setValue(jp.getIntValue());
            } else {
                jp.skipChildren();
            }
        }
    }

    private static void parseError(JsonParser jp, HostMessage hostMessage) throws IOException {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            switch (fieldName) {
                case DESCRIPTION:
                    hostMessage.getError().setDescription(jp.getText());
                    break;
                case CODE:
                    hostMessage.getError().setCode(HostMessage.Error.Code.getCode(jp.getText()));
                    break;
                default:
                    jp.skipChildren();
                    break;
            }
        }
    }

    /**
     * Expects the parser on the START_ARRAY of RequestHostAction; each element is read as one
     * object and becomes one action, in array order, so [{"Type":"x"},{}] adds two actions, the
     * second with no fields set.
     */
    private static void parseRequestHostActions(JsonParser jp, HostMessage hostMessage) throws IOException {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            HostMessage.RequestHostAction action = new HostMessage.RequestHostAction();
            // The action is added before its fields are read; the same instance is filled
            // afterwards, so the list sees the finished values.
            hostMessage.addRequestHostAction(action);
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                switch (fieldName) {
                    case PARAMS:
                        // Params is flattened into name and text pairs: the loop's nextToken lands
                        // on a field name, the one below moves to its value, and getCurrentName on
                        // a value still reports its field name, so {"url":"a","n":2} adds (url, a)
                        // and (n, 2) as text.
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                            action.addParam(jp.getCurrentName(), jp.getText());
                        }
                        break;
                    case TYPE:
                        action.setType(HostMessage.RequestHostAction.Type.getType(jp.getText()));
                        break;
                    case DESCRIPTION:
                        action.setDescription(jp.getText());
                        break;
                    default:
                        jp.skipChildren();
                        break;
                }
            }
        }
    }

    private static void parseTracker(JsonParser jp, HostMessage.Tracker tracker) throws IOException {
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            switch (fieldName) {
                case NAME:
                    tracker.setName(jp.getText());
                    break;
                case TYPE:
                    tracker.setType(HostMessage.Tracker.Type.parseType(jp.getText()));
                    break;
                case EXTRAS:
                    // Extras become a Bundle of strings: each value is stored with getText, so a
                    // number 3 is kept as "3"; the Bundle is set on the tracker first and then
                    // filled in place.
                    Bundle bundle = new Bundle();
                    tracker.setExtras(bundle);
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String extraFieldName = jp.getCurrentName();
                        jp.nextToken();
                        bundle.putString(extraFieldName, jp.getText());
                    }
                    break;
                case EVENT_NAME:
                    tracker.setEventName(jp.getText());
                    break;
                default:
                    jp.skipChildren();
                    break;
            }
        }
    }

    /**
     * Any getter returning null leaves its key out; if no key remains the method returns null and
     * convert omits HostLogin.
     */
    private static JSONObject fill(SliderMessage.HostLogin hostLogin) throws JSONException {
        JSONObject object = new JSONObject();

        object.put(STATE, hostLogin.getState());
        object.put(ACCOUNT_NAME, hostLogin.getAccountName());
        object.put(SCREEN_NAME, hostLogin.getScreenName());
        object.put(CURRENCY_CODE, hostLogin.getCurrencyCode());
        object.put(COUNTRY_CODE, hostLogin.getCountryCode());
        object.put(IP_CONTRY_CODE, hostLogin.getIpCountryCode());
        object.put(AUTH_TOKEN, hostLogin.getAuthToken());
        object.put(NAME_IDENTIFIER, hostLogin.getNameIdentifier());

        return object.length() == 0 ? null : object;
    }

    private static JSONObject fill(SliderMessage.GameState gameState) throws JSONException {
        JSONObject object = new JSONObject();

        object.put(STATE, gameState.getState());
        object.put(VISIBLE, gameState.getVisible());
        object.put(GAME_TYPE, gameState.getGameType());

        return object.length() == 0 ? null : object;
    }

    private static JSONObject fill(SliderMessage.Score score) throws JSONException {
        JSONObject object = new JSONObject();

        // Show is sent as the string True or False rather than a JSON boolean, and since it is
        // always present this overload never returns null.
        object.put(SHOW, score.isShow() ? "True" : "False");
        object.put(HEIGHT, score.getHeight());

        return object.length() == 0 ? null : object;
    }
}
