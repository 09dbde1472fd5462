/*
 * Adapter over a list of GeneralListItem rows that lets each item build its own view and wraps
 * card-styled view types in a card shadow decorator. getView works out whether a row starts or
 * ends the list or a section, and passes those flags to the item and the decorator. A section
 * boundary is a neighbouring item whose isSectionDivider is true. A string-keyed map of
 * ListItemState values is kept beside the rows, where callers can store and read them back.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemState;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.listitem.decorator.CardShadowDecorator;
import com.dalmenia.betdroid_lib.listitem.decorator.ListItemViewDecorator;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeneralListAdapter extends AbstractListAdapter implements IReferencedItemsDataListAdapter<GeneralListItem>
{

    private List<GeneralListItem> items;
    private Map<String, ListItemState> itemStates = new HashMap<String, ListItemState>();
    /**
     * One decorator instance is shared by every view type that getDecoratorForViewType maps to it.
     */
    private CardShadowDecorator defaultCardShadowDecorator;

    public GeneralListAdapter(Context context)
    {
        super(context);
        defaultCardShadowDecorator = new CardShadowDecorator(Color.WHITE, R.drawable.square_card_bottom_part, R.drawable.square_card_bottom_part, UiHelper.getPixelForDp(BetdroidApplication.instance(), 2));
    }

    /**
     * Types not listed get no decorator, so getView returns the item's own view unchanged.
     */
    public ListItemViewDecorator getDecoratorForViewType(ListItemViewType viewType)
    {
        switch (viewType)
        {
            case TOURNAMENT_LEAGUE:
            case EMPTY_BETSLIP:
            case SEARCH_HISTORY:
            case SPORT:
            case LEAGUE:
            case FILTER:
            case REGION:
            case VIDEO:
            case ITEMS_GROUP:
                return defaultCardShadowDecorator;
            default:
                return null;
        }
    }

    /**
     * Linear scan that returns the first index whose item id matches. It returns -1 when the id is
     * -1, the list is null, or nothing matches, and it skips null entries.
     */
    public int getItemIndexById(int itemId)
    {
        if (itemId != -1 && items != null)
        {
            for (int i = 0; i < items.size(); i++)
            {
                GeneralListItem item = items.get(i);
                if (item != null && item.getId() == itemId)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions past the end report -1 instead of throwing. Others report the enum ordinal,
        // which stays below getViewTypeCount.
        if (position >= items.size())
        {
            return -1;
        }
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GeneralListItem item = getItem(position);
        // Example with rows [A, divider, B, C]: A gets first and lastInSection because the next
        // row is a divider, B gets firstInSection, and C gets last and so lastInSection. Only B
        // has inMiddle true.
        boolean first = isFirstItemInList(position);
        boolean firstInSection = !first && isFirstItemInListSection(position);
        boolean last = isLastItemInList(position);
        boolean lastInSection = last || isLastItemInListSection(position);
        boolean inMiddle = !lastInSection;

        ListItemViewDecorator decorator = getDecoratorForViewType(item.getViewType());
        if (decorator == null)
        {
            return item.getView(convertView, parent, inMiddle);
        }
        else
        {
            // A recycled view may still carry the decoration from its previous row, so it is
            // stripped before the item binds and added back with this row's flags.
            convertView = decorator.removeDecoration(convertView);
            convertView = item.getView(convertView, parent, inMiddle);
            return decorator.addDecoration(convertView, first, firstInSection, last, lastInSection);
        }
    }

    public void updateData(List<GeneralListItem> items)
    {
        if (items == null)
        {
            // Null becomes an immutable empty list. Otherwise the caller's list itself is kept, so
            // later edits to it show up here.
            this.items = Collections.emptyList();
        }
        else
        {
            this.items = items;
        }
    }

    @Override
    public void updateDataAndNotifyDataSetChanged(List<GeneralListItem> newData)
    {
        updateData(newData);
        notifyDataSetChanged();
    }

    public GeneralListItem getItem(int position)
    {
        return items.get(position);
    }

    private boolean isFirstItemInList(int position)
    {
        return position == 0;
    }

    private boolean isFirstItemInListSection(int position)
    {
        return position > 0 && getItem(position - 1).isSectionDivider();
    }

    private boolean isLastItemInList(int position)
    {
        return position == getCount() - 1;
    }

    private boolean isLastItemInListSection(int position)
    {
        return position < getCount() - 1 && getItem(position + 1).isSectionDivider();
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    public ListItemState getItemState(String id)
    {
        return itemStates.get(id);
    }

    public List<GeneralListItem> getItems()
    {
        return items;
    }

    @Override
    public int getViewTypeCount()
    {
        return ListItemViewType.values().length;
    }

    @Override
    public boolean isEmpty()
    {
        return items == null || items.isEmpty();
    }

    public void putItemState(String filterItemId, ListItemState filterItemState)
    {
        itemStates.put(filterItemId, filterItemState);
    }

}
