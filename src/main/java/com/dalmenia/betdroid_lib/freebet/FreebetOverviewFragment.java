/*
 * Shows the user's freebets as a list of cards between a help header and a footer, and lays an
 * activation dialog over them while freebets are not activated. onCreateView builds the views.
 * onResume fills the list from the shared FreebetStorage and subscribes to it, and onPause
 * unsubscribes, so each storage change while the fragment is resumed refreshes the list through
 * onFreebetStorageChange. The footer and the dialog's button flip the stored activation flag,
 * which also makes the storage post a change notice. When a logged-in user has no accessible
 * freebets left, the refresh navigates away instead of showing an empty list.
 */
package com.dalmenia.betdroid_lib.freebet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.GeneralListAdapter;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.listitem.FreeBetCardListItem;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;
import com.dalmenia.betdroid_lib.ui.fragment.AbstractNavigableFragment;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class FreebetOverviewFragment extends AbstractNavigableFragment implements FreebetStorageChangeListener {
    /**
     * Overlay parent taken from the fragment layout in onCreateView; the activation dialog is
     * added to and removed from it, so showing or hiding the dialog needs onCreateView to have run
     * first.
     */
    private ViewGroup dialogContainer;
    /**
     * The activation dialog that is currently attached, or null when none is shown;
     * hideActivationDialog clears it at once, so a second hide call returns early.
     */
    private View dialogView;
    private GeneralListAdapter listAdapter;

    /**
     * Builds the fade used for the dialog: fadeIn true goes from alpha 0 to 1 and false from 1 to
     * 0, slowing toward the end and lasting UiHelper.FRAGMENT_ANIMATION_DURATION.
     */
    private Animation buildDialogAnimation(boolean fadeIn) {
        float alphaFrom = fadeIn ? 0 : 1;
        float alphaTo = fadeIn ? 1 : 0;
        Animation result = new AlphaAnimation(alphaFrom, alphaTo);
        result.setInterpolator(new DecelerateInterpolator());
        result.setDuration(UiHelper.FRAGMENT_ANIMATION_DURATION);
        return result;
    }

    /**
     * The footer lets the user switch freebets off: it records the deactivation and clears the
     * persisted flag through the storage, which posts a change notice that refreshes this list. It
     * then brings the activation dialog back with a fade.
     */
    private View buildFooterView(LayoutInflater inflater) {
        View footer = inflater.inflate(R.layout.freebet_listview_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.handleFreebetsActivation(mContext, false);
                mHomeActivity.getBetdroidApplication().getFreebetStorage().setFreebetsActivated(false);
                showActivationDialog(true);
            }
        });
        return footer;
    }

    /**
     * Header with an info icon that records the visit and then opens the freebet FAQ page in the
     * in-app browser.
     */
    private View buildHeaderView(LayoutInflater inflater) {
        View header = inflater.inflate(R.layout.freebet_listview_header, null);

        FontIconTextView infoIcon = (FontIconTextView) header.findViewById(R.id.freebet_listview_header_info_icon);
        infoIcon.setText("\uea4a");
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppUrls.portal().getHelpFreeBetFaq();
                Tracker.handleFreebetHelpPage(mContext);
                openUrlInInternalBrowser(url);
            }
        });
        return header;
    }

    private void hideActivationDialog(boolean animated) {
        // Kept in a local because the field is cleared before the fade finishes, and the end
        // callback must still remove this exact view.
        final View tmpDialogView = dialogView;
        if (tmpDialogView == null) {
            return;
        }
        if (animated) {
            Animation animation = buildDialogAnimation(false);
            animation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted, so it runs after the animation callback returns
                    // instead of changing the view tree from inside it.
                    tmpDialogView.post(new Runnable() {@Override public void run() {
                        dialogContainer.removeView(tmpDialogView);
                    }});
                }
            });
            tmpDialogView.startAnimation(animation);
            dialogView = null;
        } else {
            dialogContainer.removeView(tmpDialogView);
            dialogView = null;
        }
    }

    /**
     * Opens the URL in CommonWebViewActivity, which receives it under the
     * "intent.extra.transferred.url" extra; the activity is started through the host activity.
     */
    private void openUrlInInternalBrowser(String url) {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("intent.extra.transferred.url", url);
        mHomeActivity.startActivity(intent);
    }

    /**
     * The dialog is inflated without a parent, hence the lint suppression, so its layout params
     * are given explicitly when it is added. It is shown without animation from onCreateView when
     * freebets are not activated, and with a fade from the footer.
     */
    @SuppressLint("InflateParams")
    private void showActivationDialog(boolean animated) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        dialogView = inflater.inflate(R.layout.freebet_activation_dialog, null);

        View activationButton = dialogView.findViewById(R.id.freebet_dialog_activation_button);
        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Tracker.handleFreebetsActivation(mContext, true);
                // Activating sets the persisted flag and makes the storage notify its listeners;
                // the dialog then fades out and is detached.
                mApplication.getFreebetStorage().setFreebetsActivated(true);
                hideActivationDialog(true);
            }
        });

        // MATCH_PARENT in both directions, so the overlay covers the whole container.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dialogContainer.addView(dialogView, dialogParams);

        if (animated) {
            Animation animation = buildDialogAnimation(true);
            dialogView.startAnimation(animation);
        }
    }

    /**
     * Rebuilds the cards from the storage's accessible freebets, keeping the storage's sorted
     * order.
     */
    private void updateListViewContent() {
        FreebetStorage storage = mApplication.getFreebetStorage();
        List<FreeBet> freeBets = storage.toList();
        // With no freebets left for a logged-in user, the overview is left instead of refreshed.
        // The navigation is posted to the application handler, so it runs later, outside the
        // current onResume or change callback. A logged-out user with an empty list simply gets an
        // adapter with no items.
        if (freeBets.isEmpty() && mHomeActivity.isLoggedIn()) {
            mApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Nothing left to show, leave the overview
                    mHomeActivity.getHomeFManager().onMyFreebetsClick();
                }
            });
        } else {
            // One FreeBetCardListItem per freebet, so three freebets give three cards; the header
            // and footer stay attached to the ListView on their own.
            List<GeneralListItem> data = new ArrayList<>(freeBets.size());
            for (FreeBet bet : freeBets) {
                FreeBetCardListItem item = new FreeBetCardListItem(bet);
                data.add(item);
            }
            listAdapter.updateDataAndNotifyDataSetChanged(data);
        }
    }

    //*********************************************************************************************
    // PUBLIC METHODS
    //*********************************************************************************************
    @Override
    public CarouselType getType() {
        return CarouselType.FREEBET_OVERVIEW;
    }

    @Override
    public boolean isLoggedInRequired() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freebet_overview, container, false);

        // Must be set before showActivationDialog below, which adds the dialog into this
        // container.
        dialogContainer = (ViewGroup) view.findViewById(R.id.freebet_dialog_container);

        UiHelper.setClickListenerMock(view);
        UiHelper.setupMS2FreebetHeader(view);

        listAdapter = new GeneralListAdapter(mHomeActivity);

        ListView listView = (ListView) view.findViewById(R.id.freebet_overview_listview);
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        listView.addHeaderView(buildHeaderView(inflater));
        listView.addFooterView(buildFooterView(inflater));
        listView.setAdapter(listAdapter);

        ViewGroup tacViewsContainer = (ViewGroup) view.findViewById(R.id.freebet_tac_views_container);
        // A tap anywhere in the terms container records the visit and opens the freebet terms
        // page.
        tacViewsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppUrls.portal().getHelpFreeBetTac();
                Tracker.handleFreebetTacPage(mContext);
                openUrlInInternalBrowser(url);
            }
        });

        FontIconTextView arrowIcon = (FontIconTextView) view.findViewById(R.id.freebet_tac_arrow_icon);
        arrowIcon.setText("\ue98c");

        // If freebets have not been activated, the dialog appears at once, without animation, over
        // the freshly built view.
        if (!mApplication.getFreebetStorage().isFreebetsActivated()) {
            showActivationDialog(false);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mHomeActivity.getFreeBetUIManager().onPauseOverview();
        // Pairs with the subscription in onResume; the storage keeps its listeners in a plain
        // list, so an unmatched add would deliver each change twice.
        mHomeActivity.getBetdroidApplication().getFreebetStorage().removeChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracker.handleFreebetOverviewPage(mContext);
        mHomeActivity.getFreeBetUIManager().onResumeOverview();

        // Refreshes first, so the list is current before change notices start arriving.
        updateListViewContent();

        mHomeActivity.getBetdroidApplication().getFreebetStorage().addChangeListener(this);
    }

    @Override
    public void onFreebetStorageChange() {
        // Runs on the UI thread from the storage's posted notices, including those caused by this
        // fragment's own activation toggles.
        updateListViewContent();
    }
}
