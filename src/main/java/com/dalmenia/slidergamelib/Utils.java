package com.dalmenia.slidergamelib;

import android.content.Context;
import android.util.TypedValue;

/**
 * Internal helper: the application context that initSliderGame hands over, and dp conversion.
 */
class Utils {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        Utils.context = context;
    }

    public static int getPixelForDp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
