/*
 * Merges one SliderMessage into another. Each field that the first argument, root, has set is
 * copied into the second argument, part, and part keeps its own value where root's is null. The
 * top-level update checks both messages for null and then merges the app info, host login, game
 * state and score sections, plus the message id and the network status.
 */
package com.dalmenia.slidergamelib;

class MessageUpdater {

    /**
     * Data moves from root into part, so part is the message that gets changed. A null for either
     * message does nothing.
     */
    public static void update(SliderMessage root, SliderMessage part) {
        if (root == null || part == null) {
            return;
        }

        // This overload has no null guard, so both messages must carry app info. The game state
        // and score overloads below work the same way.
        update(root.getAppInfo(), part.getAppInfo());

        update(root.getHostLogin(), part.getHostLogin());

        update(root.getGameState(), part.getGameState());

        update(root.getScore(), part.getScore());
        
        if (root.getMessageId() != null) {
        	part.setMessageId(root.getMessageId());
        }

        if (root.getNetworkStatus() != null) {
            part.setNetworkStatus(root.getNetworkStatus());
        }

    }

    public static void update(SliderMessage.AppInfo root, SliderMessage.AppInfo part) {
        if (root.getBrand() != null) {
            part.setBrand(root.getBrand());
        }
        if (root.getLanguage() != null) {
            part.setLanguage(root.getLanguage());
        }
        if (root.getIpAddress() != null) {
            part.setIpAddress(root.getIpAddress());
        }
        if (root.getBaseUrl() != null) {
            part.setBaseUrl(root.getBaseUrl());
        }
        if (root.getGameTypes() != null) {
            part.setGameTypes(root.getGameTypes());
        }
    }

    /**
     * This is the one section overload that checks for null. A missing host login on either side
     * leaves part unchanged.
     */
    public static void update(SliderMessage.HostLogin root, SliderMessage.HostLogin part) {
        if (root == null || part == null) {
            return;
        }

        if (root.getState() != null) {
            part.setState(root.getState());
        }
        if (root.getAccountName() != null) {
            part.setAccountName(root.getAccountName());
        }
        if (root.getScreenName() != null) {
            part.setScreenName(root.getScreenName());
        }
        if (root.getNameIdentifier() != null) {
            part.setNameIdentifier(root.getNameIdentifier());
        }
        if (root.getCurrencyCode() != null) {
            part.setCurrencyCode(root.getCurrencyCode());
        }
        if (root.getCountryCode() != null) {
            part.setCountryCode(root.getCountryCode());
        }
        if (root.getIpCountryCode() != null) {
            part.setIpCountryCode(root.getIpCountryCode());
        }
        if (root.getAuthToken() != null) {
            part.setAuthToken(root.getAuthToken());
        }
    }

    public static void update(SliderMessage.GameState root, SliderMessage.GameState part) {
        if (root.getState() != null) {
            // NONE is a marker meaning "clear the state": part's state becomes null. A null state
            // in root means "keep part's state".
            if (root.getState() == SliderMessage.GameState.State.NONE) {
                part.setState(null);
            } else {
                part.setState(root.getState());
            }
        }
        if (root.getVisible() != null) {
            part.setVisible(root.getVisible());
        }
        if (root.getGameType() != null) {
            part.setGameType(root.getGameType());
        }
    }

    public static void update(SliderMessage.Score root, SliderMessage.Score part) {
        if (root.getHeight() != null) {
            part.setHeight(root.getHeight());
        }
        if (root.isShow() != null) {
            part.setShow(root.isShow());
        }
    }

}
