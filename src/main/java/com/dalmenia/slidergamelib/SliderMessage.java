/*
 * Models one message as plain mutable holders: app info, game state, host login, an optional score
 * block, a message id and a network status. The constructor creates the app-info, login and
 * game-state holders up front and leaves the score absent until getScore first builds it.
 * isScoreExists lets a reader tell these two cases apart without creating a score. The nested
 * enums override toString to give mixed-case labels such as "ShowLeft" instead of the constant
 * names. Any field that is never set stays null, including the boxed Integer fields.
 */
package com.dalmenia.slidergamelib;

class SliderMessage {

    //region Internal types


    public static class AppInfo {
        /**
         * All fields start null. The setters store references exactly as given.
         */
        private String baseUrl;
        private String brand;
        private int[] gameTypes;
        private String ipAddress;
        private String language;

        public AppInfo() {
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getBrand() {
            return brand;
        }

        /**
         * Returns the stored array itself, so changes the caller makes to it also show up in this
         * object.
         */
        public int[] getGameTypes() {
            return gameTypes;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getLanguage() {
            return language;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setGameTypes(int[] gameTypes) {
            this.gameTypes = gameTypes;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    public static class GameState {
        /**
         * Boxed so that "not set" can be null. setGameType takes an int and autoboxes it.
         */
        private Integer gameType;
        private State state;
        private Visible visible;

        public GameState() {
        }

        public Integer getGameType() {
            return gameType;
        }

        public State getState() {
            return state;
        }

        public Visible getVisible() {
            return visible;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setState(State state) {
            this.state = state;
        }

        public void setVisible(Visible visible) {
            this.visible = visible;
        }

        /**
         * toString gives the mixed-case label, while name() still gives the constant name, for
         * example "SHOW_LEFT".
         */
        public enum Visible {
            SHOW("Show"),
            HIDE("Hide"),
            SHOW_LEFT("ShowLeft"),
            SHOW_RIGHT("ShowRight");

            private String name;

            Visible(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }

        /**
         * A separate type from HostLogin.State even though both declare LOGOUT, so the two values
         * are not interchangeable.
         */
        public enum State {
            RESET("Reset"), INIT("Init"), LOGOUT("Logout"), NONE("None");

            private String name;

            State(String name) {

                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }

    /**
     * Has no explicit constructor, so every field, including state, starts null.
     */
    public static class HostLogin {
        private String accountName;
        private String authToken;
        private String countryCode;
        private String currencyCode;
        private String ipCountryCode;
        private String nameIdentifier;
        private String screenName;
        private State state;

        public String getAccountName() {
            return accountName;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getIpCountryCode() {
            return ipCountryCode;
        }

        public String getNameIdentifier() {
            return nameIdentifier;
        }

        public String getScreenName() {
            return screenName;
        }

        public State getState() {
            return state;
        }

        public void setAccountName(final String accountName) {
            this.accountName = accountName;
        }

        public void setAuthToken(final String authToken) {
            this.authToken = authToken;
        }

        public void setCountryCode(final String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCurrencyCode(final String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setIpCountryCode(final String ipCountryCode) {
            this.ipCountryCode = ipCountryCode;
        }

        public void setNameIdentifier(final String nameIdentifier) {
            this.nameIdentifier = nameIdentifier;
        }

        public void setScreenName(final String screenName) {
            this.screenName = screenName;
        }

        public void setState(final State state) {
            this.state = state;
        }

        public enum State {
            LOGIN("Login"), LOGOUT("Logout");

            private String name;

            State(String name) {

                this.name = name;
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }

    /**
     * show starts true because of the instance initializer, while height stays null until
     * setHeight is called.
     */
    public static class Score {
        private Integer height;
        private Boolean show;

        {
            // Runs for every new Score before any constructor body, so a fresh score reports
            // isShow() as true.
            Score.this.show = true;
        }

        public Integer getHeight() {
            return height;
        }

        /**
         * Never returns null through this class, because both the initializer and setShow store
         * non-null values.
         */
        public Boolean isShow() {
            return show;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

    }

    public enum NetworkStatus {
        CONNECTED("Connected"), DISCONNECTED("Disconnected");

        private String name;

        NetworkStatus(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    //endregion

    //region Private members

    private AppInfo appInfo;
    private GameState gameState;
    private HostLogin hostLogin;
    /**
     * messageId and networkStatus have no default and stay null until their setters run.
     */
    private Integer messageId;
    private NetworkStatus networkStatus;
    private Score score;

    //endregion

    //region Constructors, Getters and Setters

    public SliderMessage() {
        this.appInfo = new AppInfo();
        this.hostLogin = new HostLogin();
        this.gameState = new GameState();
        // The score starts absent, so isScoreExists reports false until getScore is called.
        this.score = null;
    }

    public Score getScore() {
        // Created lazily, so any call, even one that only reads, makes isScoreExists return true
        // afterwards.
        if(score == null) score = new Score();
        return score;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public GameState getGameState() {
        return gameState;
    }

    public HostLogin getHostLogin() {
        return hostLogin;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    /**
     * Check this before calling getScore when you only want to read, since getScore itself creates
     * the score.
     */
    public boolean isScoreExists(){
        return score != null;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setNetworkStatus(NetworkStatus networkStatus) {
        this.networkStatus = networkStatus;
    }

    //endregion
}
