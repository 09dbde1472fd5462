/*
 * Builds swipeable help pages from the deposit CTA details held in the application's site-core
 * data, inflating one page per list entry. Each page shows its headline, image and description
 * only when that string is non-empty, and hides the matching view otherwise. Images load
 * asynchronously through Universal Image Loader, and a progress bar follows the loader's
 * callbacks. Only the last page shows the bottom text, which opens the contact page in a web view
 * activity, and the button wired to the caller's close listener. The list reference is taken once
 * in the constructor, so the adapter never reloads it.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.pos.sitecore_data.DepositCTADetailsPageData;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.util.PortalUrlTools;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SmartHelpViewPagerAdapter extends PagerAdapter {


    private final List<DepositCTADetailsPageData> depositCTADetails;
    private final View.OnClickListener mCloseListener;
    /**
     * Does nothing unless the view's context is an Activity. It builds the contact URL with the
     * current login state and passes it to the web view activity under the extra key.
     */
    private final View.OnClickListener mContactUsNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getContext() instanceof Activity) {
                Activity activity = (Activity) v.getContext();
                String url = PortalUrlTools.ensureRequestUrl(AppUrls.portal().getContact(), Authorize.instance().isLoggedIn());
                final Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("intent.extra.transferred.url", url);
                activity.startActivity(intent);
            }
        }
    };

    /**
     * With no site-core data it falls back to an empty list, so getCount returns 0 and no pages
     * are created.
     */
    public SmartHelpViewPagerAdapter(View.OnClickListener closeListener) {
        if (BetdroidApplication.instance().getSiteCoreData() != null) {
            depositCTADetails = BetdroidApplication.instance().getSiteCoreData().getDepositCTADetails();
        } else {
            depositCTADetails = new ArrayList<DepositCTADetailsPageData>();
        }
        mCloseListener = closeListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.smart_help_page, container, false);
        final SmartHelpPageViewHolder holder = new SmartHelpPageViewHolder(view);
        // The ViewPager only asks for positions below getCount(), so this get stays in range.
        DepositCTADetailsPageData data = depositCTADetails.get(position);
        if (!StringHelper.isEmptyString(data.getHeadline())) {
            holder.title.setText(data.getHeadline());
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (!StringHelper.isEmptyString(data.getImageUrl())) {
            // The container is shown at once, before the image arrives. The progress bar covers
            // the loading time.
            startLoadImageTask(SitecoreUtil.getImageUrlWithSizeParam(data.getImageUrl()), holder);
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
            holder.image.setImageDrawable(null);
        }

        if (!StringHelper.isEmptyString(data.getDescription())) {
            // fromHtml turns the markup into text, and toString drops the styling spans. Trimming
            // removes the line breaks that block tags such as paragraphs leave at the ends.
            holder.description.setText(Html.fromHtml(data.getDescription()).toString().trim());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // Only the final page gets the actions. With 3 entries that is position 2, and with 1
        // entry the single page is also the last.
        if (position == getCount() - 1) {
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setText(R.string.string_empty);
            holder.bottomText.setOnClickListener(mContactUsNowClickListener);
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText(R.string.string_empty);
            holder.button.setOnClickListener(mCloseListener);
        } else {
            holder.bottomText.setVisibility(View.GONE);
            holder.button.setVisibility(View.GONE);
            holder.button.setOnClickListener(null);
        }

        // Insert order in the container does not matter, because pages are matched to their
        // objects through isViewFromObject, not by index.
        container.addView(view, 0);
        return view;
    }

    /**
     * Each callback is bound to this page's holder. The progress bar is shown on start and set to
     * INVISIBLE on failure, completion or cancel, so it keeps its layout space.
     */
    private void startLoadImageTask(String url, final SmartHelpPageViewHolder holder) {
        ImageLoader.getInstance().displayImage(url, holder.image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                holder.progressBar.setVisibility(View.INVISIBLE);

            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page View returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is the page view itself.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return depositCTADetails.size();
    }
}
