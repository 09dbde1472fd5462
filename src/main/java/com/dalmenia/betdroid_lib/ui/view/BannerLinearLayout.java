/*
 * Turns a LinearLayout into a clickable banner. A string resource named by the gotoUrlOnClick
 * attribute is opened in an external browser on each click, after which the tracker is notified.
 * Only the inflation constructor exists, and it needs a non-null attribute set.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import java.util.Objects;

public class BannerLinearLayout extends LinearLayout {
    /**
     * -1 means no URL resource; clicks then do nothing.
     */
    private int onClickGoToUrlResId = -1;

    public BannerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // Throws NullPointerException when attrs is null, so the view cannot be built from code
        // without attributes.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                Objects.requireNonNull(attrs),
                R.styleable.BannerLinearLayout,
                0, 0
        );

        try {
            // If the attribute is absent, the -1 default is kept.
            onClickGoToUrlResId = a.getResourceId( R.styleable.BannerLinearLayout_gotoUrlOnClick, onClickGoToUrlResId );
        }
        finally {
            a.recycle();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickGoToUrlResId == -1) {
                    return;
                }
                // The URL string is looked up at click time from the view's current context
                // resources.
                SystemHelper.openUrlInExternalBrowser(BannerLinearLayout.this.getContext(), getContext().getString(onClickGoToUrlResId));// open the url in browser on bannerclick event

                Tracker.handleRegulatoryPage();

            }
        });
    }
}
