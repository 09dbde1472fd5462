/*
 * Feeds a RecyclerView from a list of LocationSettings, one row per entry, showing each entry's
 * title and description. A check mark appears only on entries whose isSelected() is true. Rows
 * come from the shared location_settings_list_item layout, and the view holder turns that layout's
 * trailing arrow image into the check mark.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;

import java.util.ArrayList;

public class LocationSettingOptionsAdapter extends RecyclerView.Adapter<LocationSettingOptionsAdapter.ViewHolder> {
    /**
     * Held by reference as passed in. Its size sets the row count, so changes to the list show up
     * only after the adapter is notified.
     */
    private ArrayList<LocationSettings> locationSettings;


    public LocationSettingOptionsAdapter(ArrayList<LocationSettings> locationSettings) {
        this.locationSettings = locationSettings;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationSettings option = locationSettings.get(position);
        holder.title.setText(option.getTitle());
        holder.description.setText(option.getDescription());

        if (option.isSelected()) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unselected row leaves no blank space where the
            // mark would be.
            holder.checkMark.setVisibility(View.GONE);
        }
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
        public ImageView checkMark;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.location_settings_item_title);
            title.setTypeface(null, Typeface.BOLD);
            description = v.findViewById(R.id.location_settings_item_description);
            // The layout's arrow view is reused as the check mark. Its image is replaced just
            // below, once per holder rather than on every bind.
            checkMark = v.findViewById(R.id.location_settings_item_arrow);
            checkMark.setRotation(0.0f); //to clear rotation of arrow
            checkMark.setImageResource(R.drawable.check_black);
        }
    }
}
