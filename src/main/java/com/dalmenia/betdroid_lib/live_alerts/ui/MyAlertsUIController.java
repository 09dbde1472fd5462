/*
 * Drives a screen of live alerts with up to three stacked levels, each shown as a list page in its
 * own container (main, next 1, next 2). createView builds the page stack from the delegate's alert
 * map. openPage then moves one level forward with a slide-in, one level back with a slide-out, or
 * refreshes the top page in place. A shared isTransitioning flag blocks new navigation until the
 * running animation ends. createView must run before resume, pause or openPage, and attach should
 * come first so pages receive the activity.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.SuicidalItemsAdapter;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;
import com.dalmenia.betdroid_lib.live_alerts.Constants;
import com.dalmenia.betdroid_lib.live_alerts.MyAlert;
import com.dalmenia.betdroid_lib.live_alerts.MyAlertsComponent;
import com.dalmenia.betdroid_lib.ui.ListViewWrapper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;
import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class MyAlertsUIController {

    private Context mContext;

    private Handler mHandler;

    /**
     * Stack of open pages; a page's index is its level, so the top is the visible page and size
     * minus one is the current level.
     */
    private Stack<MyAlertsPage> mPages;

    private MyAlertsComponent.MyAlertsDelegate mAlertsDelegate;

    private HomeActivity mHomeActivity;

    private LayoutInflater mInflater;

    private ViewGroup mRootContainer;

    private ViewGroup mContainer0;

    private ViewGroup mContainer1;

    private ViewGroup mContainer2;

    private TextView mAlertsDisclaimer;

    /**
     * Set when a navigation starts and cleared when its animation ends or when no animation is
     * needed; while set, back and openPage do nothing.
     */
    private boolean isTransitioning;

    private View.OnClickListener mCloseListener;

    private Animation.AnimationListener mPageTransitionListener;

    private Animation mEnterAnimation;

    private Animation mExitAnimation;

    /**
     * Posted through the application handler when a deeper page's list becomes empty, so the step
     * back runs after the current callback returns.
     */
    private Runnable mBackTask;

    public MyAlertsUIController(BetdroidApplication application, MyAlertsComponent.MyAlertsDelegate alertsDelegate) {
        mContext = application.getApplicationContext();
        mHandler = application.getHandler();
        mPages = new Stack<MyAlertsPage>();
        isTransitioning = false;

        mAlertsDelegate = alertsDelegate;

        // Shared by all deeper pages: the close button closes the whole fragment, while a click on
        // the header itself steps back one level.
        mCloseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ms2_header_close_button) {
                    mAlertsDelegate.closeFragment();
                } else if (id == R.id.ms2_fragment_header) {
                    back();
                }
            }
        };

        // Clears the navigation lock on both enter and exit animations, so no new page change can
        // start until the slide has finished.
        mPageTransitionListener = new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                isTransitioning = false;
            }
        };

        mBackTask = new Runnable() {
            @Override
            public void run() {
                back();
            }
        };

        // The pages slide in over 600 ms and decelerate, and slide out over 320 ms and accelerate.
        // Fill-before applies the first frame before the animation starts.
        mEnterAnimation = AnimationUtils.loadAnimation(mContext, R.anim.frag_slide_right_in);
        mExitAnimation = AnimationUtils.loadAnimation(mContext, R.anim.frag_slide_right_out);

        mEnterAnimation.setInterpolator(BwinAnimationUtils.DECELERATE_INTERPOLATOR);
        mExitAnimation.setInterpolator(BwinAnimationUtils.ACCELERATE_INTERPOLATOR);

        mEnterAnimation.setDuration(600L);
        mExitAnimation.setDuration(320L);

        mEnterAnimation.setFillEnabled(true);
        mExitAnimation.setFillEnabled(true);

        mEnterAnimation.setFillBefore(true);
        mExitAnimation.setFillBefore(true);

        mEnterAnimation.setAnimationListener(mPageTransitionListener);
        mExitAnimation.setAnimationListener(mPageTransitionListener);

    }

    public void attach(HomeActivity homeActivity) {
        mHomeActivity = homeActivity;
    }

    public void detach() {
        mHomeActivity = null;
    }

    public void resume() {
        // Peeks without checking, so the stack must hold a page; createView always pushes at least
        // one.
        mPages.peek().resume(mHomeActivity);
    }

    public void pause() {
        // Drops a pending back step so it cannot fire while the screen is paused.
        mHandler.removeCallbacks(mBackTask);
        mPages.peek().pause();
    }

    /**
     * While a page is sliding, the back press is reported as handled without moving; otherwise the
     * delegate decides and its answer is returned.
     */
    public boolean back() {
        if (isTransitioning) {
            return true;
        }
        return mAlertsDelegate.showPreviousAlertContent();
    }

    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, ViewGroup rootView) {
        mInflater = inflater;
        mRootContainer = rootView;

        mAlertsDisclaimer = (TextView) mRootContainer.findViewById(R.id.my_alerts_disclaimer);
        mAlertsDisclaimer.setText(UiHelper.replaceBrandName(mContext,
                mContext.getString(R.string.string_empty)));

        mContainer0 = (ViewGroup) mRootContainer.findViewById(R.id.my_alerts_container_main);
        mContainer1 = (ViewGroup) mRootContainer.findViewById(R.id.my_alerts_container_next_1);
        mContainer2 = (ViewGroup) mRootContainer.findViewById(R.id.my_alerts_container_next_2);

        // initialize page stack
        int level = 0;

        // Each map entry becomes one level in iteration order, and the level index also picks the
        // title from getLevels, so that list needs an entry for every level.
        Map<MyAlert, List<MyAlert>> data = mAlertsDelegate.getMyAlerts();
        MyAlertsPage page;

        for (Map.Entry<MyAlert, List<MyAlert>> entry : data.entrySet()) {
            page = null;

            MyAlert alert = entry.getKey();
            List<MyAlert> content = entry.getValue();
            String title = mAlertsDelegate.getLevels().get(level);

            switch (level) {
                case 0:
                    page = new MyAlertsPage(mContext, mContainer0, mInflater, title, content, alert);
                    break;
                case 1:
                    page = new MyAlertsNextPage(mContext, mContainer1, mInflater, title, content, alert, mCloseListener);
                    break;
                case 2:
                    page = new MyAlertsNextPage(mContext, mContainer2, mInflater, title, content, alert, mCloseListener);
                    break;
            }

            mPages.push(page);
            level++;
        }

        // With no data, an empty root page stands in, so peek in resume and pause still has a
        // page. With two or more pages, only the top page's container is made visible here.
        if (level == 0) {
            mPages.push(new MyAlertsPage(mContext, mContainer0, mInflater, "", new ArrayList<MyAlert>(), Constants.EMPTY_ALERT));
        } else if (level > 1) {
            mPages.peek().getContainer().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties all three containers and the stack; createView must run again before resume or
     * openPage.
     */
    public void destroyView() {
        mContainer0.removeAllViews();
        mContainer1.removeAllViews();
        mContainer2.removeAllViews();

        mRootContainer.removeAllViews();

        mRootContainer = null;
        mContainer0 = null;
        mContainer1 = null;
        mContainer2 = null;

        mPages.clear();
    }

    /**
     * Moves at most one level per call. Example: with two pages (current level 1), level 2 pushes
     * a page, level 1 updates the top page, and level 0 pops the top page. A level outside 0 to 2
     * above the current one builds no page and just releases the lock.
     */
    public void openPage(String title, MyAlert alert, List<MyAlert> content, int level) {
        if (isTransitioning) {
            return;
        }

        isTransitioning = true;

        MyAlertsPage page;
        MyAlertsPage oldPage;
        MyAlertsPage currentPage;
        int currentLevel = mPages.size() - 1;

        // An empty stack means the view is not built yet, so the delegate opens the fragment
        // instead.
        if (currentLevel < 0) {
            performOpenFragment();
            return;
        }

        if (currentLevel == level) {
            performPageUpdate(title, alert, content);
            return;
        }

        if (currentLevel < level) {
            page = null;

            switch (level) {
                case 0:
                    // Level 0 takes over the whole main container, so any earlier page's views are
                    // cleared first.
                    if (mContainer0.getChildCount() > 0) {
                        mContainer0.removeAllViews();
                    }
                    page = new MyAlertsPage(mContext, mContainer0, mInflater, title, content, alert);
                    break;
                case 1:
                    // A deeper container holds its header plus at most one list. With two
                    // children, the last one is the list from an earlier page, which addView
                    // appended, so it is removed before the new page adds its own.
                    if (mContainer1.getChildCount() == 2) {
                        mContainer1.removeViewAt(mContainer1.getChildCount() - 1);
                    }
                    page = new MyAlertsNextPage(mContext, mContainer1, mInflater, title, content, alert, mCloseListener);
                    break;
                case 2:
                    if (mContainer2.getChildCount() == 2) {
                        mContainer2.removeViewAt(mContainer2.getChildCount() - 1);
                    }
                    page = new MyAlertsNextPage(mContext, mContainer2, mInflater, title, content, alert, mCloseListener);
                    break;
            }

            if (page != null) {
                // The old top page stops loading before the new page starts, and the push comes
                // before the transition so that peek returns the new page's container.
                mPages.peek().pause();
                page.resume(mHomeActivity);
                mPages.push(page);
                performPageTransition(mPages.peek().getContainer(), mEnterAnimation, View.VISIBLE);
                return;
            }
        } else if (currentLevel > level) {
            // Going back pops only one page. The page underneath resumes and is shown at once,
            // while the popped container slides out and is then hidden.
            oldPage = mPages.pop();
            currentPage = mPages.peek();

            oldPage.pause();
            currentPage.resume(mHomeActivity);
            currentPage.getContainer().setVisibility(View.VISIBLE);
            performPageTransition(oldPage.getContainer(), mExitAnimation, View.GONE);
            return;
        }
        isTransitioning = false;
    }

    private void performPageTransition(ViewGroup container, Animation transition, int visibility) {
        // reset and clearAnimation restart the shared animation object from its start even if it
        // was still running on another container.
        transition.reset();
        container.clearAnimation();
        container.startAnimation(transition);
        container.setVisibility(visibility);
    }

    private void performOpenFragment() {
        mAlertsDelegate.openFragment();
        isTransitioning = false;
    }

    private void performPageUpdate(String title, MyAlert alert, List<MyAlert> content) {
        MyAlertsPage page = mPages.peek();
        page.updatePage(title, alert, content);
        isTransitioning = false;
    }

    /**
     * One level's list: it wraps a ListView in a ListViewWrapper placed in the level's container,
     * and feeds it from a MyAlertsDataAdapter bound to one alert.
     */
    public class MyAlertsPage {
        public ViewGroup mContainer;

        private MyAlert mAlert;

        public MyAlertsDataAdapter mDataAdapter;

        public ViewGroup mListContainer;

        public ListViewWrapper mListViewWrapper;

        public ListView mListView;

        private SuicidalItemsAdapter.ListCountListener mCountListener;

        private MyAlertsPage(Context context, ViewGroup container, LayoutInflater inflater,
                String title, List<MyAlert> content, MyAlert alert) {
            mContainer = container;
            mAlert = alert;

            mCountListener = createCountListener();

            mDataAdapter = new MyAlertsDataAdapter(context, mAlertsDelegate, title, alert, content);

            mListViewWrapper = new ListViewWrapper();
            // The list layout is inflated without attaching and then added at the end of the
            // container. openPage relies on this when it removes the last child.
            mListContainer = (ViewGroup) inflater.inflate(mListViewWrapper.getLayoutId(), mContainer, false);
            mContainer.addView(mListContainer);
            mListViewWrapper.onCreateView(mListContainer);

            mListViewWrapper.setEmptyTitle("\n\n" + context.getString(R.string.string_empty));
            String emptyMessage = "\n\n\n"
                    + context.getString(R.string.string_empty) + "\n\n\n\n"
                    + mContext.getString(R.string.string_empty);
            mListViewWrapper.setEmptySubtitle(emptyMessage);
            // Moves the empty-state message area to the top of its frame by changing its layout
            // params.
            View emptyMessages = mListViewWrapper.getEmptyView().findViewById(R.id.main_message_area);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emptyMessages.getLayoutParams();
            params.gravity = Gravity.TOP;

            // The list count listener must be registered before the adapter is set, so every size
            // change reaches the disclaimer and empty-state logic.
            SuicidalItemsAdapter dataAdapter = (SuicidalItemsAdapter) mDataAdapter.getListAdapter(context);
            dataAdapter.addListCountListener(mCountListener);

            mListView = mListViewWrapper.getListView();
            mListView.setAdapter(dataAdapter);
            mListView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_alerts_background));

            View footerView = dataAdapter.getFooterView();
            footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_alerts_background));
            mListView.addFooterView(footerView);
            mListView.setContentDescription("LiveAlertListView");
        }

        private SuicidalItemsAdapter.ListCountListener createCountListener() {
            return new SuicidalItemsAdapter.ListCountListener() {
                @Override
                public void onListSizeChanged(int listCount) {
                    // An empty list hides the disclaimer. For the alert with ID 0 it just ends the
                    // loading state so the empty view shows. Any other empty alert leaves its
                    // level through the posted back task. A non-empty list animates the disclaimer
                    // in and ends loading.
                    if (listCount < 1) {
                        mAlertsDisclaimer.setVisibility(View.GONE);
                        if (mAlert.getID() == 0L) {
                            mListViewWrapper.onEndContentLoad(null, PeriodicalDataLoadTask.RequestResult.SUCCESS_CACHE);
                        } else {
                            mHandler.post(mBackTask);
                        }
                    } else {
                        BwinAnimationUtils.toAppearView(mContext, mAlertsDisclaimer, 320L, 300L);
                        mListViewWrapper.onEndContentLoad(null, PeriodicalDataLoadTask.RequestResult.SUCCESS_CACHE);
                    }
                }
            };
        }

        /**
         * The data-load listener is removed on pause and added again on resume, so the wrapper
         * only gets load results while its page is active.
         */
        public void pause() {
            mDataAdapter.onActivityPause();
            mDataAdapter.removeDataLoadListener(mListViewWrapper);
        }

        public void resume(HomeActivity homeActivity) {
            mDataAdapter.onActivityResume(homeActivity, false);
            mDataAdapter.addDataLoadListener(mListViewWrapper);
            mDataAdapter.startLoad();
        }

        /**
         * Keeps the stored alert in step with the adapter content, because the count listener
         * checks this alert's ID.
         */
        public void updatePage(String title, MyAlert alert, List<MyAlert> content) {
            mAlert = alert;
            mDataAdapter.updateContentData(title, content);
        }

        public ViewGroup getContainer() {
            return mContainer;
        }

    }

    /**
     * A page for levels 1 and 2 that adds a header with back and close controls to its container.
     */
    public class MyAlertsNextPage extends MyAlertsPage {

        private MyAlertsNextPage(Context context, ViewGroup container, LayoutInflater inflater,
                String title, List<MyAlert> content, MyAlert alert, View.OnClickListener listener) {
            super(context, container, inflater, title, content, alert);
            mListView.setContentDescription("LiveAlertListViewNext");
            // The header shows the alert's name, not the level title the adapter receives.
            initializeBackHeader(alert.getName(), listener);
        }

        private void initializeBackHeader(String title, View.OnClickListener listener) {
            ViewGroup header = (ViewGroup) mContainer.findViewById(R.id.ms2_fragment_header);

            TextView titleHeader = (TextView) header.findViewById(R.id.ms2_header_title_text);
            TextView backButton = (TextView) header.findViewById(R.id.ms2_header_button_back_icon);
            TextView closeHeader = (TextView) header.findViewById(R.id.ms2_header_close_button);
            View dummy = header.findViewById(R.id.ms2_header_dummy);

            // Header
            titleHeader.setText(title);
            // The back and close controls are icon-font glyphs set as text.
            backButton.setText("\ue978");
            closeHeader.setText("\uea34");

            titleHeader.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            closeHeader.setVisibility(View.VISIBLE);
            dummy.setVisibility(View.VISIBLE);

            // The whole header acts as the back target and the close button as the close target;
            // both use the controller's shared listener, which tells them apart by view ID.
            header.setOnClickListener(listener);
            closeHeader.setOnClickListener(listener);
        }

    }

}
