/*
 * Shows the general help dialog, which adds a regulation licence block under the help text.
 * Creating the dialog view registers a broadcast receiver with InitializeManager and, if bet
 * placement is already enabled, fills the block at once; otherwise the receiver fills it when the
 * broadcast arrives. The block's data comes from the application's country regulation list, its
 * image loads through Universal Image Loader, and tapping it opens its title link, if any, in
 * CommonWebViewActivity. Closing the dialog unregisters the receiver.
 */
package com.dalmenia.betdroid_lib.ui.prefence;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.regulations.RegulationViewHolder;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class HelpPreferenceGeneral extends HelpPreference {

    /**
     * The licence entry from the last search, kept as a field so the click listener reads it at
     * click time.
     */
    private CountryRegulationData regulationData;
    /**
     * The root of the current dialog view, set in onCreateDialogView; tryToShowRegulationInfo
     * builds its view holder from it, so that method needs a created dialog view.
     */
    private ViewGroup layout;

    public HelpPreferenceGeneral(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HelpPreferenceGeneral(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registered in onCreateDialogView and unregistered in onDialogClosed, so its broadcasts
     * update the block between opening and closing the dialog.
     */
    private BroadcastReceiver mInitializeResourseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tryToShowRegulationInfo();
        }
    };

    private void tryToShowRegulationInfo() {
        List<CountryRegulationData> countryRegulationsData = BetdroidApplication.instance().getCountryRegulationsData();

        final RegulationViewHolder holder = new RegulationViewHolder(layout);
        if (countryRegulationsData != null) {
            // Matches the article key case-insensitively and does not stop at the first hit, so
            // with several licence-info entries the last one wins.
            for (CountryRegulationData data : countryRegulationsData) {
                if (data.getArticleKey().equalsIgnoreCase("licence-info")) {
                    regulationData = data;
                }
            }
            if (regulationData != null) {
                startLoadImageTask(regulationData.getImageURL(), holder);
                // The HTML text is reduced to plain text and trimmed before being shown, which
                // drops markup and surrounding whitespace.
                if (regulationData.getText() != null && !StringHelper.isEmptyString(regulationData.getText())) {
                    holder.infoMessage.setText(Html.fromHtml(regulationData.getText()).toString().trim());
                    holder.infoMessage.setTextColor(getContext().getResources().getColor(R.color.white_60));
                }
                if (regulationData.getTitleLink() != null && !StringHelper.isEmptyString(regulationData.getTitleLink())) {
                    // With no title link no listener is set here.
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (regulationData == null) {
                                return;
                            }
                            Intent infoIntent = new Intent(v.getContext(), CommonWebViewActivity.class);
                            infoIntent.putExtra("intent.extra.transferred.url", regulationData.getTitleLink());
                            v.getContext().startActivity(infoIntent);
                        }
                    });
                }
            } else {
                // No licence-info entry, or no list at all below, hides the whole block.
                holder.layout.setVisibility(View.GONE);
            }

        } else {
            holder.layout.setVisibility(View.GONE);
        }

    }

    @Override
    public String formatText(String strText) {
        String result = super.formatText(strText);
        // Runs after the base replacements and fills the web address placeholder with the portal
        // base URL.
        result = result.replace("-*LabelWWWRef*-", AppUrls.portal().baseUrl());
        return result;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        UiHelper.makePreferenceTitleTwoLine(view);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        // Pairs with the registration in onCreateDialogView so the receiver does not stay
        // registered after the dialog closes.
        InitializeManager.getInstance().unregisterBetPlacementEnabled(mInitializeResourseReceiver);
        super.onDialogClosed(positiveResult);
    }

    @Override
    public View onCreateDialogView() {
        // on pop up appear
        Tracker.handleHelpGeneralPage(AppHelper.getInstance().getCurrentContentActivity());
        InitializeManager.getInstance().registerBetPlacementEnabled(mInitializeResourseReceiver);

        LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (ViewGroup) mLayoutInflater.inflate(R.layout.dialog_preference_general, null);
        TextView textView = (TextView) layout.findViewById(R.id.dialog_preference_text);
        // Unlike the base class, the text is parsed as HTML, links are added for every key, and
        // LinkMovementMethod makes them tappable.
        textView.setText(Html.fromHtml(formatText(getDialogMessage().toString())));
        Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
        Linkify.addLinks(textView, phoneMatcher, "tel:");
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // open the regulation web view when clicked
        ActivityHelper.initRegulationWebViews(layout, getContext());
        View fakeRegulationImage = layout.findViewById(R.id.regulation_logo);
        if (fakeRegulationImage != null) {
            fakeRegulationImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CommonWebViewActivity.openRegulationWeb(getContext());

                }
            });
        }

        // When bet placement is not yet enabled, the block waits for the broadcast registered
        // above.
        if (AppState.isBetPlacementEnabled.get()) {
            tryToShowRegulationInfo();
        }

        return layout;
    }

    /**
     * Any end of the load, whether success, failure or cancel, hides the progress bar and shows
     * the info message; the progress bar shows only while loading runs.
     */
    private void startLoadImageTask(String imageUrl, final RegulationViewHolder holder) {
        ImageLoader.getInstance().displayImage(imageUrl, holder.image, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.infoMessage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.infoMessage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.infoMessage.setVisibility(View.VISIBLE);
            }

        });
    }

}
