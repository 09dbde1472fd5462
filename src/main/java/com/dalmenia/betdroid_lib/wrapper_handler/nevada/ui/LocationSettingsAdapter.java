/*
 * Feeds a RecyclerView from a list of LocationSettings, showing each entry's title and description
 * in a row inflated from location_settings_list_item. Unlike LocationSettingOptionsAdapter, it
 * sets no check mark or bold title and leaves the layout's arrow view as inflated.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;

import java.util.ArrayList;

public class LocationSettingsAdapter extends RecyclerView.Adapter<LocationSettingsAdapter.ViewHolder> {
    /**
     * Held by reference as passed in. An empty list shows no rows, and changes appear only after
     * the adapter is notified.
     */
    private ArrayList<LocationSettings> locationSettings;


    public LocationSettingsAdapter(ArrayList<LocationSettings> locationSettings) {
        this.locationSettings = locationSettings;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(locationSettings.get(position).getTitle());
        holder.description.setText(locationSettings.get(position).getDescription());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_settings_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return locationSettings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;

        /**
         * Both text views are looked up once per holder, so onBindViewHolder only has to set text.
         */
        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.location_settings_item_title);
            description = v.findViewById(R.id.location_settings_item_description);
        }
    }
}
