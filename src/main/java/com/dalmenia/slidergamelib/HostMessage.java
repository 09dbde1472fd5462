/*
 * Holds one message received from the host. It can carry a tracking event, a game state, a
 * balance, a game type, an error, a message id and a list of requested host actions. Each has a
 * has-check that treats null, or 0 for the game type, as absent. The nested enums turn host
 * strings into constants and return null for unknown text.
 */
package com.dalmenia.slidergamelib;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HostMessage {

    private Tracker tracker;

    private GameState gameState;

    private Balance balance;

    private int gameType;

    private Error error;

    private List<RequestHostAction> requestHostActions;

    private Integer messageId;

    public boolean hasTracker() {
        return tracker != null;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public boolean hasGameState() {
        return gameState != null;
    }

    public GameState getGameState() {
        return gameState;
    }

    public void setGameState(GameState state) {
        this.gameState = state;
    }

    public boolean hasBalance() {
        return balance != null;
    }

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    /**
     * 0 means no game type was set, because the int field defaults to 0.
     */
    public boolean hasGameType() {
        return gameType != 0;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public boolean hasError() {
        return error != null;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * False for a list that is null as well as for an empty one, so callers can skip both cases
     * with one check.
     */
    public boolean hasRequestHostActions() {
        return requestHostActions != null && !requestHostActions.isEmpty();
    }

    public List<RequestHostAction> getRequestHostActions() {
        return requestHostActions;
    }

    /**
     * The list is created on the first add. Actions keep the order they were added in, and
     * duplicates are kept.
     */
    public void addRequestHostAction(RequestHostAction requestHostAction) {
        if(requestHostActions == null) {
            requestHostActions = new ArrayList<>();
        }
        requestHostActions.add(requestHostAction);
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public static class RequestHostAction {

        private Type type;

        private String description;

        private Map<String, String> params = new HashMap<>();

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getParamValue(String key) {
            return params.get(key);
        }

        /**
         * A null key or a null value is dropped without an error. A repeated key replaces the
         * earlier value.
         */
        public void addParam(String key, String value) {
            if (key == null || value == null) {
                return;
            }
            params.put(key, value);
        }

        public enum Type {

            OPEN_CASHIER("OpenCashier"),
            OPEN_HELP("OpenHelp"),
            HIDE_GAME("HideGame"),
            OPEN_RESPONSIBLE_GAMING("OpenResponsibleGaming"),
            OPEN_URL("OpenUrl");

            /**
             * Matches the host's exact, case-sensitive string (such as "OpenUrl"), not the
             * constant name. Unknown text or null gives null.
             */
            public static Type getType(String type) {
                for (Type t : Type.values()) {
                    if (t.name.equals(type)) {
                        return t;
                    }
                }
                return null;
            }
            private String name;

            Type(String name) {
                this.name = name;
            }
        }

    }

    public static class Tracker {

        private String eventName;

        private String name;

        private Type type;

        private Bundle extras;

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public Bundle getExtras() {
            return extras;
        }

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        public enum Type {
            EVENT,
            ERROR;

            /**
             * Case-insensitive, so "event", "EVENT" and "Event" all give EVENT. The argument must
             * be non-null, or equalsIgnoreCase throws.
             */
            public static Type parseType(String type) {
                if (type.equalsIgnoreCase(EVENT_TITLE)) {
                    return EVENT;
                }
                if (type.equalsIgnoreCase(ERROR_TITLE)) {
                    return ERROR;
                }
                return null;
            }

            private static final String EVENT_TITLE = "Event";

            private static final String ERROR_TITLE = "Error";
        }

    }

    public static class Error {

        private Code code;

        private String description;

        public Code getCode() {
            return code;
        }

        public void setCode(Code code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public enum Code {
            S_OK,
            E_ERROR;

            /**
             * Matches by prefix, so "E_ERROR 17: timeout" gives E_ERROR. The first run of digits
             * becomes its error code (17 here), or 0 when there are no digits.
             */
            public static Code getCode(String code) {
                if (code.startsWith(S_OK.name())) {
                    return S_OK;
                }
                if (code.startsWith(E_ERROR.name())) {
                    // The code is stored on the single E_ERROR constant. Each parse therefore
                    // replaces the value that every holder of E_ERROR reads.
                    E_ERROR.setErrorCode(parseErrorCode(code));
                    return E_ERROR;
                }
                return null;
            }

            private static int parseErrorCode(String code) {
                // Takes only the first digit run. A run too large for an int makes parseInt throw
                // NumberFormatException.
                Matcher matcher = Pattern.compile("\\d+").matcher(code);
                if (matcher.find()) {
                    return Integer.parseInt(matcher.group());
                }
                return 0;
            }

            private int errorCode;

            /**
             * Getter for property 'errorCode'.
             *
             * @return Value for property 'errorCode'.
             */
            public int getErrorCode() {
                return errorCode;
            }

            /**
             * Setter for property 'errorCode'.
             *
             * @param errorCode Value to set for property 'errorCode'.
             */
            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }
        }

    }

    public static class Balance {

        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

    public enum GameState {

        RESET("Reset"),
        LOADED("Loaded"),
        INITIALIZED("Initialized"),
        LOGOUT("Logout"),
        START_ROUND("StartRound"),
        END_ROUND("EndRound");

        /**
         * Exact, case-sensitive match on the host name (for example "StartRound"). Anything else,
         * including null, gives null.
         */
        public static GameState getState(String state) {
            for (GameState s: GameState.values()) {
                if (s.name.equals(state)) {
                    return s;
                }
            }
            return null;
        }

        private String name;

        GameState(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }

}
