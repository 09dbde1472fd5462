/*
 * Extends ViewPager to move between a handler page and a game page and to turn page movement into
 * open and close notifications. A page-change listener installed by the constructor forwards
 * scroll offsets and reports the start of a drag. On every return to idle, it compares the current
 * item with the adapter's game position to report opened or closed. Every touch is intercepted and
 * first handed to the current page's TouchDelegate, whose result code decides whether ViewPager's
 * own paging runs. The adapter must be a SliderAdapter and the current item a TouchDelegate,
 * because both are cast without checks.
 */
package com.dalmenia.slidergamelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class SliderPager extends ViewPager{

    public class PageChangeListenerImpl implements OnPageChangeListener {
        /**
         * Keeps only the last maxLength scroll states, dropping the oldest on each add. Indexed
         * set and insert throw, so entries can only be appended in arrival order.
         */
        public class FixedLinkedList extends LinkedList<Integer> {

            private int maxLength;

            public FixedLinkedList(int maxLength) {
                super();
                this.maxLength = maxLength;
            }

            /**
             * True only when the last three states were DRAGGING, SETTLING and IDLE, in that
             * order, meaning a drag that was released and then settled. With fewer than three
             * entries it is false, and [IDLE, SETTLING, IDLE], as after an animated
             * setCurrentItem, is also false.
             */
            public boolean isSlideWithHandler() {
                return (this.size() == maxLength) &&
                        (this.get(0) == ViewPager.SCROLL_STATE_DRAGGING) &&
                        (this.get(1) == ViewPager.SCROLL_STATE_SETTLING) &&
                        (this.get(2) == ViewPager.SCROLL_STATE_IDLE);
            }

            @Override
            public Integer set(int index, Integer element) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean add(Integer integer) {
                // Once the list is full, the oldest entry is removed before appending, so the size
                // stays at maxLength. With a maximum of 3, adding IDLE to [DRAGGING, SETTLING,
                // IDLE] gives [SETTLING, IDLE, IDLE].
                if (this.size() < maxLength) {
                    super.add(integer);
                } else {
                    removeFirst();
                    super.add(integer);
                }
                return true;
            }

            @Override
            public void add(int index, Integer element) {
                throw new UnsupportedOperationException();
            }
        }

        /**
         * Capacity 3 matches the three indices that isSlideWithHandler reads.
         */
        private final FixedLinkedList scrollStatesList = new FixedLinkedList(3);

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            notifyScrolling(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Recorded before the switch, so at IDLE the check already sees this state as the last
            // entry.
            scrollStatesList.add(state);
            switch(state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    notifyStartScrolling();
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    boolean slideWithHandler = scrollStatesList.isSlideWithHandler();
                    // Opened versus closed depends only on whether the settled page is the game
                    // page. Any other position counts as closed.
                    if (getSliderAdapter().getGamePosition() == getCurrentItem()) {
                        notifyOpened(slideWithHandler);
                    } else {
                        notifyClosed();
                    }
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    //region Private members

    private List<SliderGameScrollListener> mScrollListeners;
    /**
     * Both listener lists are created on the first add, and every notifier skips a null list.
     */
    private List<PagerActionListener> mActionListener;
    /**
     * Makes onMissingScreenName fire at most once per gesture. It is cleared on each ACTION_DOWN.
     */
    private boolean mNotifiedInaccessible;

    //endregion

    //region Private methods

    private SliderAdapter getSliderAdapter() {
        return (SliderAdapter) getAdapter();
    }

    private TouchDelegate getOpenedItem() {
        return (TouchDelegate) getSliderAdapter().getItem(getCurrentItem());
    }

    //region Notifiers

    private void notifyClosed() {
        if (mScrollListeners != null) {
            for (SliderGameScrollListener listener: mScrollListeners) {
                listener.onSliderClosed();
            }
        }
    }

    private void notifyNotAccessible() {
        if (mActionListener != null) {
            for (PagerActionListener listener: mActionListener) {
                listener.onMissingScreenName();
            }
        }
    }

    private void notifyOpened(boolean swipedHandler) {
        if (mScrollListeners != null) {
            for (SliderGameScrollListener listener: mScrollListeners) {
                listener.onSliderOpened(swipedHandler);
            }
        }
    }

    private void notifyScrolling(int position, float positionOffset, int positionOffsetInPixels) {
        if (mScrollListeners != null) {
            for (SliderGameScrollListener listener: mScrollListeners) {
                listener.onSliderScrolling(position, positionOffset, positionOffsetInPixels);
            }
        }
    }

    private void notifyStartScrolling() {
        if (mScrollListeners != null) {
            for (SliderGameScrollListener listener: mScrollListeners) {
                listener.onSliderStartScrolling();
            }
        }
    }

    //endregion

    //endregion

    //region Constructors

    public SliderPager(@NonNull Context context) {
        this(context, null);
    }

    public SliderPager(@NonNull Context context,
                       @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.addOnPageChangeListener(new PageChangeListenerImpl());
    }

    //endregion

    //region Getters

    /**
     * Tells if the slider is opened.
     * @return  true if the slider is opened.
     */
    public boolean isOpened() {
        return getSliderAdapter().isSliderGamePage (getCurrentItem());
    }

    //endregion

    /**
     * Adds an action listener.
     * @param listener  {@link PagerActionListener} instance.
     */
    public void addActionListener (@NonNull PagerActionListener listener) {
        if (mActionListener == null) {
            mActionListener = new ArrayList<>();
        }
        mActionListener.add(listener);
    }


    public void addActionUniqueListener (@NonNull PagerActionListener listener) {
        if (mActionListener == null) {
            mActionListener = new ArrayList<>();
        }
        // indexOf compares with equals, so a listener equal to one already present is not added
        // again.
        if (mActionListener.indexOf (listener) == -1) {
            mActionListener.add(listener);
        }
    }

    /**
     * Adds a scroll listener.
     * @param listener  {@link SliderGameScrollListener} instance.
     */
    public void addScrollListener(@NonNull SliderGameScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<>();
        }
        mScrollListeners.add(listener);
    }

    public void addScrollUniqueListener(@NonNull SliderGameScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<>();
        }
        if (mScrollListeners.indexOf (listener) == -1) {
            mScrollListeners.add(listener);
        }
    }

    public void changeLook(int look) {
        getSliderAdapter().updateLook(look);
    }

    /**
     * Closes slider (shows the handler view)
     * @param animated  true if transition needs to be smooth.
     */
    public void close(boolean animated) {
        // When animated, the closed notification arrives later from the page listener at IDLE.
        // Otherwise it is sent here immediately.
        setCurrentItem (getSliderAdapter().getHandlerPosition(), animated);
        if (! animated) {
            notifyClosed();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every event, so child pages never receive touches directly. onTouchEvent then
        // routes each event through the current page's TouchDelegate.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks the pager's own visibility. When it is not visible, the event is rewritten to
        // ACTION_CANCEL so the page ends any drag in progress, and the event is reported
        // unhandled.
        if (getVisibility() != VISIBLE) {
            // Stop dragging action.
            event.setAction(MotionEvent.ACTION_CANCEL);
            getOpenedItem().dispatchTouch(event);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mNotifiedInaccessible = false;
        }
        // Routing by result code: 1 lets ViewPager handle the event and page; 2 consumes the event
        // without paging; 3 reports the missing screen name once per gesture and declines the
        // event; any other value declines it.
        switch (getOpenedItem().dispatchTouch(event)) {
            case 1:
                try {
                    // An IllegalArgumentException from ViewPager's touch handling is swallowed,
                    // and the event is reported unhandled.
                    return super.onTouchEvent (event);
                } catch (IllegalArgumentException e) {
                    return false;
                }
            case 2: return true;
            case 3: {
                if (! mNotifiedInaccessible) {
                    notifyNotAccessible();
                    mNotifiedInaccessible = true;
                }
                return false;
            }
            default: return false;
        }
    }

    /**
     * Opens  the slider (hides the handler view)
     */
    public void open() {
        // Posted to run on a later pass of the UI thread's queue, and always animated, so the
        // opened notification arrives through the page listener at IDLE.
        post(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(getSliderAdapter().getGamePosition(), true);
            }
        });
    }

    public void removeActionListener (PagerActionListener listener) {
        if (mActionListener != null) {
            // Removes only the first entry equal to the listener and does nothing when the list
            // has not been created.
            mActionListener.remove(listener);
        }
    }

    /**
     * Removes a scroll listener, if present.
     *
     * @param listener  {@link SliderGameScrollListener} instance.
     */
    public void removeScrollListener(SliderGameScrollListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove (listener);
        }
    }
}
