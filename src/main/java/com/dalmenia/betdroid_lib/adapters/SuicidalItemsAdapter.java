/*
 * Base list adapter whose rows can be deleted one at a time with a two-step control, and all at
 * once from a footer with a two-step clear button. Tapping a row's delete container reveals its
 * delete icon, and tapping that icon plays a slide-and-fade animation before the subclass removes
 * the data. The shared state is mActivePosition (the row showing its delete icon, or -1),
 * mDeleteAllActive (footer confirm showing), and mRemoving and mButtonsSwitching, which block new
 * actions while animations run. Touching the list or a row cancels any pending state. Every
 * notifyDataSetChanged reports getRemovableCount to the registered listeners, starting with the
 * footer.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SuicidalItemsAdapter
        extends AbstractListAdapter implements View.OnClickListener {

    /**
     * Each listener gets the removable count on every notifyDataSetChanged. The footer is
     * registered first, in the constructor.
     */
    private final List<ListCountListener> mListCountListeners = new ArrayList<ListCountListener>();
    private final View.OnTouchListener mOnTouchListener;
    private final Animation deleteButtonShow;
    private final Animation deleteButtonHide;
    private final Animation closeButtonHide;
    private final Animation closeButtonShow;
    private final AnimationSet mRemovingAnimation;
    private final ListFooter mFooter;
    /**
     * Holds -1 when no row shows its delete icon.
     */
    private int mActivePosition;
    private boolean mDeleteAllActive;
    private boolean mRemoving;
    private boolean mButtonsSwitching;

    public SuicidalItemsAdapter(Context context, boolean footerVisibility) {
        super(context);

        mFooter = new ListFooter(context, footerVisibility, this);
        mListCountListeners.add(mFooter);

        mActivePosition = -1;
        mDeleteAllActive = false;
        mRemoving = false;
        mButtonsSwitching = false;

        mOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast means this listener must be attached to a ListView. It returns true,
                // consuming the touch, only when a pending state was cancelled.
                return onViewTouch((ListView) v);
            }
        };

        deleteButtonShow = AnimationUtils.loadAnimation(mContext, R.anim.bslip_item_delete_button_show);
        deleteButtonHide = AnimationUtils.loadAnimation(mContext, R.anim.bslip_item_delete_button_hide);
        closeButtonShow = AnimationUtils.loadAnimation(mContext, R.anim.bslip_item_close_button_show);
        closeButtonHide = AnimationUtils.loadAnimation(mContext, R.anim.bslip_item_close_button_hide);
        // Only the delete icon animations get this listener. The close icon animations start at
        // the same moments, so one end event clears the switching lock.
        AnimationListenerAdapter showHideListener = new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mButtonsSwitching = false;
            }
        };
        deleteButtonShow.setAnimationListener(showHideListener);
        deleteButtonHide.setAnimationListener(showHideListener);

        // The position is read before it is reset, so the subclass still learns which row went.
        // Its data removal is then followed by a refresh.
        AnimationListenerAdapter removingListener = new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                int removedPosition = mActivePosition;
                mActivePosition = -1;
                mRemoving = false;
                onItemContainerRemoved(removedPosition);
                SuicidalItemsAdapter.this.notifyDataSetChanged();
            }
        };

        // The fade gets the slide's duration so both parts end together, and the set's listener
        // then runs the removal once.
        mRemovingAnimation = new AnimationSet(true);
        Animation slideOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_out);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.3f);
        fadeOut.setDuration(slideOut.getDuration());
        mRemovingAnimation.addAnimation(slideOut);
        mRemovingAnimation.addAnimation(fadeOut);
        mRemovingAnimation.setAnimationListener(removingListener);
    }

    /**
     * Also used with -1 to clear the active row. Visibility is set explicitly because view
     * animations do not change it, so the final state stays after the animation ends.
     */
    private void animateDeleteState(View closeIcon, View deleteIcon, boolean deleteActive, int activePosition) {
        mButtonsSwitching = true;
        if (deleteActive) {
            this.mActivePosition = activePosition;

            deleteIcon.startAnimation(deleteButtonShow);
            closeIcon.startAnimation(closeButtonHide);
            deleteIcon.setVisibility(View.VISIBLE);
            closeIcon.setVisibility(View.INVISIBLE);
        } else {
            this.mActivePosition = activePosition;

            closeIcon.startAnimation(closeButtonShow);
            deleteIcon.startAnimation(deleteButtonHide);
            deleteIcon.setVisibility(View.INVISIBLE);
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("boxing")
    private boolean onViewTouch(AbsListView listView) {
        boolean changed = false;

        if (mDeleteAllActive) {
            mFooter.setActiveState(false);
            changed = true;
        }

        if (hasActivePosition()) {
            resetActivePosition(listView);
            changed = true;
        }

        return changed;
    }

    public abstract boolean permitted();

    /**
     * The checks run in order: any running animation blocks it, an already-shown icon means
     * nothing to do, and a hidden container cannot be activated. Another active row is reset
     * before this one animates in.
     */
    public final void activateDeleteState(SuicidalItemHolder holder) {
        if (isActionExecuting()) {
            return;
        }

        if (holder.deleteIcon.isShown()) {
            return;
        }

        if (!holder.deleteContainer.isShown()) {
            return;
        }

        if (hasActivePosition()) {
            resetActivePosition(holder.absListView);
        }

        animateDeleteState(holder.closeIcon, holder.deleteIcon, true, holder.getPosition());
    }

    public abstract void clearList();

    public abstract void onItemContainerRemoved(int removedPosition);

    /**
     * For example, a removable count of 1 or 0 makes the footer hide itself.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (ListCountListener listCountListener : mListCountListeners) {
            listCountListener.onListSizeChanged(getRemovableCount());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The list is found by walking up from the footer, taking the grandparent when the direct
        // parent is not an AbsListView. If permitted, the first tap shows the confirm button and
        // the second clears the list.
        if (id == R.id.betslip_clear_button || id == R.id.betslip_clear_confirm_button) {
            if (hasActivePosition()) {
                View containerView = mFooter.mContainer;
                ViewParent viewParent = containerView.getParent();
                if (!(viewParent instanceof AbsListView)) {
                    viewParent = viewParent.getParent();
                }

                resetActivePosition((AbsListView) viewParent);
            }
            if (permitted()) {
                if (mDeleteAllActive) {
                    clearList();
                    SuicidalItemsAdapter.this.notifyDataSetChanged();
                } else {
                    mFooter.setActiveState(true);
                }
            }
        } else {
            // Any other click first cancels a pending clear-all.
            if (mDeleteAllActive) {
                mFooter.setActiveState(false);
            }

            if (permitted()) {
                // The holder is the tag that SuicidalItemHolder sets on the delete container and
                // delete icon.
                SuicidalItemHolder holder = (SuicidalItemHolder) v.getTag();
                if (id == R.id.delete_controls_container) {
                    activateDeleteState(holder);
                } else if (id == R.id.list_item_delete_view) {
                    removeItem(holder);
                }
            }
        }
    }

    /**
     * The delete icon must already be visible, so removal always follows activateDeleteState.
     * mRemoving blocks further actions until the removing animation ends.
     */
    public final void removeItem(SuicidalItemHolder holder) {
        if (isActionExecuting()) {
            return;
        }

        if (!holder.deleteIcon.isShown()) {
            return;
        }

        if (!holder.deleteContainer.isShown()) {
            return;
        }

        mRemoving = true;
        holder.mContainer.startAnimation(mRemovingAnimation);
    }

    /**
     * The caller must have an active position, since -1 cannot be looked up. If that row is off
     * screen, getViewByPosition builds a fresh view and its holder is used.
     */
    public final void resetActivePosition(AbsListView absListView) {
        if (isActionExecuting()) {
            return;
        }

        View deleteItemContainer = getViewByPosition(mActivePosition, absListView);
        SuicidalItemHolder holder = (SuicidalItemHolder) deleteItemContainer.getTag();
        animateDeleteState(holder.closeIcon, holder.deleteIcon, false, -1);
    }

    private boolean isActionExecuting() {
        return mButtonsSwitching || mRemoving;
    }

    public final boolean hasActivePosition() {
        return mActivePosition != -1;
    }

    public final boolean isPositionActive(int position) {
        return mActivePosition == position;
    }

    public View getFooterView() {
        return mFooter.mContainer;
    }

    public final View.OnTouchListener getOnTouchListener() {
        return mOnTouchListener;
    }

    public final void addListCountListener(ListCountListener listCountListener) {
        mListCountListeners.add(listCountListener);
    }

    public abstract int getRemovableCount();

    /**
     * For example, if the first visible position is 10 with 5 children, the last is 14. Position
     * 12 returns child 2, while position 20 gets a new view from the adapter.
     */
    public final View getViewByPosition(int position, AbsListView listView) {
        final int first = listView.getFirstVisiblePosition();
        final int last = first + listView.getChildCount() - 1;

        return (position >= first && position <= last)
                ? listView.getChildAt(position - first)
                : listView.getAdapter().getView(position, null, listView);
    }

    /**
     * Footer with an activate button and a confirm button that swap places. The swap is animated
     * only while the footer is on screen.
     */
    public class ListFooter implements ListCountListener {
        private final View mActivateDeleteButton;
        private final View mConfirmDeleteButton;
        private final View mContainer;
        private final Animation mShowAnimation;
        private final Animation mHideAnimation;

        @SuppressLint("InflateParams")
        private ListFooter(Context context, boolean footerVisibility, View.OnClickListener itemDeletionListener) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            mContainer = layoutInflater.inflate(R.layout.bslip_clear_list_button, null);
            mContainer.setVisibility(footerVisibility ? View.VISIBLE : View.GONE);

            mActivateDeleteButton = mContainer.findViewById(R.id.betslip_clear_button);
            mConfirmDeleteButton = mContainer.findViewById(R.id.betslip_clear_confirm_button);
            mActivateDeleteButton.setOnClickListener(itemDeletionListener);
            mConfirmDeleteButton.setOnClickListener(itemDeletionListener);

            mShowAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bslip_clear_button_show);
            mHideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bslip_clear_button_hide);
        }

        /**
         * Visibility and the flag are updated even when the footer is hidden, so the state stays
         * consistent. Only the animations are skipped.
         */
        private void setActiveState(boolean activeState) {
            mActivateDeleteButton.setVisibility(activeState ? View.GONE : View.VISIBLE);
            mConfirmDeleteButton.setVisibility(activeState ? View.VISIBLE : View.GONE);
            mDeleteAllActive = activeState;
            if (!mContainer.isShown()) {
                return;
            }

            // For example, true hides the activate button and shows the confirm button, and false
            // does the reverse.
            mActivateDeleteButton.startAnimation(activeState ? mHideAnimation : mShowAnimation);
            mConfirmDeleteButton.startAnimation(!activeState ? mHideAnimation : mShowAnimation);
        }

        @Override
        public void onListSizeChanged(int newSize) {
            // The footer shows only for more than one removable item. A size of 2 shows it, while
            // 1 or 0 hides it. The buttons are reset only when it was hidden, so a shown footer
            // keeps its confirm state.
            if (newSize > 1) {
                if (!mContainer.isShown()) {
                    mContainer.setVisibility(View.VISIBLE);
                    mActivateDeleteButton.setVisibility(View.VISIBLE);
                    mConfirmDeleteButton.setVisibility(View.GONE);
                    mDeleteAllActive = false;
                }
            } else if (mContainer.isShown()) {
                mContainer.setVisibility(View.GONE);
            }
        }
    }

    public interface ListCountListener {
        public void onListSizeChanged(int size);
    }

    /**
     * Row holder that tags its delete container and delete icon with itself so onClick can find
     * it. Touching the row's container cancels any pending delete state.
     */
    public class SuicidalItemHolder extends ViewHolder {
        public final ViewGroup deleteContainer;
        public final TextView closeIcon;
        public final TextView deleteIcon;
        public final AbsListView absListView;

        public SuicidalItemHolder(AbsListView absListView,
                                  View containerView) {
            super(containerView);

            this.absListView = absListView;
            deleteContainer = (ViewGroup) containerView.findViewById(R.id.delete_controls_container);
            deleteIcon = (TextView) containerView.findViewById(R.id.list_item_delete_view);
            closeIcon = (TextView) containerView.findViewById(R.id.list_item_close_view);

            deleteContainer.setTag(this);
            deleteIcon.setTag(this);

            closeIcon.setText("\uEA34");

            mContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onViewTouch(SuicidalItemHolder.this.absListView);
                }
            });
            deleteContainer.setOnClickListener(SuicidalItemsAdapter.this);
            deleteIcon.setOnClickListener(SuicidalItemsAdapter.this);
        }
    }

}
