/*
 * Draws a blurred background bitmap showing two faded flags at the left and right edges, plus
 * lookups from region id to flag image.
 */
package com.dalmenia.betdroid_lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class FlagsHelper {
    private static BetdroidApplication application = BetdroidApplication.instance();

    /**
     * Flag size is the smaller of screenWidth / 2.4 and the section height, times 1.15. For
     * example, with width 1080 and height 300: min(450, 300) × 1.15 = 345, offset = 69,
     * verticalMargin = (300 − 345) / 2 = −22. The first flag is drawn at (−69, 47, 276, 392) and
     * the second at (804, 47, 1149, 392), so both run past the side edges and the bottom.
     */
    public static Bitmap getCountdownBackground(int firstRegionId, int secondRegionId) {
        int screenWidth = UiHelper.getScreenSize(application).x;
        int sectionHeight = (int) application.getResources().getDimension(R.dimen.countdown_section_height);
        int flagSize = (int) (Math.min(screenWidth / 2.4, (double) sectionHeight) * 1.15d);
        int offset = flagSize / 5;
        int verticalMargin = (sectionHeight - flagSize) / 2;
        Bitmap flag = getFlag(firstRegionId);
        Bitmap flag2 = getFlag(secondRegionId);
        Bitmap createBitmap = Bitmap.createBitmap(screenWidth, sectionHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(application.getResources().getColor(R.color.countdown_backgroud));
        Rect rect = new Rect(-offset, offset + verticalMargin, (-offset) + flagSize, verticalMargin + offset + flagSize);
        Paint paint = new Paint();
        // Alpha 100 of 255 fades each flag over the solid background color.
        paint.setAlpha(100);
        canvas.drawBitmap(flag, (Rect) null, rect, paint);
        Rect rect2 = new Rect((screenWidth - flagSize) + offset, verticalMargin + offset, screenWidth + offset, offset + verticalMargin + flagSize);
        Paint paint2 = new Paint();
        paint2.setAlpha(100);
        canvas.drawBitmap(flag2, (Rect) null, rect2, paint2);
        // The blur radius comes from a dimension resource and is truncated to an int pixel value.
        return BlurHelper.stackBlur(createBitmap, (int) application.getResources().getDimension(R.dimen.countdown_background_blur_radius));
    }

    public static Bitmap getFlag(int regionId) {
        return BitmapFactory.decodeResource(BetdroidApplication.instance().getResources(), RegionsHelper.regionIdToIconResourceId(regionId));
    }

    public static int getFlagResourceId(int regionId) {
        return RegionsHelper.regionIdToIconResourceId(regionId);
    }
}
