/*
 * Shows contest pick details in a RecyclerView, one row per Detail in the list given to the
 * constructor. Every row shows the pick description. A CorrectTotalScore pick also shows its
 * tie-breaker label and points. Any other pick instead shows the joined error messages of its
 * faults, or hides the error view when it has none.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GamePlay;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;

import java.util.List;

public class ContestConfirmPicksAdapter extends RecyclerView.Adapter<ContestConfirmPicksAdapter.ViewHolder> {
    private Context context;
    private List<Detail> details;

    public ContestConfirmPicksAdapter(Context context, List<Detail> picks) {
        this.context = context;
        // Stores the caller's list reference itself, so the item count and rows follow later
        // changes to that list. A null list makes getItemCount throw.
        details = picks;
    }

    /**
     * Concatenates the messages with no separator, so faults with messages "A" and "B" give "AB".
     * A null or empty error list leaves s empty, which hides the error view.
     */
    private void setErrorMessage(ViewHolder holder, int pos) {
        Detail detail = details.get(pos);
        List<ApiFaultException2> errors = detail.getErrors();

        String s = "";
        if (errors != null && errors.size() > 0) {
            for (ApiFaultException2 exception : errors) {
                exception.getFaultReason();
                String errorMessage = ApiFaultReason.getErrorMessage(exception);
                s = s + errorMessage;
            }
        }

        if (!s.equalsIgnoreCase("")) {
            holder.error.setVisibility(View.VISIBLE);
            holder.error.setText(s);
        } else {
            holder.error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Detail detail = details.get(position);
        holder.picks.setText(detail.getDescription());
        // The text is set for every row, even for rows where the points view is hidden just below.
        holder.points.setText("Total Score " + detail.getPoints());
        String play = detail.getPlay();

        // play is compared without regard to case against the enum constant's name. A null play
        // throws here.
        if (play.equalsIgnoreCase(GamePlay.CorrectTotalScore.name())) {
            holder.tieBreaker.setVisibility(View.VISIBLE);
            holder.points.setVisibility(View.VISIBLE);
            // The error view is hidden explicitly because a recycled holder may still show the
            // previous row's error.
            holder.error.setVisibility(View.GONE);
        } else {
            // For other plays, both the tie-breaker and points views are hidden so a recycled
            // holder does not keep a score row's state.
            holder.tieBreaker.setVisibility(View.GONE);
            holder.points.setVisibility(View.GONE);
            setErrorMessage(holder, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tieBreaker;
        public TextView points, error, picks;

        /**
         * Looks up the four views once, so binding does not repeat the findViewById calls.
         */
        public ViewHolder(View view) {
            super(view);
            tieBreaker = view.findViewById(R.id.contest_confirm_picks_list_item_tie_breaker);
            picks = view.findViewById(R.id.contest_confirm_picks_list_item_title);
            points = view.findViewById(R.id.contest_confirm_picks_list_item_points);
            error = view.findViewById(R.id.contest_confirm_picks_list_item_error);
        }
    }

    @Override
    public ContestConfirmPicksAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // Passes false for attachToRoot because the RecyclerView attaches the row itself.
        View view = li.inflate(R.layout.contest_confirm_picks_list_item, parent, false);
        return new ContestConfirmPicksAdapter.ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return details.size();
    }


}
