/*
 * Per-list flip state that free bet cards share through the list's tag.
 */
package com.dalmenia.betdroid_lib.listitem;

public class FreebetListViewState {
    public FreeBetCardListItem flipedListItem;
    public FreeBetCardListItem.Holder flipedListItemHolder;

    public int animatedItemsCount;
}
