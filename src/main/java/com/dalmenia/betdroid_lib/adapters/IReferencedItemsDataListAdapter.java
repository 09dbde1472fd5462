/*
 * Adds list replacement to ListAdapter, both plain and combined with notifying observers.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.widget.ListAdapter;

import java.util.List;

public interface IReferencedItemsDataListAdapter<T> extends ListAdapter
{

  void updateData(List<T> data);

  void notifyDataSetChanged();

  void updateDataAndNotifyDataSetChanged(List<T> data);
}
