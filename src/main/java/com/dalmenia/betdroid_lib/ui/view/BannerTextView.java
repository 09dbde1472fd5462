/*
 * Cycles a TextView between two string resources on a repeating timer. init reads both resource
 * ids and an interval in seconds, starts the timer and shows text1 straight away. From then on
 * each timer tick flips to the other text, until the view is detached and the timer stopped.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.HandlerBasedTimer;

import java.util.Objects;

public class BannerTextView extends TextView {
    private int text1ResId = -1;
    private int text2ResId = -1;
    /**
     * Seconds between switches, 10 unless the attribute sets another value.
     */
    private int switchTime = 10;

    /**
     * Starts false, so the first switchText call in init shows text1.
     */
    private boolean displayedText1;

    private HandlerBasedTimer timer;

    public BannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BannerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // attrs must not be null: requireNonNull throws before any attribute is read.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                Objects.requireNonNull(attrs),
                R.styleable.BannerTextView,
                0, 0
        );

        try {
            text1ResId = a.getResourceId(R.styleable.BannerTextView_text1, text1ResId);
            text2ResId = a.getResourceId(R.styleable.BannerTextView_text2, text2ResId);

            switchTime = a.getInteger(R.styleable.BannerTextView_switchTimeInSec, switchTime);
        }
        finally {
            a.recycle();
        }

        // The timer takes milliseconds, so a switchTimeInSec of 5 gives 5000.
        timer = new HandlerBasedTimer( switchTime * 1000, new Runnable() {
            @Override
            public void run() {
                switchText();
            }
        });

        timer.start( false );

        switchText();
    }

    /**
     * Both ids must name string resources, because setText(int) looks the id up in the resources.
     */
    private void switchText() {
        if( displayedText1 ) {
            setText( text2ResId );
        }
        else {
            setText( text1ResId );
        }

        displayedText1 = !displayedText1;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stopping the timer ends the switch callbacks once the view leaves the window.
        timer.stop();
    }
}
