/*
 * Fills the views of an event card from an Event. bind runs six steps in a fixed order: the sport,
 * live, video and alert icons; the league name; the status time; a countdown; participant names
 * with favourite stars and flags; and a weather glyph. Each step writes only to views held by an
 * EventSummaryViewHolder, and some steps read shared settings such as favourites, live-alert
 * subscriptions and the feature config. A tap on the league name either opens the live page or
 * builds a league-navigation description, and it routes through the HomeActivity that hosts the
 * card. The only instance state is the my-bets flag, and every other helper is static.
 */
package com.dalmenia.betdroid_lib.listitem.event;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Scoreboard;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ViewBinder;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.CustomSuperscriptSpan;
import com.dalmenia.betdroid_lib.util.CustomTypefaceSpan;
import com.dalmenia.betdroid_lib.util.FlagsHelper;
import com.dalmenia.betdroid_lib.util.FontIconSelector;
import com.dalmenia.betdroid_lib.util.LockedClickListener;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

/**
 * Here details of Event card creation.
 */
public class EventSummaryViewBinder implements ViewBinder {
	
	/**
	 * Countdown limit of one day, or 86400 seconds. When the caller asks for it, an event starting
	 * sooner than this shows the countdown instead of the status text.
	 */
	private static final long COUNTDOWN_REMAIN_TIME_SECONDS = TimeUnit.DAYS.toSeconds(1);
    /**
     * Resolved once, when the class loads, through the application singleton, so
     * BetdroidApplication.instance() must already return the application before this class is
     * first used.
     */
    private static final int  CARD_PRIMARY_TEXT_COLOR = ContextCompat.getColor(BetdroidApplication.instance(), R.color.card_primary_text_color);

    /**
     * Set once at construction. When true, league taps are reported to the my-bets tracker before
     * the app navigates.
     */
    private boolean isEventFromMyBets;

	public EventSummaryViewBinder(boolean isEventFromMyBets){
		this.isEventFromMyBets = isEventFromMyBets;
	}

    /**
     * bindStatusText must run before bindCountdownView. The status step always makes eventStatus
     * visible, and the countdown step may then hide it. Swapping the two would leave both the time
     * and the countdown on screen.
     */
    public void bind(EventSummaryViewHolder holder, Event event, boolean showLeagueName, boolean showCountdown, boolean showFooter, boolean showScores, int flagResolution) {
		bindIcons(holder, event);
		bindLeagueName(holder, event, showLeagueName, isEventFromMyBets);
        bindStatusText(holder, event);
		bindCountdownView(holder, event, showCountdown);
        bindParticipantsAndScores(holder, event, showScores, flagResolution);
		bindWeatherIndicator(holder, event);
    }

