package com.dalmenia.betdroid_lib.data;

import android.app.Activity;
import android.content.Context;

import com.dalmenia.betdroid_lib.adapters.IReferencedItemsDataListAdapter;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.UpdateIntervalFactory;
import com.dalmenia.betdroid_lib.data.background_job.BackgroundJob;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;
import com.dalmenia.betdroid_lib.data.loadtask.UpdateTaskFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the data of a list page: cached data from DataCache first, then the page's background job
 * periodically (at the interval UpdateIntervalFactory gives) while the page is active. Results are
 * cached and passed to the load listeners.
 */
public abstract class BwinDataAdapter<T extends Info> {

    private final List<IBwinDataLoadListener> mListeners = new CopyOnWriteArrayList<IBwinDataLoadListener>();
    private ContentDescription mContentDescription;
    private PeriodicalDataLoadTask<T> mUpdateTask;
    private boolean mAutoRefresh = true;

    public abstract boolean containsFavourites();

    public abstract IReferencedItemsDataListAdapter getListAdapter(Context context);

    public ContentDescription getContentDescription() {
        return mContentDescription;
    }

    public void setContentDescription(ContentDescription contentDescription) {
        mContentDescription = contentDescription;
    }

    public void addDataLoadListener(IBwinDataLoadListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDataLoadListener(IBwinDataLoadListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Shows cached data, if any, without starting a load.
     */
    public void init() {
        Info info = DataCache.get(mContentDescription);
        if (info != null) {
            onEndContentLoad(info, PeriodicalDataLoadTask.RequestResult.SUCCESS_CACHE);
        }
    }

    public void startLoad() {
        startLoad(DataCache.get(mContentDescription));
    }

    /**
     * Shows the given cached data, if any, and starts updating.
     */
    public void startLoad(Info info) {
        if (info != null) {
            onEndContentLoad(info, PeriodicalDataLoadTask.RequestResult.SUCCESS_CACHE);
        }
        doStartUpdate();
    }

    public void refresh() {
        doStartUpdate();
    }

    /**
     * Starts the periodic load of the page's background job; the first run starts at once.
     */
    public void doStartUpdate() {
        cancelUpdateTask();
        if (mContentDescription == null) {
            return;
        }
        final ContentDescription contentDescription = mContentDescription;
        mUpdateTask = new PeriodicalDataLoadTask<T>() {
            @Override
            public long getUpdateInterval() {
                return UpdateIntervalFactory.getUpdateInterval(contentDescription);
            }

            @Override
            public void onStart() {
                onStartContentLoad();
            }

            @Override
            public void onFinish(T result, RequestResult requestResult, Exception errorInfo) {
                if (!mAutoRefresh) {
                    stop();
                }
                if (result != null) {
                    DataCache.put(contentDescription, result);
                }
                onEndContentLoad(result, requestResult);
            }

            @SuppressWarnings("unchecked")
            @Override
            public BackgroundJob<T> getBackgroundJob() {
                return (BackgroundJob<T>) UpdateTaskFactory.getUpdateTask(contentDescription);
            }
        };
        mUpdateTask.start();
    }

    public void cancelUpdateTask() {
        if (mUpdateTask != null) {
            mUpdateTask.stop();
            mUpdateTask = null;
        }
    }

    /**
     * @param autoRefresh whether the data keeps updating after the first load
     */
    public void onActivityResume(Activity activity, boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void onActivityPause() {
        cancelUpdateTask();
    }

    public void onStartContentLoad() {
        for (IBwinDataLoadListener listener : mListeners) {
            listener.onStartContentLoad();
        }
    }

    public void onEndContentLoad(Info data, PeriodicalDataLoadTask.RequestResult requestResult) {
        for (IBwinDataLoadListener listener : mListeners) {
            listener.onEndContentLoad(data, requestResult);
        }
    }
}
