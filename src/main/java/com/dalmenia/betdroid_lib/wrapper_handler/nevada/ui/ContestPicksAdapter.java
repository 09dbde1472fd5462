package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GamePlay;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.WagerResult;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;

import java.util.List;

/**
 * Shows one row per wager detail; tiebreaker rows use a fixed title and show the user's prediction
 * instead of a result.
 */
public class ContestPicksAdapter extends RecyclerView.Adapter<ContestPicksAdapter.ViewHolder> {

    private List<Detail> wagerDetails = null;
    private Context context;

    public ContestPicksAdapter(Context context, List<Detail> wagerDetails) {
        this.context = context;
        this.wagerDetails = wagerDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contest_picks_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Detail wagerDetail = this.wagerDetails.get(position);
        // The play name is compared with the enum name ignoring case, so a tiebreaker row is
        // detected whatever the case of the server value.
        if (wagerDetail.getPlay().equalsIgnoreCase(GamePlay.CorrectTotalScore.name())) {
            holder.title.setText("Total Score Tiebreaker");
            // A null extended description is replaced by an empty string, so the prediction text
            // is still shown.
            String description = wagerDetail.getDescriptionEx() != null ? wagerDetail.getDescriptionEx() : "";
            // A prediction that is zero or negative is shown as 0.0. For example, points of 42.0
            // display as "Your prediction: 42.0", while -1 displays as "Your prediction: 0.0".
            description += " \n'Your prediction: " + (wagerDetail.getPoints() > 0 ? wagerDetail.getPoints() : 0.0) + "'";
            holder.description.setText(description);

            holder.description1.setText(wagerDetail.totalScoreTiebreaker(wagerDetail));
        } else {
            holder.title.setText(wagerDetail.getDescriptionEx());
            holder.description.setText(wagerDetail.getDescription());
            // valueOf finds no constant for an unknown result code; such a row shows no result.
            WagerResult wagerResult = WagerResult.valueOf(wagerDetail.getResult());
            holder.description1.setText(wagerResult != null ? wagerResult.name() : "");
        }
    }

    @Override
    public int getItemCount() {
        return this.wagerDetails.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView description1;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.contest_picks_item_title);

            description = itemView.findViewById(R.id.contest_picks_item_description);
            description1 = itemView.findViewById(R.id.contest_picks_item_description1);
        }
    }
}
