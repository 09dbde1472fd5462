/*
 * Describes an event-detail page by event id, partner id and starting market group. Only those
 * three values go into a parcel or JSON, after the base fields; the parcel constructor reads them
 * back in that order and rebuilds eventGlobalId, so sportId, live, video and template settings
 * return to their defaults after a round trip.
 */
package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.BwinConstants;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.util.StringHelper;

public final class ContentDescEventDetail extends ContentDescription {

    public final long eventId;

    public final String partnerId;

    public final long initialMarketGroupId;

    /**
     * Built from partnerId and the event id string by StringHelper.getCacheID, except when
     * constructed from an Event, which supplies its own info stable id.
     */
    public final String eventGlobalId;

    public final Long sportId;

    /**
     * Defaults to true, including after unparcelling; set from the Event or through setLive.
     */
    private boolean live = true;

    private boolean startVideoInstantly;

    private boolean requireLoginForVideo;

    private int marketTemplateId;

    /**
     * Leaves sportId null, live true and instant video off.
     */
    public ContentDescEventDetail(long eventId, String partnerId, long initialMarketGroupId) {
        super(ContentDescriptionType.event_detail);
        this.eventId = eventId;
        this.partnerId = partnerId;
        this.initialMarketGroupId = initialMarketGroupId;
        this.eventGlobalId = StringHelper.getCacheID(partnerId, Long.toString(eventId));
        this.sportId = null;
    }

    @Override
    public String getContentDescriptionStableId() {
        return eventGlobalId;
    }

    @Override
    public void writeToAbstractParcel(AbstractParcel dest) {
        super.writeToAbstractParcel(dest);
        dest.writeLong(eventId);
        dest.writeString(partnerId);
        dest.writeLong(initialMarketGroupId);
    }

    @Override
    public ContentDescEventDetail clone() {
        // The copy carries ids, sport, live and instant-video flags; the private constructor gives
        // it MG_UNDEFINED_ID as market group and leaves login and template settings at their
        // defaults.
        return new ContentDescEventDetail(this.eventId, this.partnerId, this.sportId, this.live,
                this.startVideoInstantly);
    }

    public ContentDescEventDetail(Event event, long initialMarketGroupId) {
        super(ContentDescriptionType.event_detail);
        this.eventId = event.getId();
        this.partnerId = event.getPartnerId();
        this.initialMarketGroupId = initialMarketGroupId;
        this.eventGlobalId = event.getInfoStableId();
        this.sportId = event.getSportId();
        this.live = event.isLive();
        this.startVideoInstantly = event.isVideoStartPlayAutomatically();
    }

    private ContentDescEventDetail(long eventId, String partnerId, Long sportId, boolean live, boolean startVideoInstantly) {
        super(ContentDescriptionType.event_detail);
        this.eventId = eventId;
        this.partnerId = partnerId;
        this.initialMarketGroupId = BwinConstants.MG_UNDEFINED_ID;
        this.eventGlobalId = StringHelper.getCacheID(partnerId, Long.toString(eventId));
        this.sportId = sportId;
        this.live = live;
        this.startVideoInstantly = startVideoInstantly;
    }

    public ContentDescEventDetail(AbstractParcel dest) {
        super(ContentDescriptionType.event_detail, dest);
        eventId = dest.readLong();
        partnerId = dest.readString();
        initialMarketGroupId = dest.readLong();
        // Derived from the ids just read instead of being stored in the parcel.
        eventGlobalId = StringHelper.getCacheID(partnerId, Long.toString(eventId));
        sportId = null;
    }

    @Override
    public String getItemName() {
        // No name or font icon is provided for this type; both getters return null.
        return null;
    }

    @Override
    public String getItemFontIcon() {
        return null;
    }

    public boolean isLive() {
        return live;
    }

    public int getMarketTemplateId() {
        return marketTemplateId;
    }

    public boolean isStartVideoInstantly() {
        return startVideoInstantly;
    }

    public boolean isRequireLoginForVideo() {
        return requireLoginForVideo;
    }

    public void setRequireLoginForVideo(boolean requireLoginForVideo) {
        this.requireLoginForVideo = requireLoginForVideo;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setStartVideoInstantly(boolean startVideoInstantly) {
        this.startVideoInstantly = startVideoInstantly;
    }

    public void setMarketTemplateId(int marketTemplateId) {
        this.marketTemplateId = marketTemplateId;
    }
}
