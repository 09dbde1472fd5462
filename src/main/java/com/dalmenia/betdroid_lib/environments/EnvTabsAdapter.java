/*
 * Builds one tab view per EnvironmentConfigData, each labelled with its getName(). It is a plain
 * class that EnvTabsView calls directly through getCount and getView. A single TabHolder field is
 * shared across calls, so the adapter remembers only the view it inflated last.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.EnvironmentConfigData;

import java.util.ArrayList;
import java.util.List;

public class EnvTabsAdapter {
    private Context mContext;
    private List<EnvironmentConfigData> array = new ArrayList<EnvironmentConfigData>();
    private LayoutInflater inflater;

    private TabHolder holder;

    public EnvTabsAdapter(Context context, List<EnvironmentConfigData> array) {

        this.array = array;
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View view) {

        View itemView;

        // A new view is inflated whenever the caller passes null or no holder exists yet,
        // replacing the shared holder. EnvTabsView always passes null, so each tab gets its own
        // view.
        if (view == null || holder == null) {
            itemView = inflater.inflate(R.layout.envsrc_tab_view, null);
            holder = new TabHolder(itemView);
            itemView.setTag(holder);
        } else {
            itemView = holder.getView();
        }

        final String item = array.get(position).getName();

        holder.update(item);

        return itemView;
    }

    public synchronized int getCount() {
        return array.size();
    }

    public List<EnvironmentConfigData> getItems() {
        return array;
    }

    /**
     * Only swaps the list reference. Tabs already built keep their old labels until the view strip
     * is rebuilt.
     */
    public void updateTabsAdapter(List<EnvironmentConfigData> array) {
        this.array = array;
    }

    public static class TabHolder {

        public View view;
        public TextView button;

        public TabHolder(View view) {
            super();
            this.view = view;
            this.button = (TextView) view.findViewById(R.id.tab_name);
        }

        public View getView() {
            return this.view;
        }

        public void update(final String item) {
            this.button.setText(item);
        }
    }
}
