package com.dalmenia.betdroid_lib.listitem;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recycleritem.InfoMessageItem;
import com.dalmenia.betdroid_lib.recycleritem.RecyclerItem;

/**
 * Info message row added below a list that holds nothing but a teaser.
 */
public class MessageItem extends RecyclerToListItemAdapter {

    @SuppressWarnings("unchecked")
    public MessageItem() {
        super((RecyclerItem) new InfoMessageItem(BetdroidApplication.instance().getString(R.string.string_empty)),
                ListItemViewType.MESSAGE);
    }
}
