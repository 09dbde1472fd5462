/*
 * Shows one game group as a list row. Its name is greyed when the group is locked. When it is the
 * selected group, the name is bolded, an icon glyph is shown and the container is marked selected.
 * The row's divider is shown or removed by the flag passed to bind.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.GameGroup;

public class GameGroupsListItem extends BaseGeneralListItem<GameGroupsListItem.Holder> {

    public static class Holder extends ListItemHolder {
        public View container;
        public TextView groupName;
        public TextView selectedIcon;
        public View divider;

        public Holder(View view) {
            super(view);

            groupName = (TextView) view.findViewById(R.id.game_group_title);
            selectedIcon = (TextView) view.findViewById(R.id.group_selected_icon);
            container = view.findViewById(R.id.game_group_container);
            divider = view.findViewById(R.id.list_item_divider);
        }
    }

    private GameGroup gameGroup;
    /**
     * Set only in the constructor, so showing a different selection needs new items.
     */
    private boolean isGameGroupSelected;

    public GameGroupsListItem(GameGroup groupName, boolean isGameGroupSelected) {
        super(Holder.class);
        this.gameGroup = groupName;
        this.isGameGroupSelected = isGameGroupSelected;
    }

    @Override
    public void onBindViewHolder(ViewGroup viewGroup, Holder holder, boolean showDivider) {
        int groupTextColor = getTextColor(viewGroup.getContext(), gameGroup.isLocked());
        holder.groupName.setTextColor(groupTextColor);

        String groupNameText = gameGroup.getGroupName();
        // Selection is marked three ways: the name is wrapped in bold tags, the icon is shown, and
        // the container gets the selected state below.
        if (isGameGroupSelected) {
            groupNameText = "<b>" + groupNameText + "</b>";
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.selectedIcon.setText("\ue995");
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        holder.container.setSelected(isGameGroupSelected);

        // The name always passes through Html.fromHtml, so markup characters in a group name are
        // interpreted rather than shown literally.
        holder.groupName.setText(Html.fromHtml(groupNameText));

        // The third bind argument controls the divider directly: true shows it, false removes it
        // from the layout.
        holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = inflater.inflate(R.layout.list_item_game_group, viewGroup, false);

        return new Holder(rootView);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.GAME_GROUP;
    }

    public GameGroup getMarketGroup() {
        return gameGroup;
    }

    private int getTextColor(Context context, boolean isLocked) {
        return context.getResources().getColor(isLocked ? R.color.text2 : R.color.main_text_color);

    }
}
