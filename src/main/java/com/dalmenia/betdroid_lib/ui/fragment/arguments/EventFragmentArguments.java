/*
 * Plain field holder for an event id, market ids and video flags, serialized with Parceler;
 * EXTRA_KEY names the entry it is stored under.
 */
package com.dalmenia.betdroid_lib.ui.fragment.arguments;

import org.parceler.Parcel;

@Parcel
public class EventFragmentArguments {

	public static final String EXTRA_KEY = "event_fragment_arguments";
	public long eventId;
	public long marketGroupId;
	public int marketTemplateId;
	public boolean playVideo;
	public boolean requireLoginForVideo;

    /**
     * requireLoginForVideo stays false with this constructor.
     */
    public EventFragmentArguments(long eventId, long marketGroupId, int marketTemplateId, boolean playVideo) {
        this.eventId = eventId;
        this.marketGroupId = marketGroupId;
        this.marketTemplateId = marketTemplateId;
        this.playVideo = playVideo;
    }

    public EventFragmentArguments(){}
}
