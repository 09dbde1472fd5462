/*
 * Finds the three odds containers of an event card's bets area once, so binding code reaches them
 * directly. The root is kept as a ViewGroup so the whole area can be hidden at once; the casts
 * fail if the views have other types.
 */
package com.dalmenia.betdroid_lib.listitem.event;

import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.gameresult.GameResultViewWithBetName;

public class EventCardBetsViewHolder {
    public ViewGroup rootView;
    public GameResultViewWithBetName bet1Container;
    public GameResultViewWithBetName bet2Container;
    public GameResultViewWithBetName bet3Container;


    public EventCardBetsViewHolder(View rootView) {
        this.rootView = (ViewGroup) rootView;
        this.bet1Container = (GameResultViewWithBetName) rootView.findViewById(R.id.eli_container_stake_1);
        this.bet2Container = (GameResultViewWithBetName) rootView.findViewById(R.id.eli_container_stake_2);
        this.bet3Container = (GameResultViewWithBetName) rootView.findViewById(R.id.eli_container_stake_3);
    }
}