    /**
     * Each icon is hidden explicitly in the negative case, so no visibility set by an earlier bind
     * on the same views remains.
     */
    private static void bindIcons(EventSummaryViewHolder holder, Event event) {
        // getSportId returns a boxed value here, which is narrowed to int for the glyph lookup.
        holder.sportIcon.setText(FontIconSelector.getSportCharAsString(event.getSportId().intValue()));

        holder.liveIcon.setVisibility(event.isLive() ? View.VISIBLE : View.GONE);

        if (event.isVideoAvailable()) {
            holder.videoIcon.setText("\ue988");
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        if (hasLiveAlertSubscription(event)) {
            holder.liveAlertIcon.setText("\ue94d");
            holder.liveAlertIcon.setVisibility(View.VISIBLE);
        } else {
            holder.liveAlertIcon.setVisibility(View.GONE);
        }
    }

    /**
     * When the name is hidden, the container still stays visible for live events. The click
     * listener is also removed, so a hidden label keeps no navigation from an earlier event.
     */
    private static void bindLeagueName(EventSummaryViewHolder holder, Event event, boolean showLeagueName, boolean isEventFromMyBets) {
        if (showLeagueName) {
			holder.leagueNameContainer.setVisibility(View.VISIBLE);
            holder.leagueName.setVisibility(View.VISIBLE);
            holder.leagueName.setText(event.getLeagueName());
            // The listener captures this event and the my-bets flag, so it is replaced on every
            // bind rather than reused.
            holder.leagueName.setOnClickListener(getOnLeagueClickListener(event, isEventFromMyBets));
            holder.leagueName.setEnabled(true);

        } else {
			holder.leagueNameContainer.setVisibility(event.isLive() ? View.VISIBLE : View.GONE);
            holder.leagueName.setVisibility(View.GONE);
            holder.leagueName.setOnClickListener(null);
        }
    }

    /**
     * Exactly two participants give two names with optional flags. Zero, one or three or more
     * participants all fall into the layout that shows only the event name.
     */
    private static void bindParticipantsAndScores(EventSummaryViewHolder holder,
                                                  Event event,
                                                  boolean showScores,
                                                  int flagResolution) {
        // Colors are set on every bind, so both name views always start from the primary card
        // color.
        holder.participant1Name.setTextColor(CARD_PRIMARY_TEXT_COLOR);
        holder.participant2Name.setTextColor(CARD_PRIMARY_TEXT_COLOR);

        if (event.getParticipants().size() == 2) {
            holder.participantDivider.setVisibility(View.VISIBLE);
            // Short card names are used, with a star appended when the participant is a favourite
            // for this sport.
            holder.participant1Name.setText(appendFavouritesStar(event.getSportId(), event.getParticipants().get(0), true));

            holder.participant2Name.setVisibility(View.VISIBLE);
            holder.participant2Name.setText(appendFavouritesStar(event.getSportId(), event.getParticipants().get(1), true));

            // Flags appear only as a pair. If either region id is 0, both flags are hidden.
            if(event.getLeftFlagRegionId() != 0 && event.getRightFlagRegionId() != 0) {
                holder.participant1Flag.setVisibility(View.VISIBLE);
                holder.participant2Flag.setVisibility(View.VISIBLE);

                // Region ids are narrowed to int for the FlagsHelper lookup.
                holder.participant1Flag.setImageResource(FlagsHelper.getFlagResourceId((int)event.getLeftFlagRegionId()));
                holder.participant2Flag.setImageResource(FlagsHelper.getFlagResourceId((int)event.getRightFlagRegionId()));

            } else {
                holder.participant1Flag.setVisibility(View.GONE);
                holder.participant2Flag.setVisibility(View.GONE);
            }

        } else {
            holder.participant1Name.setText(event.getName());
            holder.participant2Name.setVisibility(View.GONE);
            holder.participantDivider.setVisibility(View.GONE);
            holder.participant1Flag.setVisibility(View.GONE);
            holder.participant2Flag.setVisibility(View.GONE);
        }

        if (event.isLive() && event.isPairGame() && event.getScoreboard() != null && event.isStarted()) {
            event.getScoreboard();
            holder.participantScoresContainer.setVisibility(View.GONE);
        }
        else {
            holder.participantScoresContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the event's start time in the secondary text color and switches to red below 600
     * seconds to start. For example, 599 seconds gives red and 600 gives the normal color. A
     * negative value, for an event past its start, is also below the limit and turns red.
     */
    private static void bindStatusText(EventSummaryViewHolder holder, Event event) {
        String statusText = null;
        Context context = holder.rootView.getContext();

        Scoreboard scoreboard = null;
        if(event.isLive()) {
            scoreboard = event.getScoreboard();
        }

        int statusColor = context.getResources().getColor(R.color.card_secondary_text_color);
        if (StringHelper.isEmptyString(statusText)) {
            statusText = event.getEventStartTime();
            if(event.getSecondsToStart() < TimeUnit.MINUTES.toSeconds(10)){
                statusColor = ContextCompat.getColor(context, R.color.red);
            }
        }

        // Made visible on every bind; bindCountdownView may hide it afterwards.
        holder.eventStatus.setVisibility(View.VISIBLE);
        holder.eventStatus.setText(statusText);
        holder.eventStatus.setTextColor(statusColor);
    }

    /**
     * The countdown replaces the status text only when requested and when the start is 0 to 86399
     * seconds away. For example, 3600 seconds shows the countdown, while 86400 or -1 hides it and
     * leaves the status text as bound earlier.
     */
    private static void bindCountdownView(EventSummaryViewHolder holder, Event event, boolean showCountdown) {
        long secondsToStart = event.getSecondsToStart();
        if (showCountdown && (secondsToStart < COUNTDOWN_REMAIN_TIME_SECONDS) && secondsToStart >= 0) {
            holder.eventStatus.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.VISIBLE);
            holder.countdownView.setEventStartTime(event.getStartTime());
        } else {
            holder.countdownView.setVisibility(View.GONE);
        }
    }

    private static void bindWeatherIndicator(final EventSummaryViewHolder holder, Event event) {
        // Layouts without a weather view leave this field null, so the step is skipped for them.
        if (holder.weatherIndicator == null) return;
        Scoreboard scoreboard = event.getScoreboard();
        if (scoreboard != null) {
            // An unfinished event with a non-empty weather code keeps that code. Every other case
            // becomes an empty string, which getWeatherIcon turns into no glyph.
            String weatherCode = (!event.getScoreboard().getEvent().isFinished() && event.getScoreboard().getWeather() != null) && !event.getScoreboard().getWeather().isEmpty() ? scoreboard.getWeather() : "";
            String weatherIcon = getWeatherIcon(weatherCode);

            if (!weatherIcon.isEmpty()) {
                // Assumes the indicator sits in a LinearLayout; the margin is changed on the
                // existing params object.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.weatherIndicator.getLayoutParams();
                // With a top badge, the countdown margin dimension is applied on the right.
                // Otherwise the margin is reset to 0, so a margin from an earlier bind does not
                // remain.
                if (event.hasTopBadge()) {
                    params.rightMargin = holder.weatherIndicator.getContext().getResources().getDimensionPixelSize(R.dimen.event_card_countdown_right_margin);
                }else {
                    params.rightMargin = 0;
                }

                holder.weatherIndicator.setText(weatherIcon);
                holder.weatherIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.weatherIndicator.setVisibility(View.GONE);
            }
        } else {
            holder.weatherIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Both lookups run on every call. The result is true only when the feature flag is on and the
     * manager reports a subscription for this league, league group, event and event group.
     */
    private static boolean hasLiveAlertSubscription(Event event) {
        boolean liveAlertEnabled = AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts();
        boolean isEventSubscribed = LiveAlertsManager.instance().isEventSubscribed(event.getLeagueId(),
                event.getLeagueGroupId(),
                event.getId(),
                event.getEventGroupId());
        return liveAlertEnabled && isEventSubscribed;
    }
    
    /**
     * Maps the codes "1" to "4" to icon-font glyphs. Empty codes and any other value give an empty
     * string, which the caller reads as hiding the indicator.
     */
    private static String getWeatherIcon(String weatherCode){
		if(StringHelper.isEmptyString(weatherCode)){
			return "";
		}

        switch (weatherCode){
			case "1":
				return "\uea10";
			case "2":
				return "\uea12";
			case "3":
				return "\uea14";
			case "4":
				return "\uea16";
			default:
				return "";
		}
    }

    /**
     * The listener subclasses LockedClickListener, so its work goes in onClickAction rather than
     * onClick.
     */
    private static View.OnClickListener getOnLeagueClickListener(final Event event, final boolean fromMyBets) {
        return new LockedClickListener() {
            @Override
            public void onClickAction(View v) {
                if(fromMyBets){
                    Tracker.handleMyBetsCardLeagueTap(v.getContext());
                }

                // The card's context must be a HomeActivity; in any other host this cast throws
                // ClassCastException.
                HomeActivity activityManager = (HomeActivity) v.getContext();

				// Live events open the sport's live page for the event's region, with an empty id
				// array. Other events build a description and set the fragment manager to remove
				// app fragments.
				if(event.isLive()) {
                    activityManager.getHomeFManager().openLivePage(event.getSportId(), event.getReagionId(), new int[0]);
                }
				else {
					getContentDescription(event);
					activityManager.getHomeFManager().setNeedToRemoveAppFragments(true);
                }
            }
        };
    }

	/**
	 * Public entry point that builds a new league-navigation description for an event.
	 */
	public static ContentDescMS2BetSearch getContentDescription(Event event) {
		return createContentDescriptionFrom(event);
	}

	/**
	 * Wraps a League made from the event. A null or LiveVideo content type becomes AZSports, and
	 * any other type is kept. A sport the carousel provider lists as a top sport gets TOP_SPORT
	 * with isFromAZSports false. Any other sport gets SPORTS with isFromAZSports true. Smart
	 * navigation is turned on and sport overview off.
	 */
	private static ContentDescMS2BetSearch createContentDescriptionFrom(Event event) {
		ContentDescMS2BetSearch contentDescription = new ContentDescMS2BetSearch(createLeagueFrom(event));
		if(event.getContentType() == null || event.getContentType() == BetSearchContentType.LiveVideo) {
			contentDescription.setBetSearchContentType(BetSearchContentType.AZSports);
		} else {
			contentDescription.setBetSearchContentType(event.getContentType());
		}
		contentDescription.setClickType(BetSearchTypeClick.Leagues);
		CarouselType carouselType = CarouselProvider.instance().hasTopSport(event.getSportId()) ? CarouselType.TOP_SPORT : null;
		contentDescription.setCarouselType(carouselType != null ? carouselType : CarouselType.SPORTS);
		contentDescription.setIsFromAZSports(carouselType == null);
		contentDescription.setSportId(event.getSportId());
		contentDescription.setRegionId(event.getReagionId());
		contentDescription.setLeagueId(event.getLeagueId());
		contentDescription.setSportoverview(false);
		contentDescription.setUseSmartNavigation(true);
		return contentDescription;
	}

	/**
	 * Copies the id, name, sport id, sport name and live state from the event into a new search
	 * League.
	 */
	private static com.dalmenia.betdroid_lib.search.League createLeagueFrom(Event event) {
		com.dalmenia.betdroid_lib.search.League league = new com.dalmenia.betdroid_lib.search.League();
		league.setId(event.getLeagueId());
		league.setName(event.getLeagueName());
		league.setSportId(event.getSportId());
		league.setSportName(event.getSportName());
		league.setLive(event.isLive());
		return league;
	}
	/**
     * Add spannable text with star icon
     * @param sportId sport of the participant
     * @param participant participant whose name is shown
     * @param useShortName whether to use the participant's short card name
     * @return participant name, or "name star" if participant is in favourites
     */
    private static Spannable appendFavouritesStar(long sportId, Participant participant, boolean useShortName) {

        String text = "";

        // Every caller shown passes true, so cards show the short card name.
        if(useShortName){
            text = participant.getShortNameForCard();
        }
        else{
            text = participant.getName();
        }

        if(UserFavourites.isParticipantInFavourites(sportId, participant)){
            // The star is a single glyph placed after a space.
            String symbol = text + " \ue96c";

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(symbol);
            BetdroidApplication application = BetdroidApplication.instance();

            Typeface iconFontFace = FontIconSelector.getUsedTypeface(application);
            // Only the typeface is supplied to this span; its family name is left empty.
            CustomTypefaceSpan starSymbolFamilySpan = new CustomTypefaceSpan("", iconFontFace);

            // Worked example: for the short name "Arsenal" (7 chars), symbol has 9 chars. The
            // glyph at index 8 gets the icon typeface, superscript and star color. Indices 7 to 8,
            // the space and the glyph, shrink to 45% size.
            spanBuilder.setSpan(starSymbolFamilySpan, symbol.length() - 1, symbol.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new CustomSuperscriptSpan(), symbol.length() - 1, symbol.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.event_card_favourites_star_color)),
                                symbol.length() - 1, symbol.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new RelativeSizeSpan((float)0.45), symbol.length() - 2, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanBuilder;
        }

        // Non-favourites get a string with no spans, so the return type is always a Spannable.
        return new SpannableString(text);
    }
}
