/*
 * Builds one ViewPager page per TutorialData entry, inflating the tutorial item layout and filling
 * its image, title and text only when each value is non-empty. Images load asynchronously through
 * the Universal Image Loader singleton. The page's progress bar shows while an image loads, and
 * the image is resized to its aspect ratio once loaded. Every page's continue button shares one
 * click listener and is visible only on the last page. The page view itself is the key object, so
 * isViewFromObject compares it directly and destroyItem removes it.
 */
package com.dalmenia.betdroid_lib.adapters;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.TutorialData;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class TutorialViewPagerAdapter extends PagerAdapter {

    private View.OnClickListener mClickListener;
    /**
     * Stored by reference, and getCount and instantiateItem read it directly, so later edits by
     * the caller change what they see.
     */
    private ArrayList<TutorialData> mTutorialDataList;

    public TutorialViewPagerAdapter(ArrayList<TutorialData> tutorialDataList, View.OnClickListener clickListener) {

        this.mClickListener = clickListener;
        this.mTutorialDataList = tutorialDataList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false so the parent's layout params apply, while the view is
        // added to the container explicitly below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tutorial_viewpager_item, container, false);
        TutorialViewHolder viewHolder = new TutorialViewHolder(view);

        TutorialData tutorialData = mTutorialDataList.get(position);

        // An empty value skips its setter and leaves the layout's default content. The main text
        // is parsed as HTML, and only its trimmed plain text is shown.
        if(!StringHelper.isEmptyString(tutorialData.getImageUrl())) startLoadImageTask(tutorialData.getImageUrl(), viewHolder);
        if(!StringHelper.isEmptyString(tutorialData.getTitle())) viewHolder.title.setText(tutorialData.getTitle());
        if(!StringHelper.isEmptyString(tutorialData.getMainText())) viewHolder.text.setText(Html.fromHtml(tutorialData.getMainText()).toString().trim());

        viewHolder.buttonContinue.setOnClickListener(mClickListener);

        container.addView(view, 0);

        // With 3 pages, position 2 shows the button, while positions 0 and 1 get INVISIBLE, which
        // keeps the button's layout space.
        if (position == getCount() - 1) {

            viewHolder.buttonContinue.setVisibility(View.VISIBLE);
        } else {

            viewHolder.buttonContinue.setVisibility(View.INVISIBLE);
        }

        if(getCount() == 0) viewHolder.buttonContinue.setVisibility(View.VISIBLE);

        return view;
    }

    private void startLoadImageTask(String url, final TutorialViewHolder viewHolder) {

        ImageLoader.getInstance().displayImage(url, viewHolder.image, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // scale the image to the screen width minus margins, keeping its aspect ratio
                float imageHeight = (float) (UiHelper.getScreenSize(view.getContext()).x - UiHelper.getPixelForDp(view.getContext(), 12.0F)) * loadedImage.getHeight() / loadedImage.getWidth();
                // For example, a 1080 px wide screen where 12 dp converts to 36 px and an 800 by
                // 600 bitmap give 1044 * 600 / 800 = 783 px, truncated to int.
                viewHolder.image.getLayoutParams().height = (int) imageHeight;
                viewHolder.image.requestLayout();

                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Receives the View returned by instantiateItem and casts the container to ViewPager to remove
     * it.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mTutorialDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
