/*
 * Shows an update screen whose image, titles, texts and button label come from the update pop-up
 * parameters in the application's site-core data. onCreate binds the views and fills them from
 * that map when both the site-core data and its pop-up content exist. It then asks the image
 * library to load the picture, with a progress bar tracking the load. The download button records
 * a tracking event and hands off to the system helper, and pressing back ends the whole process
 * instead of returning to an earlier screen.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.UpdatePopUpContent;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.HashMap;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ForceUpdateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Keys into the pop-up parameter map; each one names a piece of text or the image address
     * shown on this screen.
     */
    public static final String FORCEUPDATE_IMG_URL = "forceupdate_img_url";
    public static final String FORCEUPDATE_TITLE = "forceupdate_title";
    public static final String FORCEUPDATE_TITLE1 = "forceupdate_title1";
    public static final String FORCEUPDATE_INFO = "forceupdate_info";
    public static final String FORCEUPDATE_INFO1 = "forceupdate_info1";
    public static final String SOFTUPDATE_DOWNLOADBTN_TEXT = "softupdate_downloadbtn_text";

    private AppCompatImageView imageView;
    private AppCompatTextView titleOne;
    private AppCompatTextView titleTwo;
    private AppCompatTextView contentOne;
    private AppCompatTextView contentTwo;
    private AppCompatButton btnUpdateDownload;
    /**
     * Made visible when the image load starts and hidden again on success, failure or cancel.
     */
    public ContentLoadingProgressBar progressBar;
    private FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update_dialog);

        imageView = (AppCompatImageView) findViewById(R.id.iv_player);
        titleOne = (AppCompatTextView) findViewById(R.id.tv_title_one);
        titleTwo = (AppCompatTextView) findViewById(R.id.tv_title_two);
        contentOne = (AppCompatTextView) findViewById(R.id.tv_content_one);
        contentTwo = (AppCompatTextView) findViewById(R.id.tv_content_two);
        btnUpdateDownload = (AppCompatButton) findViewById(R.id.btn_download);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progressbar);

        // If the site-core data or its pop-up content is missing, the views keep their layout
        // defaults and no image is requested, but the button still gets its click listener below.
        if (BetdroidApplication.instance().getSiteCoreData() != null) {
            final UpdatePopUpContent popUpContent =
                    BetdroidApplication.instance().getSiteCoreData().getUpdatePopUpContent();

            if (popUpContent != null) {

                HashMap<String, String> hashMap = popUpContent.getParameters();

                // A key that is absent from the map makes get return null.
                titleOne.setText(hashMap.get(FORCEUPDATE_TITLE));
                titleTwo.setText(hashMap.get(FORCEUPDATE_TITLE1));
                contentOne.setText(hashMap.get(FORCEUPDATE_INFO));
                contentTwo.setText(hashMap.get(FORCEUPDATE_INFO1));
                btnUpdateDownload.setText(hashMap.get(SOFTUPDATE_DOWNLOADBTN_TEXT));

                // The image library's singleton must be configured before displayImage is called
                // on it, so this setup runs just before the load.
                BetdroidApplication.instance().initializeUilLibrary();
                startLoadImageTask(hashMap.get(FORCEUPDATE_IMG_URL), imageView);
            }
        }
        btnUpdateDownload.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the download button registers this listener, so the id check only guards against
        // other views.
        if (v.getId() == R.id.btn_download) {
            downLoad();
        }
    }

    /**
     * Fires the upgrade tracking event first, then starts the version update hand-off; both get
     * this screen's fixed flag values.
     */
    private void downLoad() {
        Tracker.handleUpgradeOkButtonClick(true, false);
        SystemHelper.updateNewVersion(this, true);
    }

    /**
     * The view parameter is cast back to AppCompatImageView, so callers must pass that type.
     * Loading is asynchronous, and the listener callbacks only toggle the progress bar and the
     * image's visibility.
     */
    private void startLoadImageTask(String imageUrl, View imageView) {
        ImageLoader.getInstance().displayImage(imageUrl,
                (AppCompatImageView) imageView,
                new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.INVISIBLE);
                // The image view is made visible only on success, so after a failure or cancel it
                // keeps the visibility the layout gave it.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back terminates the process with status 0 rather than finishing the activity, so the
        // user cannot step past this screen into the app.
        System.exit(0);
    }


}
