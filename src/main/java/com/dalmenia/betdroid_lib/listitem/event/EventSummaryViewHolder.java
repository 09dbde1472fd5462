/*
 * Holds references to the views of an event card, each looked up once by id so
 * EventSummaryViewBinder can write to them directly. An instance comes either from inflating a
 * layout resource or from wrapping an existing view, and both paths run the same private
 * constructor. All fields are public and final, so they point at the same views for the holder's
 * lifetime.
 */
package com.dalmenia.betdroid_lib.listitem.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.ui.view.EventCardCountdownView;

/**
 * VIEW-HOLDER for EVENT Summary/Card List view
 */
public class EventSummaryViewHolder {

    /**
     * The card root; the constructor requires the given view to be a ViewGroup.
     */
    public final ViewGroup       rootView;

    public final TextView        sportIcon;
    public final TextView        liveIcon;
    public final TextView        videoIcon;
    public final TextView        liveAlertIcon;
    public final ViewGroup       leagueNameContainer;
    public final TextView        leagueName;

    public final TextView        eventStatus;
    public final EventCardCountdownView countdownView;    
    public final Space           eventStatusRightOffset;

    public final TextView        participant1Name;
    public final TextView        participant2Name;

    public final CircularImageView participant1Flag;
    public final CircularImageView participant2Flag;

    public final View            participantDivider;
    public final View            participantScoresContainer;

    public final TextView        participant1Score;
    public final TextView        participant2Score;
    public final View            participant1ServingIndicator;
    public final View            participant2ServingIndicator;
    /**
     * Null when the layout has no weather view, a case the binder checks before using it.
     */
    public final TextView        weatherIndicator;
    public final Space           scoresRightOffset;


    /**
     * Inflates with no parent, so the root's layout attributes produce no layout params until the
     * caller attaches the card to a container.
     */
    public static EventSummaryViewHolder fromResource(Context context, int resourceId) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View card = inflater.inflate(resourceId, null, false);

        return new EventSummaryViewHolder(card);
    }

    /**
     * Wraps a view that is already inflated, without inflating anything.
     */
    public static EventSummaryViewHolder forView(View root) {
        return new EventSummaryViewHolder(root);
    }


    /**
     * An id missing from the layout leaves its field null rather than failing, because
     * findViewById returns null and casting null succeeds. A root that is not a ViewGroup throws
     * ClassCastException.
     */
    private EventSummaryViewHolder(View root) {

        /* Collect the references */

        rootView             = (ViewGroup) root;

        sportIcon            = (TextView) root.findViewById(R.id.eli_sport_character);
        liveIcon             = (TextView) root.findViewById(R.id.eli_live_icon);
        videoIcon            = (TextView) root.findViewById(R.id.eli_video_icon);
        liveAlertIcon        = (TextView) root.findViewById(R.id.eli_livealert_icon);
        leagueNameContainer  = (ViewGroup) root.findViewById(R.id.eli_text_name_container);
        leagueName           = (TextView) root.findViewById(R.id.eli_text_name);
        eventStatus          = (TextView) root.findViewById(R.id.eli_text_time);
        // Each cast requires the found view to be the declared class; a layout with a different
        // view type under this id throws ClassCastException here.
        countdownView        = (EventCardCountdownView) root.findViewById(R.id.countdown_view);
        eventStatusRightOffset = (Space) root.findViewById(R.id.eli_text_time_right_offset);

        participant1Name     = (TextView) root.findViewById(R.id.participant1_name);
        participant2Name     = (TextView) root.findViewById(R.id.participant2_name);

        participant1Flag     = (CircularImageView) root.findViewById(R.id.participant1_icon);
        participant2Flag     = (CircularImageView) root.findViewById(R.id.participant2_icon);

        participantDivider   = root.findViewById(R.id.participant_names_divider);
        participantScoresContainer = root.findViewById(R.id.participant_scores_container);

        participant1Score   = (TextView) root.findViewById(R.id.participant1_score);
        participant2Score   = (TextView) root.findViewById(R.id.participant2_score);
        participant1ServingIndicator = root.findViewById(R.id.participant1_serv_indicator);
        participant2ServingIndicator = root.findViewById(R.id.participant2_serv_indicator);

        weatherIndicator = (TextView) root.findViewById(R.id.eli_weather_indicator);
        scoresRightOffset = (Space) root.findViewById(R.id.eli_scores_right_offset);
    }
}
