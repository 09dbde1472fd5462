/*
 * Supplies the display text for a location-behavior settings screen, with one constant per
 * position relative to a jurisdiction boundary. Each constant carries eight strings: a page title,
 * a heading, and a title and description for each of three choices, which are not locating,
 * locating on demand and continuous tracking. A caller picks the constant that matches the current
 * position and reads its strings through the getters. The fields are not final, so the setters
 * rewrite text on the single shared constant.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

/**
 * The recommended choice differs by constant. Outside recommends not locating, Near and InsideNear
 * recommend locating on demand, and Inside recommends tracking. The "(recommended)" marker is part
 * of the title text, not a separate field, so code that needs to know the recommended choice has
 * to inspect the strings.
 */
public enum BoundaryResultDetails {
    Outside("Outside the Jurisdiction",
            "Select the desired behavior when you are located outside the jurisdiction.",
            "Don't locate (recommended)",
            "Save battery by not acquiring locations. If you do enter the jurisdiction, the application will not know and some features will remain unavailable until you close and relaunch the application.",
            "Locate on demand",
            "Attempt to acquire a valid location only " +
                    "if/when I attempt to use a feature " +
                    "that requires it. This option will " +
                    "cause a delay when a location is " +
                    "needed, but will avoid unnecessary " +
                    "battery consumption.",
            "Track location",
            "Continue attempting to acquire a valid location. This option consumes the most battery, but increases the chance that a valid location will already be acquired at the time it is needed."
    ),
    /**
     * The headings of Near, InsideNear and Inside begin with a newline and Outside's does not, so
     * the heading is rendered with different leading space depending on the constant.
     */
    Near(
            "Near the Boundary",
            "\n" +
                    "Select the desired location behavior when you are located so near the boundary that the application cannot determine whether you are inside or outside the boundary.",
            "Don't locate",
            "Save battery by not acquiring locations. Some features will be unavailable.",
            "Locate on demand (recommended)",
            "Attempt to acquire a valid location only " +
                    "if/when I attempt to use a feature " +
                    "that requires it. This option will " +
                    "cause a delay when a location is " +
                    "needed, but will consume less battery.",
            "Track location",
            "This option consumes the most battery, but increases the chance that a valid location will already be acquired at the time it is needed."
    ),
    /**
     * Uses the same six choice strings as Near; only the page title and heading differ.
     */
    InsideNear(
            "Inside/Near",
            "\n" +
                    "Select the desired location behavior when you are located inside the jurisdiction but near the boundary.",
            "Don't locate",
            "Save battery by not acquiring locations. Some features will be unavailable.",
            "Locate on demand (recommended)",
            "Attempt to acquire a valid location only " +
                    "if/when I attempt to use a feature " +
                    "that requires it. This option will " +
                    "cause a delay when a location is " +
                    "needed, but will consume less battery.",
            "Track location",
            "This option consumes the most battery, but increases the chance that a valid location will already be acquired at the time it is needed."
    ),
    Inside(
            "Inside the Jurisdiction",
            "\n" +
                    "Select the desired behavior when you are located inside the jurisdiction.",
            "Don't locate",
            "Save battery by not acquiring locations. Some features will be unavailable.",
            "Locate on demand",
            "Attempt to acquire a valid location only if/when I " +
                    "attempt to use a feature that requires it. " +
                    "This option will cause a delay when a location " +
                    "is needed, but will consume less battery.",
            "Track location (recommended)",
            "This option consumes the most battery, but increases the chance that a valid location will already be acquired at the time it is needed."
    );
    /**
     * The field order here matches the constructor's parameter order.
     */
    private String pageTitle,headingText, donotLocateTitle, doNotLocateDescription;
    private String onDemandTitle,onDemandDescription,trackTitle,trackDescription;

    /**
     * All eight parameters are positional strings, so swapping two in a constant declaration still
     * compiles. The order is page title, heading, then title before description for not locating,
     * on demand and tracking.
     */
    BoundaryResultDetails(String pageTitle, String headingText, String donotLocateTitle, String doNotLocateDescription, String onDemandTitle, String onDemandDescription, String trackTitle, String trackDescription) {
        this.pageTitle = pageTitle;
        this.headingText = headingText;
        this.donotLocateTitle = donotLocateTitle;
        this.doNotLocateDescription = doNotLocateDescription;
        this.onDemandTitle = onDemandTitle;
        this.onDemandDescription = onDemandDescription;
        this.trackTitle = trackTitle;
        this.trackDescription = trackDescription;
    }

    public String getDoNotLocateDescription() {
        return doNotLocateDescription;
    }

    public String getDonotLocateTitle() {
        return donotLocateTitle;
    }

    public String getHeadingText() {
        return headingText;
    }

    public String getOnDemandDescription() {
        return onDemandDescription;
    }

    public String getOnDemandTitle() {
        return onDemandTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getTrackDescription() {
        return trackDescription;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    /**
     * Each setter changes the text on the enum constant itself, which is one instance per process,
     * so every later reader of that constant sees the new text. A null argument is stored without
     * a check and is then returned by the matching getter.
     */
    public void setDoNotLocateDescription(String doNotLocateDescription) {
        this.doNotLocateDescription = doNotLocateDescription;
    }

    public void setDonotLocateTitle(String donotLocateTitle) {
        this.donotLocateTitle = donotLocateTitle;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public void setOnDemandDescription(String onDemandDescription) {
        this.onDemandDescription = onDemandDescription;
    }

    public void setOnDemandTitle(String onDemandTitle) {
        this.onDemandTitle = onDemandTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTrackDescription(String trackDescription) {
        this.trackDescription = trackDescription;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }
}
