/*
 * Binds pool standings into a RecyclerView, where each PoolResultsItem supplies the place text,
 * entry description and points of one row. ViewHolder looks up the three TextViews once per
 * inflated row. onBindViewHolder colours the row black with white text for the user's own entry
 * and white with black text otherwise. It then greys and italicises the text of rows flagged as a
 * more-count entry. The row count comes straight from the list's size.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsItem;

import java.util.List;

public class ContestPoolResultsAdapter extends RecyclerView.Adapter<ContestPoolResultsAdapter.ViewHolder> {
    private Context context;
    /**
     * Read on every bind and count query, so it must be non-null; changes to it appear only after
     * the adapter is notified.
     */
    public List<PoolResultsItem> poolResultsItems;

    public ContestPoolResultsAdapter(Context context,List<PoolResultsItem> poolResultsItems) {
        this.poolResultsItems = poolResultsItems;
        this.context = context;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView place;
        public TextView entry;
        public TextView points;
        public View itemView;

        /**
         * Keeps the row view and its three TextViews so that binding does not search the view
         * hierarchy again for each item.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            place = itemView.findViewById(R.id.contest_pool_results_list_item_place);
            entry =  itemView.findViewById(R.id.contest_pool_results_list_item_entry);
            points = itemView.findViewById(R.id.contest_pool_results_list_item_points);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PoolResultsItem poolResultsItem = poolResultsItems.get(position);
        holder.place.setText(poolResultsItem.getPlaceText());
        holder.entry.setText(poolResultsItem.getEntryDesc());
        // Points are turned into a String first; an int passed to setText would be looked up as a
        // string resource ID instead of being shown as a number.
        holder.points.setText(String.valueOf(poolResultsItem.getPoints()));
        // Both branches set the background and all three text colours because holders are
        // recycled; otherwise a row last bound for another item would keep that item's colours.
        if(poolResultsItem.isMyEntry()){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.place.setTextColor(context.getResources().getColor(R.color.white));
            holder.entry.setTextColor(context.getResources().getColor(R.color.white));
            holder.points.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.place.setTextColor(context.getResources().getColor(R.color.black));
            holder.entry.setTextColor(context.getResources().getColor(R.color.black));
            holder.points.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Runs after the own-entry colours, so on a more-count row the grey text replaces the
        // white or black chosen above, while the background from that choice stays.
        if(poolResultsItem.isMoreCount()){
            holder.place.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.place.setTypeface(null, Typeface.ITALIC);
            holder.entry.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.entry.setTypeface(null, Typeface.ITALIC);
            holder.points.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.points.setTypeface(null, Typeface.ITALIC);
        }
    }

    @Override
    public ContestPoolResultsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so it gets the right layout params, but not attached, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contest_pool_results_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return poolResultsItems.size();
    }

}
