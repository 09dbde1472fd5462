/*
 * Runs background data jobs, keyed by InfoType, either on a fixed-delay schedule or once on
 * demand, and passes the results to registered listeners. Callers get the singleton and start a
 * periodic task for a type. ScheduledDataExecutor binds that type's background job to a
 * FetchInfoTask and schedules it on a five-thread pool. Each tick works only while the app reports
 * an active activity: it calls the job's doUpdate, then onFinishLoad, which the cross-sale and
 * post-login task variants override to store or forward the result. Listeners sit in copy-on-write
 * lists and each is called through a post to the application handler, with null sent on error and
 * on stop.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import android.content.Context;
import android.os.Handler;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.data.InfoData;
import com.dalmenia.betdroid_lib.data.InfoDataFactory;
import com.dalmenia.betdroid_lib.data.InfoType;
import com.dalmenia.betdroid_lib.data.background_job.IBackgroundJob;
import com.dalmenia.betdroid_lib.pos.CrossSaleOfferData;
import com.dalmenia.betdroid_lib.pos.PosData;
import com.dalmenia.betdroid_lib.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PeriodicalUpdateTaskHelper {

    public Context mContext;
    public BetdroidApplication mApplication;

    /**
     * Copy-on-write lists let add and remove run while a notify loop iterates its own snapshot; a
     * listener removed after its callback was posted still receives that callback.
     */
    public List<CrossSaleOfferObtainListener> mCrossSaleOfferListeners = new CopyOnWriteArrayList<>();
    public List<PostLoginPosDataObtainListener> mPostLoginPosDataListeners = new CopyOnWriteArrayList<>();

    /**
     * Static, and reassigned by every constructor call; bound to the main looper, so the default
     * FetchInfoTask.onFinishLoad delivers onFinishLoadUIThread on the main thread.
     */
    public static Handler sUIThreadHandler;

    private static PeriodicalUpdateTaskHelper instance = null;

    private final ScheduledDataExecutor dataExecutor;

    /**
     * Lazily creates the shared instance, checking for null again inside the class lock. The
     * constructor is also public, so separately made instances get their own executor and
     * schedules, which this instance's isActive checks do not see.
     */
    public static PeriodicalUpdateTaskHelper getInstance() {
        if (instance == null) {
            synchronized (PeriodicalUpdateTaskHelper.class) {
                if (instance == null) {
                    instance = new PeriodicalUpdateTaskHelper();
                }
            }
        }
        return instance;
    }

    public PeriodicalUpdateTaskHelper() {
        mApplication = BetdroidApplication.instance();
        mContext = mApplication.getApplicationContext();
        sUIThreadHandler = new Handler(mContext.getMainLooper());
        dataExecutor = new ScheduledDataExecutor();
    }

    /**
     * Posts one runnable per listener to the application handler instead of calling inline, so
     * callbacks run on that handler's thread in registration order; data may be null.
     */
    private void notifyPostLoginPosDataListeners(final PosData data) {
        for (final PostLoginPosDataObtainListener l : mPostLoginPosDataListeners) {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    l.onDataLoaded(data);
                }
            });
        }
    }

    /**<pre>
     * Force load taskInfo info by backgroundJob.
     *
     * Runs the task once right away on a new thread with maximum priority.
     * */
    public void forceUpdateTask(final InfoType taskInfo, FetchInfoTask task) {
        // Runs outside the scheduled executor, so this run is never recorded in the type map and
        // isPeriodicalUpdateTaskActive is unaffected; FetchInfoTask.run still skips all work when
        // no activity is active.
        final InfoData infoData = InfoDataFactory.newInstance(taskInfo);
        // Must happen before the thread starts: run dereferences the search task without a null
        // check.
        task.setSearchTask(infoData.getBackgroundJob());
        Thread thread = new Thread(task);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    public boolean isCrossSaleOfferUpdateTaskActive() {
        InfoData infoData = InfoDataFactory.newInstance(InfoType.cross_sale_offer);
        return dataExecutor.isActive(infoData);
    }
    public void notifyCrossSaleOfferListeners(final CrossSaleOfferData data) {
        for (final CrossSaleOfferObtainListener l : mCrossSaleOfferListeners) {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    l.onDataLoaded(data);
                }
            });
        }
    }

    /**
     * The executor looks up by InfoType only, so a fresh InfoData from the factory finds the
     * schedule made by an earlier start.
     */
    public boolean isPeriodicalUpdateTaskActive(InfoType taskInfo) {
        return dataExecutor.isActive(InfoDataFactory.newInstance(taskInfo));
    }

    public boolean isPostLoginPosDataUpdateTaskActive() {
        return isPeriodicalUpdateTaskActive(InfoType.post_login_pos_data);
    }

    public void removeCrossSaleOfferObtainListener(CrossSaleOfferObtainListener listener) {
        mCrossSaleOfferListeners.remove(listener);
    }

    public void removePostLoginPosDataObtainListener(PostLoginPosDataObtainListener listener) {
        mPostLoginPosDataListeners.remove(listener);
    }

    /**
     * Goes straight to the executor, with the same effect as
     * startPeriodicalUpdateTask(InfoType.cross_sale_offer, ...); starting again replaces the
     * running schedule.
     */
    public void startPeriodicalCrossSaleOfferUpdateTask() {
        InfoData infoData = InfoDataFactory.newInstance(InfoType.cross_sale_offer);
        dataExecutor.start(infoData, getPeriodicalCrossSaleOfferUpdateTask());
    }

    public void startPeriodicalPostLoginPosDataUpdateTask() {
        startPeriodicalUpdateTask(
            InfoType.post_login_pos_data,
            getPeriodicalPostLoginPosDataUpdateTask()
        );
    }

    public void startPeriodicalUpdateTask(InfoType taskInfo, FetchInfoTask task) {
        InfoData infoData = InfoDataFactory.newInstance(taskInfo);
        dataExecutor.start(infoData, task);
    }

    /**
     * Cancels the schedule, then clears the stored offer and sends null to every listener; both go
     * through the application handler, with the clear posted first.
     */
    public void stopPeriodicalCrossSaleOfferUpdateTask() {
        InfoData infoData = InfoDataFactory.newInstance(InfoType.cross_sale_offer);
        dataExecutor.stop(infoData);

        mApplication.getHandler().post(new Runnable() {
            @Override
             public void run() {
                mApplication.setCrossSaleOfferData(null);
             }
        });
        this.notifyCrossSaleOfferListeners(null);
    }

    /**
     * Unlike the cross-sale stop, nothing is stored on the application; listeners only receive
     * null.
     */
    public void stopPeriodicalPostLoginPosDataUpdateTask() {
        stopPeriodicalUpdateTask(InfoType.post_login_pos_data);
        this.notifyPostLoginPosDataListeners(null);
    }

    public void stopPeriodicalUpdateTask(InfoType taskInfo) {
        InfoData infoData = InfoDataFactory.newInstance(taskInfo);
        dataExecutor.stop(infoData);
    }

    /**
     * Forwards data to the given helper's post-login listeners, with the same per-listener
     * posting.
     */
    public static void deliverPostLoginPosData(PeriodicalUpdateTaskHelper updateTaskHelper, PosData data) {
        updateTaskHelper.notifyPostLoginPosDataListeners(data);
    }

    public void addCrossSaleOfferObtainListener(CrossSaleOfferObtainListener l) {
        mCrossSaleOfferListeners.add(l);
    }

    public void addPostLoginPosDataObtainListener(PostLoginPosDataObtainListener l) {
        mPostLoginPosDataListeners.add(l);
    }

    public void forceUpdatePostLoginPosDataTask() {
        forceUpdateTask(InfoType.post_login_pos_data, getPeriodicalPostLoginPosDataUpdateTask());
    }

    /**
     * Each call returns a new task object. Its onFinishLoad replaces the default UI-thread
     * callback. On error, on null info or on info without data the offer stays null, and that null
     * is both stored and sent to listeners.
     */
    public FetchInfoTask getPeriodicalCrossSaleOfferUpdateTask() {
        return new FetchInfoTask() {

            @Override
            public void onFinishLoad() {
                CrossSaleOfferData crossSaleOffer = null;
                if (!getBackgroundJob().hasError()) {
                    CrossSaleOfferInfo info = (CrossSaleOfferInfo) getBackgroundJob().getInfo();
                    if (info != null && info.hasData()) {
                        crossSaleOffer = info.getCrossSaleOffer();
                    }
                }
                final CrossSaleOfferData finalData = crossSaleOffer;
                // Posted before the listener callbacks on the same handler, so listeners run after
                // the application already holds the new value.
                PeriodicalUpdateTaskHelper.this.mApplication.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        PeriodicalUpdateTaskHelper.this.mApplication.setCrossSaleOfferData(finalData);

                    }
                });
                notifyCrossSaleOfferListeners(crossSaleOffer);
            }
        };
    }

    /**
     * On success the job's info is cast to PosData and may itself be null; on error listeners get
     * null, so callbacks must accept null in either case.
     */
    public FetchInfoTask getPeriodicalPostLoginPosDataUpdateTask() {
        return new FetchInfoTask() {

            public void onFinishLoad() {
                if (!getBackgroundJob().hasError()) {
                    PosData info = (PosData) getBackgroundJob().getInfo();
                    PeriodicalUpdateTaskHelper.deliverPostLoginPosData(PeriodicalUpdateTaskHelper.this, info);
                } else {
                    PeriodicalUpdateTaskHelper.deliverPostLoginPosData(PeriodicalUpdateTaskHelper.this, null);
                }
            }
        };
    }

    /**
     * Runnable used for both scheduled and one-off runs; subclasses override the hooks, and the
     * default onFinishLoad defers to onFinishLoadUIThread on the main thread.
     */
    public static class FetchInfoTask implements Runnable {

        private IBackgroundJob searchTask;

        public void setSearchTask(IBackgroundJob searchTask) {
            this.searchTask = searchTask;
        }

        public void run() {
            // When no activity is active the whole tick is skipped, onFinishLoad included, so
            // listeners hear nothing for that cycle. An exception escaping here ends a fixed-delay
            // schedule, after which isActive reports false.
            if (AppState.appHasActiveActivity.get()) {
                onPreStartLoad();
                this.searchTask.doUpdate();
                onFinishLoad();
            }
        }

        public void onPreStartLoad() {
        }

        public static IBackgroundJob getSearchTask(FetchInfoTask task) {
            return task.searchTask;
        }

        /**
         * Runs on the worker thread and only posts. The check runs on the main thread, and
         * onFinishLoadUIThread is called only for an error-free job with non-null info.
         */
        public void onFinishLoad() {
            PeriodicalUpdateTaskHelper.sUIThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!FetchInfoTask.getSearchTask(FetchInfoTask.this).hasError() && FetchInfoTask.getSearchTask(FetchInfoTask.this).getInfo() != null) {
                        FetchInfoTask.this.onFinishLoadUIThread();
                    }
                }
            });
        }

        public void onFinishLoadUIThread() {
        }

        public IBackgroundJob getBackgroundJob() {
            return this.searchTask;
        }

    }

    /**
     * Keeps one schedule per InfoType; a stopped entry stays in the map with a cancelled future.
     */
    public static class ScheduledDataExecutor {

        private final static String TAG = "ScheduledDataExecutor ";
        /**
         * At most five scheduled runs execute at once; further runs that are due wait for a free
         * thread.
         */
        private static final int POOL_SIZE = 5;
        private Map<InfoType, ThreadsInfo> threadsInfo = new HashMap<>();
        private ScheduledExecutorService executor;

        public ScheduledDataExecutor() {
            executor = Executors.newScheduledThreadPool(POOL_SIZE);
        }

        private void logInf(String message) {
            Logger.i(Logger.Type.Initialization, TAG + message);
        }

        public boolean isActive(InfoData infoData) {
            ThreadsInfo info = threadsInfo.get(infoData.getInfoType());
            // False when the type was never started, was stopped, or its schedule ended; a
            // cancelled future also reports done, so either check catches a stop.
            return info != null && !info.future.isDone() && !info.future.isCancelled();
        }

        /**
         * Restarts only a schedule that cancel actually stopped, that is, one still live; after
         * stop, cancel returns false and nothing is rescheduled. The new schedule reuses the
         * stored runnable, runs at once, then repeats every getStartDelay() ms.
         */
        public void reset(InfoData infoData) {
            logInf("reset() " + infoData.getInfoType());
            ThreadsInfo info = threadsInfo.get(infoData.getInfoType());
            if (info != null && info.future.cancel(true)) {
                info.future = executor.scheduleWithFixedDelay(info.runnable,
                        0,
                        infoData.getStartDelay(),
                        TimeUnit.MILLISECONDS);
            }
        }

        public void shutdown() {
            logInf("shutdown()");
            executor.shutdown();
        }

        /**
         * Uses a plain FetchInfoTask, whose finish step only reaches the empty
         * onFinishLoadUIThread, so the job just refreshes.
         */
        public void start(InfoData infoData) {
            logInf("start() " + infoData.getInfoType());
            start(infoData, new FetchInfoTask());
        }

        /**
         * Cancels with interruption but keeps the entry in the map, so isActive then returns false
         * and reset does nothing.
         */
        public void stop(InfoData infoData) {
            logInf("stop() " + infoData.getInfoType());
            ThreadsInfo info = threadsInfo.get(infoData.getInfoType());
            if (info != null) {
                info.future.cancel(true);
            }
        }

        /**<pre>
         * start executing taskInfo with interval between taskIfno startDelay, and then wait updateInterval.
         * @param infoData - contains information about intervals between taskInfo launch.
         * @param task contains searchTask information that should be executed with given interval's.
         * */
        public void start(InfoData infoData, FetchInfoTask task) {
            // Example: startDelay 1000 and updateInterval 30000 give a first run after 1 s, then
            // each later run 30 s after the previous one ends, because fixed delay counts from
            // completion.
            logInf("start " + infoData.getInfoType());
            InfoType type = infoData.getInfoType();
            task.setSearchTask(infoData.getBackgroundJob());
            // The new schedule is created before the old one is cancelled, so for a moment both
            // can be live.
            ScheduledFuture<?> future = executor.scheduleWithFixedDelay(
                    task, infoData.getStartDelay(), infoData.getUpdateInterval(), TimeUnit.MILLISECONDS
            );
            // Replaces any entry of the same type after cancelling its schedule.
            ThreadsInfo previous = threadsInfo.get(type);
            if (previous != null) {
                previous.future.cancel(true);
            }
            threadsInfo.put(type, new ThreadsInfo(future, task));
        }

        /**
         * Pairs a type's future with its runnable so reset can reschedule the same task; reset
         * replaces future in place.
         */
        public class ThreadsInfo {

            public ThreadsInfo(ScheduledFuture<?> future, Runnable runnable) {
                this.future = future;
                this.runnable = runnable;
            }

            public ScheduledFuture<?> future;
            public Runnable runnable;
        }


    }

}
