/*
 * Inflates the free bet banner layout in two variants: one describes a single bet, the other shows
 * how many are available. Both bind their views through BannerHolder. Both banners open the free
 * bet selection when tapped, which works only when the tapped view's context is a HomeActivity.
 */
package com.dalmenia.betdroid_lib.freebet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;

public class FreeBetBannerBuilder {

    /**
     * Looks up the four child views once from the inflated banner root so the builders can fill
     * them directly.
     */
    public static class BannerHolder {
        public TextView mainText;
        public TextView secondaryText;
        public FontIconTextView arrow;
        public TextView counter;
        public View rootView;

        public BannerHolder(View rootView) {
            this.rootView = rootView;
            mainText = (TextView) rootView.findViewById(R.id.freebet_banner_main_text);
            secondaryText = (TextView) rootView.findViewById(R.id.freebet_banner_secondary_text);
            counter = (TextView) rootView.findViewById(R.id.freebet_banner_counter);
            arrow = (FontIconTextView) rootView.findViewById(R.id.freebet_banner_arrow);
        }
    }

    /**
     * Single-bet variant: the main text comes from FreebetUiHelper, the counter is blanked and the
     * secondary text stays visible.
     */
    public static View newActivationOfferBanner(Context context, FreeBet freeBet) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View bannerView = inflater.inflate(R.layout.freebet_banner, null);
        BannerHolder holder = new BannerHolder(bannerView);
        holder.mainText.setText(FreebetUiHelper.formatFreebetMainText(context, freeBet));
        holder.secondaryText.setText(R.string.string_empty);
        holder.counter.setText("");
        holder.arrow.setText("\ue98c");
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFreebetSelection(v.getContext());
            }
        });
        return bannerView;
    }

    /**
     * Multi-bet variant: the secondary line is removed from layout with GONE and the counter shows
     * the count, so a count of 3 becomes the text 3.
     */
    public static View newMultipleFreebetsActivationOfferBanner(Context context, int freebetsCount) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View bannerView = inflater.inflate(R.layout.freebet_banner, null);
        BannerHolder holder = new BannerHolder(bannerView);
        holder.mainText.setText(R.string.string_empty);
        holder.secondaryText.setVisibility(View.GONE);
        holder.counter.setText(Integer.toString(freebetsCount));
        holder.arrow.setText("\ue98c");
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFreebetSelection(v.getContext());
            }
        });
        return bannerView;
    }

    /**
     * Any other context type is ignored, so a banner hosted outside HomeActivity does nothing on
     * tap.
     */
    private static void openFreebetSelectionFragment(Context context) {
        if (context instanceof HomeActivity) {
            ((HomeActivity)context).getHomeFManager().onMyFreebetsClick();
        }
    }

    public static void openFreebetSelection(Context context) {
        openFreebetSelectionFragment(context);
    }
}
