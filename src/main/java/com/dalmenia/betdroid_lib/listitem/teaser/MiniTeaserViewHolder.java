/*
 * Looks up every view of an inflated miniteaser layout once and keeps the references.
 * MiniTeaserViewBinder can then fill the card without repeated lookups. The constructor is
 * private, so holders come only from forView. The root view is passed on to the
 * RecyclablePagerAdapter.Holder base.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;

public class MiniTeaserViewHolder extends RecyclablePagerAdapter.Holder {

    /**
     * Every field is final and set only in the constructor. Both the promotional and editorial
     * blocks are held at once, and the binder decides which one is visible.
     */
    public final FontIconTextView brandIcon;
    public final ImageView image;
    public final View imageGradient;
    public final ProgressBar progressBar;
    public final View promotionalContent;
    public final TextView promotionalTitle;
    public final TextView promotionalSubtitle;
    public final View editorialContent;
    public final TextView editorialTitle;
    public final TextView editorialSubtitle;
    public final TextView editorialOdds;
    public final FontIconTextView infoOpenIcon;
    public final View descriptionContainer;
    public final FontIconTextView infoCloseIcon;
    public final TextView descriptionText;

    /**
     * The only way to create a holder, because the constructor is private.
     */
    public static MiniTeaserViewHolder forView(View contentView) {
        return new MiniTeaserViewHolder(contentView);
    }

    private MiniTeaserViewHolder(View view) {
        super(view);

        // Each cast assumes the id names a view of that type in the layout. A mismatch throws
        // ClassCastException here, while an id absent from the layout leaves the field null.
        this.brandIcon = (FontIconTextView) view.findViewById(R.id.teaser_brand_icon);
        this.image = (ImageView) view.findViewById(R.id.miniteaser_image);
        this.imageGradient = view.findViewById(R.id.miniteaser_image_gradient);
        this.progressBar = (ProgressBar) view.findViewById(R.id.teaser_progress_bar);

        this.promotionalContent = view.findViewById(R.id.miniteaser_promotional_content);
        this.promotionalTitle = (TextView) view.findViewById(R.id.miniteaser_promotional_title);
        this.promotionalSubtitle = (TextView) view.findViewById(R.id.miniteaser_promotional_subtitle);

        this.editorialContent = view.findViewById(R.id.miniteaser_editorial_content);
        this.editorialTitle = (TextView) view.findViewById(R.id.miniteaser_editorial_title);
        this.editorialSubtitle = (TextView) view.findViewById(R.id.miniteaser_editorial_subtitle);
        this.editorialOdds = (TextView) view.findViewById(R.id.miniteaser_editorial_odds);

        // The open icon, close icon, container and text together form the expandable info section.
        this.infoOpenIcon = (FontIconTextView) view.findViewById(R.id.miniteaser_show_description_icon);
        this.descriptionContainer = view.findViewById(R.id.miniteaser_description_container);
        this.infoCloseIcon = (FontIconTextView) view.findViewById(R.id.miniteaser_hide_description_icon);
        this.descriptionText = (TextView) view.findViewById(R.id.miniteaser_description_text);
    }
}
