/*
 * Keeps one process-wide preloader. When started, it clears its preload flag and, from a worker
 * thread, posts a local broadcast on the main thread to signal that the first data is ready.
 * Callers that need the signal register a receiver through this object and unregister it when
 * done. isPreloadData reports whether a start has happened yet.
 */
package com.dalmenia.betdroid_lib.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DataPreloader {

    /**
     * Intent action used both by the broadcast sent at start and by the filter built when
     * registering receivers, so both sides always match.
     */
    private static final String FIRST_DATA_PRELOADED = "first_data_preloaded";

    /**
     * Guards lazy creation so that concurrent first calls create only one instance.
     */
    private static final Object mLock = new Object();
    private static DataPreloader mInstance;
    private Context context;
    /**
     * True until startPreloadFirstData runs. It is read by isPreloadData without synchronization.
     */
    private boolean mIsPreloadData = true;

    private DataPreloader(Context context) {
        // Stores the application context rather than the caller's, so the singleton does not hold
        // on to a short-lived activity.
        this.context = context.getApplicationContext();
    }

    public static DataPreloader getInstance(Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new DataPreloader(context.getApplicationContext());
            }

            return mInstance;
        }
    }

    public void startPreloadFirstData() {
        ContentDescription lobbyContentDescription = null;

        ContentDescription[] contents = ContentDescription.getSavedDescriptions(context);

        if (contents != null && contents.length > 0) {
            // Takes the last saved description, for example the third of three. With none saved,
            // it falls back to the carousel provider's lobby description.
            lobbyContentDescription = contents[contents.length - 1];
        } else {
            lobbyContentDescription = CarouselProvider.instance().getContentDescription(CarouselType.LOBBY);
        }

        mIsPreloadData = false;

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                System.nanoTime();
                System.nanoTime();

                // Posting to the main looper makes the broadcast, and so each receiver's
                // onReceive, run on the main thread.
                new Handler(context.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        mIsPreloadData = false;
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FIRST_DATA_PRELOADED));
                    }
                });
            }
        });
        thread.start();
    }

    public boolean isPreloadData() {
        return mIsPreloadData;
    }

    public void registerReceiverFirstDataPreloaded(BroadcastReceiver receiver) {
        // Receivers registered after the broadcast has been sent do not get it.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(FIRST_DATA_PRELOADED));
    }

    public void unregisterReceiverDataPreloaded(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

}
