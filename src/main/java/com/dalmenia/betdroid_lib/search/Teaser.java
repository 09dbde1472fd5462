/*
 * Teaser card model holding title, subtitle, image, deep link, event link and display flags, with
 * a round trip through AbstractParcel. writeToAbstractParcel and the parcel constructor must read
 * and write the same nine fields in the same order. type, event and deepLinkText are not carried,
 * so after a round trip they hold their defaults or null. getOdds builds a one-line odds summary
 * from the attached event's top game, and equality compares title, subtitle and image URL while
 * ignoring case.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.Locale;

public class Teaser
{

    public enum Type {
        PROMOTIONAL, EDITORIAL
    }

    private String deepLink;
    private String deepLinkText;
    private Event event;
    private Long eventId;
    private String imageUrl;
    private String infoMessage;
    private boolean isForAuthenticatedUsersOnly;
    private boolean showLeagueName;
    private boolean showOdds;
    private String subTitle;
    private String title;
    private Type type;

    /**
     * All constructors start with type EDITORIAL and both display flags off. The parcel
     * constructor then overwrites the flags with the values it reads.
     */
    public Teaser() {
        type = Type.EDITORIAL;
        showOdds = false;
        showLeagueName = false;
    }

    public Teaser(String title, String subTitle, String imageUrl) {
        type = Type.EDITORIAL;
        showOdds = false;
        showLeagueName = false;
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
    }

    /**
     * Field reads must follow writeToAbstractParcel exactly: title, subTitle, imageUrl, eventId,
     * deepLink, showOdds, showLeagueName, infoMessage, isForAuthenticatedUsersOnly. Any reordering
     * shifts every later value into the wrong field.
     */
    public Teaser(AbstractParcel parcel) {
        type = Type.EDITORIAL;
        showOdds = false;
        showLeagueName = false;
        title = parcel.readString();
        subTitle = parcel.readString();
        imageUrl = parcel.readString();
        eventId = parcel.readLongObj();
        deepLink = parcel.readString();
        showOdds = parcel.readBoolean();
        showLeagueName = parcel.readBoolean();
        infoMessage = parcel.readString();
        isForAuthenticatedUsersOnly = parcel.readBoolean();
    }

    /**
     * Two teasers are equal only when title, subTitle and imageUrl all match under
     * StringHelper.isEqualsIgnoreCase. Every other field, including eventId and type, is ignored,
     * and a non-Teaser or null argument gives false.
     */
    public boolean equals(Object obj) {
        boolean flag;
        if(!(obj instanceof Teaser))
        {
            flag = false;
        } else
        {
            Teaser teaser = (Teaser)obj;
            flag = false;
            if(StringHelper.isEqualsIgnoreCase(title, teaser.title))
            {
                flag = false;
                if(StringHelper.isEqualsIgnoreCase(subTitle, teaser.subTitle))
                {
                    flag = false;
                    if(StringHelper.isEqualsIgnoreCase(imageUrl, teaser.imageUrl))
                        flag = true;
                }
            }
        }
        return flag;
    }
    /**
     * A null title stays null. Otherwise the title is upper-cased with the device's default
     * locale, so the result can differ between locales for the same title.
     */
    public String getAllCapsTitle() {
        String allCapsTitle;
        if(title == null)
            allCapsTitle = null;
        else
            allCapsTitle = title.toUpperCase(Locale.getDefault());
        return allCapsTitle;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDeepLinkText() {
        return deepLinkText;
    }

    public Event getEvent() {
        return event;
    }

    public Long getEventId() {
        return eventId;
    }

    /**
     * The id is the hashCode, so it is derived from title, subTitle and imageUrl and changes
     * whenever any of them is set.
     */
    public int getId() {
        return hashCode();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getOdds() {
        // Produces "" unless showOdds is on, an event is attached, it has a top game and that
        // game's is23Way() is true. A disabled result prints "-.--" in place of its odds.
        Game topLevelGame = (event == null) ? null : event.getTopGame();
        String oddsMessage = "";
        if(isShowOdds() && topLevelGame != null && topLevelGame.is23Way())
        {
            Result results[] = topLevelGame.getResults();
            // Two results give "1-a  2-b". For example, odds of 1.50 and 2.10 give "1-1.50
            // 2-2.10", with two spaces between the entries.
            if(results.length == 2)
            {
                oddsMessage = "";
                oddsMessage = (new StringBuilder()).append(oddsMessage).append((new StringBuilder()).append("1-").append(results[0].isEnabled() ? results[0].getFormattedOdds() : "-.--").append("  ").toString()).toString();
                oddsMessage = (new StringBuilder()).append(oddsMessage).append((new StringBuilder()).append("2-").append(results[1].isEnabled() ? results[1].getFormattedOdds() : "-.--").toString()).toString();
            } else
            if(results.length == 3)
            {
                oddsMessage = "";
                oddsMessage = (new StringBuilder()).append(oddsMessage).append((new StringBuilder()).append("1-").append(results[0].isEnabled() ? results[0].getFormattedOdds() : "-.--").append("  ").toString()).toString();
                oddsMessage = (new StringBuilder()).append(oddsMessage).append((new StringBuilder()).append("X-").append(results[1].isEnabled() ? results[1].getFormattedOdds() : "-.--").append("  ").toString()).toString();
                oddsMessage = (new StringBuilder()).append(oddsMessage).append((new StringBuilder()).append("2-").append(results[2].isEnabled() ? results[2].getFormattedOdds() : "-.--").toString()).toString();
            }
        }
        return oddsMessage;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    /**
     * Computes (h(title)*31 + h(subTitle))*31 + h(imageUrl), with 0 for a null field. For example,
     * a null title and subtitle with an imageUrl hash of 7 gives 7.
     */
    public int hashCode() {
        int i = title == null ? 0 : title.hashCode();
        i = (i * 31 + (subTitle == null ? 0 : subTitle.hashCode())) * 31;
        i = i + (imageUrl == null ? 0 : imageUrl.hashCode());
        return i;
    }

    /**
     * Each has* check defers to StringHelper.isEmptyString on its field, so the check's outcome
     * for null or empty values follows that helper.
     */
    public boolean hasDeepLinkText() {
        return !StringHelper.isEmptyString(deepLinkText);
    }

    public boolean hasDeeplink() {
        return !StringHelper.isEmptyString(deepLink);
    }

    public boolean hasImageUri() {
        return !StringHelper.isEmptyString(imageUrl);
    }

    public boolean hasInfoMessage() {
        return !StringHelper.isEmptyString(infoMessage);
    }

    public boolean hasSubTitle() {
        return !StringHelper.isEmptyString(subTitle);
    }

    public boolean hasTitle() {
        return !StringHelper.isEmptyString(title);
    }

    public boolean isForAuthenticatedUsersOnly() {
        return isForAuthenticatedUsersOnly;
    }

    public boolean isShowLeagueName() {
        return showLeagueName;
    }

    public boolean isShowOdds() {
        return showOdds;
    }

    /**
     * Writes the nine parcelled fields in the order the parcel constructor reads them. Keep both
     * methods in step when adding a field.
     */
    public void writeToAbstractParcel(AbstractParcel parcel) {
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeString(imageUrl);
        parcel.writeLongObj(eventId);
        parcel.writeString(deepLink);
        parcel.writeBoolean(showOdds);
        parcel.writeBoolean(showLeagueName);
        parcel.writeString(infoMessage);
        parcel.writeBoolean(isForAuthenticatedUsersOnly);
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDeepLinkText(String deepLinkText) {
        this.deepLinkText = deepLinkText;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setForAuthenticatedUsersOnly(boolean isForAuthenticatedUsersOnly) {
        this.isForAuthenticatedUsersOnly = isForAuthenticatedUsersOnly;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public void setShowLeagueName(boolean showLeagueName) {
        this.showLeagueName = showLeagueName;
    }

    public void setShowOdds(boolean showOdds) {
        this.showOdds = showOdds;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
