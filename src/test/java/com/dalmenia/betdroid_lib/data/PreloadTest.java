package com.dalmenia.betdroid_lib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.data.loadtask.PreloadTask;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloadTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();

    private static void runMainUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aReceiverHearsOnceThatTheFirstDataIsPreloaded() throws Exception {
        DataPreloader preloader = DataPreloader.getInstance(BetdroidApplication.instance());
        PreloadBroadcastReceiver receiver = new PreloadBroadcastReceiver();
        preloader.registerReceiverFirstDataPreloaded(receiver);

        preloader.startPreloadFirstData();
        runMainUntil(() -> receiver.getCountOfReceivedItents() > 0);

        assertEquals(1, receiver.getCountOfReceivedItents());
        assertFalse(preloader.isPreloadData());
        preloader.unregisterReceiverDataPreloaded(receiver);
        preloader.startPreloadFirstData();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, receiver.getCountOfReceivedItents());
    }

    private class Task extends PreloadTask {
        final CountDownLatch release = new CountDownLatch(1);

        Task() {
            super(new Handler(Looper.getMainLooper()), new PerformingTaskListener() {
                @Override
                public void onStartTask() {
                    calls.add("start" + onMain());
                }

                @Override
                public void onFinishTask() {
                    calls.add("finish" + onMain());
                }
            });
        }

        @Override
        public void dataLoading() {
            calls.add("loading" + (onMain().isEmpty() ? " on the main thread" : ""));
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onDataLoaded() {
            calls.add("loaded" + onMain());
        }
    }

    private static String onMain() {
        return Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread";
    }

    @Test
    public void aPreloadTaskLoadsOffTheMainThreadOnceAndReportsBackOnIt() throws Exception {
        Task task = new Task();
        assertTrue(task.startLoad());
        assertFalse(task.startLoad());
        runMainUntil(() -> calls.size() == 2);
        task.release.countDown();
        runMainUntil(() -> calls.size() == 4);

        // Loading starts on its own thread while the start notice waits its turn on the main thread.
        assertEquals(Set.of("start", "loading"), Set.copyOf(calls.subList(0, 2)));
        assertEquals(List.of("loaded", "finish"), calls.subList(2, 4));
        assertFalse(task.startLoad());
        assertFalse(task.stopLoad());
    }

    @Test
    public void aStoppedPreloadTaskFinishesOnceAndDeliversNothing() throws Exception {
        Task task = new Task();
        assertFalse(task.stopLoad());
        task.startLoad();
        runMainUntil(() -> calls.size() == 2);

        assertTrue(task.stopLoad());
        assertFalse(task.stopLoad());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Set.of("start", "loading"), Set.copyOf(calls.subList(0, 2)));
        assertEquals(List.of("finish"), calls.subList(2, calls.size()));
    }
}
