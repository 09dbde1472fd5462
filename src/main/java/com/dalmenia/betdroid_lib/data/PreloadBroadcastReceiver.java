/*
 * Counts every intent delivered to it and ignores the intent's content. The count starts at zero
 * and only grows.
 */
package com.dalmenia.betdroid_lib.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

public class PreloadBroadcastReceiver extends BroadcastReceiver {

    /**
     * Atomic, so a read from another thread sees each increment made in onReceive.
     */
    private final AtomicInteger receivedIntentsCount = new AtomicInteger(0);

    public int getCountOfReceivedItents() {
        return receivedIntentsCount.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        receivedIntentsCount.incrementAndGet();
    }
}
