/*
 * Shows a full-screen, frameless dialog in which a MarketTemplatesViewContainer lists market
 * templates for one sport, with the current template highlighted. The sport id, template list and
 * selected id travel through the fragment arguments: the list is turned into JSON by instantiate
 * and read back in onCreate. onCreateView builds the view and plays a slide-up and fade-in once
 * the container has its size. Every dismissal path, including back press, the close button, a tap
 * on the root view and a template pick, runs a reverse animation before the fragment is really
 * dismissed. Picks and dismissals go on to the Listener set through setMarketClickListener.
 */
package com.dalmenia.betdroid_lib.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.ui.view.MarketTemplatesViewContainer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.lang.reflect.Type;
import java.util.List;

public class MarketTemplateDialog extends AbstractDialogFragment {

    private static final String MARKET_TEMPLATES = "market_templates";
    private static final String SELECTED_EMPLATE_EXTRA = "selected_market";
    private static final String SPORT_ID = "sport_id";

    private int mSportId;
    private List<MarketTemplate> mMarketTemplates;
    private View mBackground;
    private View mAnimatedContainer;

    private Listener mListener;
    private int mSelectedMarketId;

    /**
     * Routes through the overridden dismissAllowingStateLoss, so the close animation runs and no
     * state-loss exception is raised if the state is already saved.
     */
    private View.OnClickListener mDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissAllowingStateLoss();
        }
    };

    /**
     * Sits between the container and the outer listener: after a pick is forwarded, the dialog
     * closes itself, so callers need not dismiss it.
     */
    private Listener mInnerListener = new Listener() {
        @Override
        public void onMarketTemplateClick(int groupId, MarketTemplate marketTemplate) {
            mListener.onMarketTemplateClick(groupId, marketTemplate);
            dismissAllowingStateLoss();
        }

        @Override
        public void onDismiss() {
            mListener.onDismiss();
        }
    };

    /**
     * The list is stored as a JSON string because a Bundle cannot hold a plain List of these
     * objects, and arguments are what the fragment gets back when it is recreated.
     */
    public static MarketTemplateDialog instantiate(int sportId,
                                                   List<MarketTemplate> marketTemplates,
                                                   int selectedMarketTemplateId) {
        MarketTemplateDialog marketTemplateDialog = new MarketTemplateDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(SPORT_ID, sportId);
        bundle.putString(MARKET_TEMPLATES, new Gson().toJson(marketTemplates));
        bundle.putInt(SELECTED_EMPLATE_EXTRA, selectedMarketTemplateId);
        marketTemplateDialog.setArguments(bundle);

        return marketTemplateDialog;
    }

    /**
     * Appearing, the container moves from one full height below its resting place up to zero while
     * the background fades in. For a 400 px container, translationY goes 400 to 0 and alpha goes 0
     * to 1, both over 300 ms, and disappearing runs the same values in reverse.
     */
    private void startAnimation(final boolean appearing,
                                final AnimatorListenerAdapter endListener) {
        float startTranslationY =
                appearing ? mAnimatedContainer.getHeight() : 0;
        float endTranslationY =
                appearing ? 0 : mAnimatedContainer.getHeight();
        float alphaStart = appearing ? 0f : 1f;
        float alphaEnd = appearing ? 1f : 0f;

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                mAnimatedContainer,
                "translationY",
                startTranslationY,
                endTranslationY);
        translationAnimator.setDuration(300L);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(
                mBackground,
                "alpha",
                alphaStart,
                alphaEnd);
        alphaAnimator.setDuration(300L);

        AnimatorSet animatorSet = new AnimatorSet();
        // Only the disappearing path passes a listener; the appearing animation needs no
        // follow-up.
        if (endListener != null) {
            animatorSet.addListener(endListener);
        }
        animatorSet.playTogether(alphaAnimator, translationAnimator);

        animatorSet.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // A TypeToken is needed because type erasure would otherwise leave Gson unable to tell
        // which element type to build.
        Type marketList = new TypeToken<List<MarketTemplate>>() {}.getType();

        mSportId = getArguments().getInt(SPORT_ID);
        mMarketTemplates = new Gson().fromJson(getArguments().getString(MARKET_TEMPLATES), marketList);
        mSelectedMarketId = getArguments().getInt(SELECTED_EMPLATE_EXTRA);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press is taken over so that it too animates out instead of closing at once.
        Dialog d = new Dialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                dismissAllowingStateLoss();
            }
        };

        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window is made transparent and full size so that the layout's own background view,
        // which is faded, covers the screen.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        d.setCanceledOnTouchOutside(true);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.dialog_market_filter, null);

        MarketTemplatesViewContainer marketFiltersViewContainer =
                (MarketTemplatesViewContainer) view.findViewById(R.id.market_filters_container);
        marketFiltersViewContainer.initializeMarkets(
                mSportId, mMarketTemplates, mSelectedMarketId, mInnerListener);

        TextView closeTextView = (TextView) view.findViewById(R.id.market_filter_popup_close);
        closeTextView.setText("\ue95e");
        closeTextView.setOnClickListener(mDismissListener);
        view.setOnClickListener(mDismissListener);

        mBackground = view.findViewById(R.id.dialog_market_filter_background);
        mAnimatedContainer = view.findViewById(R.id.dialog_market_filter_container);
        // Before the first layout the container height is zero, so the entrance animation waits
        // for it. The listener removes itself first so that later layout passes do not replay the
        // animation.
        mAnimatedContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {

                mAnimatedContainer.removeOnLayoutChangeListener(this);
                startAnimation(true, null);
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // mListener is used without a null check, so setMarketClickListener must have been called
        // before the dialog can be dismissed.
        mListener.onDismiss();
    }

    public void setMarketClickListener(Listener listener) {
        mListener = listener;
    }

    // The dialog is actually dismissed only after the disappear animation ends.
    private void startDisappearAnimation() {
        startAnimation(false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The super call skips this class's override; calling the override here would
                // start another close animation instead of dismissing.
                MarketTemplateDialog.super.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void dismiss() {
        startDisappearAnimation();
    }

    @Override
    public void dismissAllowingStateLoss() {
        startDisappearAnimation();
    }

    public interface Listener extends MarketTemplatesViewContainer.Listener {
        void onDismiss();
    }
}
