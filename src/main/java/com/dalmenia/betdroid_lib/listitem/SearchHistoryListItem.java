/*
 * Shows one saved search string as a row with a label, a remove button and an optional divider,
 * using BaseGeneralListItem's create and bind steps. onCreateViewHolder inflates the layout into a
 * Holder, and onBindViewHolder fills it and wires two callbacks. Tapping the row passes the entry
 * to the select listener, and tapping the remove button passes it to the remove listener. Static
 * accessors expose the entry and both listeners.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

public class SearchHistoryListItem extends BaseGeneralListItem<SearchHistoryListItem.Holder> {
    private ActionListener<String> onItemSelectListener;
    private ActionListener<String> onItemRemoveListener;

    private String searchEntry;

    public SearchHistoryListItem(String searchHistory, ActionListener<String> onItemSelectListener, ActionListener<String> onItemRemoveListener) {
        super(Holder.class);
        this.searchEntry = searchHistory;
        this.onItemSelectListener = onItemSelectListener;
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    public void onBindViewHolder(ViewGroup root, Holder holder, boolean showDividerForItem) {
        Holder.getLabel(holder).setText(searchEntry);
        // The remove button shows a fixed glyph character, set again on each bind.
        Holder.getRemoveButton(holder).setText("\uea34");

        // Both listeners are reattached on each bind so a recycled holder reports this item's
        // entry, not the one it showed last.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectListener.onItemAction(searchEntry);
            }
        });

        Holder.getRemoveButton(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemRemoveListener.onItemAction(searchEntry);
            }
        });

        Holder.getDivider(holder).setVisibility(showDividerForItem ? View.VISIBLE : View.GONE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup root) {
        // With attachToRoot false, the view gets layout params from root but is not added to it.
        View view = LayoutInflater.from(root.getContext()).inflate(R.layout.list_item_search_history, root, false);
        return new Holder(view);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.SEARCH_HISTORY;
    }

    public static class Holder extends ListItemHolder {
        private TextView label;
        private TextView removeButton;
        private View divider;

        public Holder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            removeButton = itemView.findViewById(R.id.remove_button);
            divider = itemView.findViewById(R.id.list_item_divider);
        }

        public static TextView getLabel(final Holder role) {
            return role.label;
        }

        public static TextView getRemoveButton(Holder role) {
            return role.removeButton;
        }

        public static View getDivider(Holder role) {
            return role.divider;
        }
    }

    /**
     * The cast is unchecked and the stored listener takes Strings. Callers should ask for T as
     * String, because a listener expecting a String fails when given another type.
     */
    public static <T> ActionListener<T> getOnItemSelectListener(SearchHistoryListItem role) {
        return (ActionListener<T>) role.onItemSelectListener;
    }

    public static <T> ActionListener<T> getOnItemRemoveListener(SearchHistoryListItem role) {
        return (ActionListener<T>) role.onItemRemoveListener;
    }

    public static String getSearchEntry(SearchHistoryListItem role) {
        return role.searchEntry;
    }

    /**
     * Single-method callback that receives the entry the user acted on.
     */
    public interface ActionListener<T> {
        void onItemAction(T entry);
    }
}
