/*
 * Fills one mini teaser card, held in a MiniTeaserViewHolder, from a Teaser and an expanded flag
 * supplied by the caller. bind first picks the promotional or editorial text block from the teaser
 * type. It then sets the parts both kinds share: the info description, brand icon, gradient, image
 * and tap handling. Both text binders hide the title and subtitle while an info message is shown
 * expanded. Images load asynchronously through the shared ImageLoader, whose listener only drives
 * the progress bar.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ViewBinder;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class MiniTeaserViewBinder implements ViewBinder {

    /**
     * The image and the click listener are reset in their else branches. A reused holder therefore
     * does not keep the picture or tap action of the teaser it showed before.
     */
    public void bind(MiniTeaserViewHolder holder, final Teaser teaser, final boolean isExpanded) {
        switch (teaser.getType()) {
        case PROMOTIONAL:
            bindPromotionalTeaser(holder, teaser, isExpanded);
            break;
        case EDITORIAL:
            bindEditorialTeaser(holder, teaser, isExpanded);
            break;
        // Any type other than PROMOTIONAL is bound with the editorial block, the same as
        // EDITORIAL.
        default:
            bindEditorialTeaser(holder, teaser, isExpanded);
            break;
        }

        holder.infoOpenIcon.setText("\ue974");
        holder.infoCloseIcon.setText("\uea34");

        // Without an info message, both the open icon and the description stay hidden whatever
        // isExpanded says. With one, expanded shows the description and hides the open icon, and
        // collapsed does the reverse.
        if (teaser.hasInfoMessage()) {
            if (isExpanded) {
                holder.infoOpenIcon.setVisibility(View.GONE);
                holder.descriptionContainer.setVisibility(View.VISIBLE);
            } else {
                holder.infoOpenIcon.setVisibility(View.VISIBLE);
                holder.descriptionContainer.setVisibility(View.GONE);
            }

            // The info message is treated as HTML. It is rendered to plain text and trimmed, so
            // whitespace around the markup does not pad the description.
            String trimmedInfo = Html.fromHtml(teaser.getInfoMessage()).toString().trim();
            holder.descriptionText.setText(trimmedInfo);
        } else {
            holder.infoOpenIcon.setVisibility(View.GONE);
            holder.descriptionContainer.setVisibility(View.GONE);
        }

        String alternativeHomeIcon = BetdroidApplication.instance().getBrandConfig().getAlternativeHomeIcon();
        holder.brandIcon.setText(alternativeHomeIcon);
        // The shadow has radius 2 and is offset one pixel left (dx -1) and one down (dy 1). Its
        // colour comes from resources.
        holder.brandIcon.setShadowLayer(2, -1, 1, holder.rootView.getContext().getResources().getColor(R.color.teaser_brand_icon_shadow));

        // show the gradient with image on top of it only if there is something to draw on top of it (text content)
        boolean shouldGradientBeShown = teaser.hasTitle() || teaser.hasSubTitle();
        holder.imageGradient.setVisibility(shouldGradientBeShown ? View.VISIBLE : View.GONE);

        if (teaser.hasImageUri()) {
            startLoadImageTask(SitecoreUtil.getImageUrlWithSizeParam(teaser.getImageUrl()), holder.image, holder.progressBar);
        } else {
            // no image: clear it
            holder.image.setImageDrawable(null);
            // INVISIBLE rather than GONE keeps the space the progress bar takes in the layout.
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        // An attached event takes precedence. A teaser with both an event and a deep link opens
        // the event card's click handler and never the deep link.
        if (teaser.getEvent() != null) {
            holder.rootView.setOnClickListener(EventCardListItem.getEventClick(teaser.getEvent()));
        } else if (teaser.hasDeeplink()) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking is recorded before the deep link opens. The cast requires the
                    // tapped view's context to be an Activity.
                    Tracker.handleTeaserNativeLinkPage(v.getContext());
                    SystemHelper.openDeepLinkUri((Activity) v.getContext(), teaser.getDeepLink(), null);
                }
            });
        } else {
            // Clearing the listener stops a recycled card from acting on an earlier teaser's tap.
            holder.rootView.setOnClickListener(null);
        }
    }

    /**
     * Shows only the promotional block. Title and subtitle texts are set even when their views are
     * hidden.
     */
    private void bindPromotionalTeaser(MiniTeaserViewHolder holder, Teaser teaser, boolean isExpanded) {
        holder.editorialContent.setVisibility(View.GONE);
        holder.promotionalContent.setVisibility(View.VISIBLE);

        // text is hidden while the info description is expanded
        boolean isTextVisible = !(teaser.hasInfoMessage() && isExpanded);

        holder.promotionalTitle.setVisibility(isTextVisible && teaser.hasTitle() ? View.VISIBLE : View.GONE);
        holder.promotionalSubtitle.setVisibility(isTextVisible && teaser.hasSubTitle() ? View.VISIBLE : View.GONE);
        holder.promotionalTitle.setText(teaser.getTitle());
        holder.promotionalSubtitle.setText(teaser.getSubTitle());

        // The league line replaces the subtitle text. It is only possible when the teaser has no
        // subtitle of its own, so nothing the teaser set is overwritten. For example, sport
        // "Football" and league "Cup" give "Football | Cup".
        if (isPossibleToShowLeagueName(teaser)) {
            Event event = teaser.getEvent();
            String leagueString = event.getSportName() + " | " + event.getLeagueName();
            holder.promotionalSubtitle.setText(leagueString);
            // Visibility is set again because the line above hid the subtitle for lacking one. It
            // now follows only the expanded state.
            holder.promotionalSubtitle.setVisibility(isTextVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void bindEditorialTeaser(MiniTeaserViewHolder holder, Teaser teaser, boolean isExpanded) {
        holder.promotionalContent.setVisibility(View.GONE);
        holder.editorialContent.setVisibility(View.VISIBLE);

        boolean isLeagueNameVisible = isPossibleToShowLeagueName(teaser);

        // text is hidden while the info description is expanded
        boolean isTextVisible = !(teaser.hasInfoMessage() && isExpanded);
        // Odds count only when the teaser asks for them. A null or empty odds string hides the
        // odds view.
        String odds = teaser.isShowOdds() ? teaser.getOdds() : null;
        boolean isOddsVisible = !StringHelper.isEmptyString(odds);

        holder.editorialSubtitle.setVisibility(isTextVisible && teaser.hasSubTitle() ? View.VISIBLE : View.GONE);
        holder.editorialTitle.setVisibility(isTextVisible && teaser.hasTitle() ? View.VISIBLE : View.GONE);
        holder.editorialOdds.setVisibility(isTextVisible && isOddsVisible ? View.VISIBLE : View.GONE);
        holder.editorialSubtitle.setText(teaser.getSubTitle());
        holder.editorialTitle.setText(teaser.getAllCapsTitle());

        // Line budget, traced: with odds, a title and a subtitle or league line, title and
        // subtitle get one line each. With odds and a title alone, they get two each. Without
        // odds, they always get two each.
        if (isOddsVisible) {
            holder.editorialOdds.setText(odds);

            // now we need to decide if the content can fit a two-line title or not
            if (teaser.hasTitle() && (teaser.hasSubTitle() || isLeagueNameVisible)) {
                // no, there is a subtitle or a league name, enforce a one-line title
                holder.editorialTitle.setMaxLines(1);
                holder.editorialSubtitle.setMaxLines(1);
            } else {
                // great, we can show two lines for the title
                holder.editorialTitle.setMaxLines(2);
                holder.editorialSubtitle.setMaxLines(2);
            }
        } else {
            // show 2 lines always if there are no odds
            holder.editorialTitle.setMaxLines(2);
            holder.editorialSubtitle.setMaxLines(2);
        }

        // show sport name and league name on the subtitle line
        if (isLeagueNameVisible) {
            Event event = teaser.getEvent();
            String leagueString = event.getSportName() + " | " + event.getLeagueName();
            holder.editorialSubtitle.setText(leagueString);
            // As in the promotional block, the league line is shown even though the teaser has no
            // subtitle. It is hidden only while expanded.
            holder.editorialSubtitle.setVisibility(isTextVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All four conditions must hold: the teaser opts in, it has an event, that event has a
     * non-null league name, and the teaser has no subtitle. The null check on the event comes
     * before its league name is read.
     */
    private boolean isPossibleToShowLeagueName(Teaser teaser) {
        return teaser.isShowLeagueName() && teaser.getEvent() != null && teaser.getEvent().getLeagueName() != null && !teaser.hasSubTitle();
    }

    /**
     * The loader places the bitmap into view itself. Each callback only toggles the progress bar:
     * visible on start, and invisible on failure, completion or cancel.
     */
    private void startLoadImageTask(String url, ImageView view, final View progressBar) {
        ImageLoader.getInstance().displayImage(url, view, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

}
