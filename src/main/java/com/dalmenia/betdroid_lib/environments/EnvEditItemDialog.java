/*
 * Dialog for editing one environment configuration item. It shows the item's group and name, an
 * editable value, and a list of the values that same item holds on each known page, grouped by
 * value. Tapping a suggestion copies its value into the text field. OK stores the field into the
 * page through putValue and then calls the onClickOkBtn hook; both buttons dismiss. Suggestions
 * come from the EnvPages singleton, so every page needs an item at the edited index.
 */
package com.dalmenia.betdroid_lib.environments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.config.EnvPageData;
import com.dalmenia.betdroid_lib.environments.config.EnvPages;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemHolder;
import com.dalmenia.betdroid_lib.environments.config_holder.ItemValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.util.Pair;

public class EnvEditItemDialog extends Dialog implements View.OnClickListener {

    private final EnvPageData.ItemRepresentation item;
    private final EnvPageData pageData;
    private EditText valueEditable;

    public EnvEditItemDialog(EnvPageData.ItemRepresentation item, EnvPageData page, Context context) {
        super(context);
        this.item = item;
        pageData = page;
    }

    /**
     * Any click routed here ends in dismiss. Only the OK button stores the value first.
     */
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.env_dlg_btn_ok) {
            // The value is stored before onClickOkBtn runs, so an override of that hook runs after
            // putValue has returned.
            pageData.putValue(item, valueEditable.getText().toString());
            onClickOkBtn();
        } else if (id == R.id.env_dlg_btn_cancel) {
            // cancel only dismisses
        }
        dismiss();
    }

    /**
     * Empty hook, run after an OK save and before dismiss, for subclasses to override.
     */
    public void onClickOkBtn() {
    }

    @Override
    public void onCreate(Bundle copy) {
        super.onCreate(copy);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.envsrc_edit_item_dialog);

        final List<? extends ItemHolder<? extends ItemValue>> itemHolderList = pageData.getCurrentValues().getItems();
        // The holder is looked up by the item's index in the page's current values. An index past
        // the end of the list throws IndexOutOfBoundsException.
        final ItemHolder holder = itemHolderList.get(item.getIndex());

        TextView groupName;
        TextView itemName;
        groupName = (TextView) findViewById(R.id.env_group_name);
        itemName = (TextView) findViewById(R.id.env_item_name);
        // valueEditable is assigned only here. onClick can rely on it because the button listeners
        // are also attached only in onCreate.
        valueEditable = (EditText) findViewById(R.id.env_item_value_editable);

        groupName.setText(holder.getGroupTag());
        itemName.setText(item.getTagName());
        valueEditable.setText(item.getValue());

        ArrayList<Pair> suggestionsList = getSuggestedValues(item.getIndex());

        final ListView chooser = (ListView) findViewById(R.id.env_value_chooser_list);
        final AlertChooserArrayAdapter adapter = new AlertChooserArrayAdapter(getContext(), suggestionsList);
        chooser.setAdapter(adapter);
        chooser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Copies the value text shown in the tapped row. That text is the Pair's second
                // element, or "" when it was null.
                valueEditable.setText(((TextView) v.findViewById(R.id.env_item_value)).getText());
            }
        });

        findViewById(R.id.env_dlg_btn_ok).setOnClickListener(this);
        findViewById(R.id.env_dlg_btn_cancel).setOnClickListener(this);
    }

    /**
     * Returns a new list holding filterEqualConfig's entries in the same order.
     */
    public static ArrayList<Pair> getSuggestedValues(int index) {
        ArrayList<Pair> entries = new ArrayList<>();

        final ArrayList<Pair> currentPages = filterEqualConfig(index);
        entries.addAll(currentPages);
        return entries;
    }

    /**
     * Collects the value of the item at the given index on every page; pages sharing
     * the same value are merged into one entry with their names joined by ", ".
     */
    public static ArrayList<Pair> filterEqualConfig(int index) {
        List<EnvPageData> pages = EnvPages.getInstance().getPages();

        ArrayList<Pair> ll = new ArrayList<>();

        HashMap<String, Integer> value2Idx = new HashMap<>();
        // Example: pages A, B and C holding "1", "2" and "1" give [("A, C", "1"), ("B", "2")].
        // value2Idx remembers where each value sits in ll, so merging keeps first-seen order. A
        // null value is grouped too, because HashMap accepts a null key.
        for (EnvPageData page : pages) {
            final String pageNameT = page.getName();
            // Every page must have an item at index, or get throws IndexOutOfBoundsException.
            final String valueT = page.getCurrentValues().getItems().get(index).getValue();

            if (value2Idx.containsKey(valueT)) {
                final Integer idx = value2Idx.get(valueT);
                final String oldPageName = (String) ll.get(idx).first;
                ll.set(idx, new Pair(oldPageName + ", " + pageNameT, valueT));
            } else {
                ll.add(new Pair(pageNameT, valueT));
                value2Idx.put(valueT, ll.size() - 1);
            }
        }
        return ll;
    }

    /**
     * Caches the name and value text views of one suggestion row, so they are not looked up again
     * on reuse.
     */
    public static class ChoserItemHolder {
        public TextView name;
        public TextView value;

        public ChoserItemHolder(View view) {
            name = (TextView) view.findViewById(R.id.env_item_name);
            value = (TextView) view.findViewById(R.id.env_item_value);
        }

        public void update(final Pair v) {
            // Pair is raw, so first and second are cast to CharSequence; a non-CharSequence
            // element would throw ClassCastException. A null element shows as empty text.
            name.setText(v.first == null ? "" : (CharSequence) v.first);
            value.setText(v.second == null ? "" : (CharSequence) v.second);
        }
    }

    public static class AlertChooserArrayAdapter extends BaseAdapter {
        private Context mContext;
        public ArrayList<Pair> mItems;

        public AlertChooserArrayAdapter(Context context, ArrayList<Pair> items) {
            mContext = context;
            mItems = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChoserItemHolder holder;
            // A recycled row is reused only when it carries a holder tag. Otherwise a fresh row is
            // inflated and tagged.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.envsrc_chooser_item, parent, false);
                holder = new ChoserItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChoserItemHolder) convertView.getTag();
            }
            holder.update(getItem(position));
            return convertView;
        }

        @Override
        public Pair getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, which matches hasStableIds returning false.
            return 0;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
