package com.dalmenia.betdroid_lib.data;

import android.content.Context;

import com.dalmenia.betdroid_lib.adapters.IReferencedItemsDataListAdapter;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;

/**
 * Data adapter whose data is a list: the items of each loaded ListItemsInfo go to one list adapter,
 * created once by the subclass.
 */
public abstract class BwinDataListAdapter<T extends Info, E> extends BwinDataAdapter<T> {

    private IReferencedItemsDataListAdapter<E> mListAdapter;

    public abstract IReferencedItemsDataListAdapter<E> createListAdapter(Context context);

    @Override
    public IReferencedItemsDataListAdapter<E> getListAdapter(Context context) {
        if (mListAdapter == null) {
            mListAdapter = createListAdapter(context);
        }
        return mListAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onEndContentLoad(Info data, PeriodicalDataLoadTask.RequestResult requestResult) {
        if (data instanceof ListItemsInfo && mListAdapter != null) {
            mListAdapter.updateDataAndNotifyDataSetChanged(((ListItemsInfo<E>) data).getItems());
        }
        super.onEndContentLoad(data, requestResult);
    }
}
