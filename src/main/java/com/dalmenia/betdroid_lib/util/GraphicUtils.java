/*
 * Bitmap and color helpers: a power-of-two subsampling factor, a reduced-size resource decode
 * built on it, rasterizing any Drawable to a Bitmap, and blending two ARGB colors.
 * decodeBitmapFromResource depends on calculateInSampleSize reading the width and height that a
 * first, bounds-only decode writes into the shared Options.
 */
package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class GraphicUtils {

    /**
     * Reads outWidth/outHeight, so options must first be filled by a decode with
     * inJustDecodeBounds set. The result is the largest power of two that keeps both decoded
     * dimensions at or above the request. Example: 4000x3000 with a 500x500 request gives halves
     * of 2000x1500; at 2, 1000>500 and 750>500, so it doubles to 4; at 4, 500>500 fails, so 4 is
     * returned and the image decodes at 1000x750.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // If neither dimension exceeds the request, the factor stays 1 and the image decodes at
        // full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    
    public static Bitmap decodeBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
        
        Resources res = context.getResources();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only the bounds fields in options without allocating pixels; the
        // bitmap it returns is not used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // Turning off density scaling makes inSampleSize the only thing that sets the output size,
        // whatever density folder the resource comes from.
        options.inScaled = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    
    /**
     * For a BitmapDrawable that has a bitmap, the drawable's own bitmap is returned rather than a
     * new one. Any other drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap (Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable)drawable).getBitmap() != null) {
                return ((BitmapDrawable)drawable).getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, which report zero or a negative value, get a 1x1
        // bitmap, so createBitmap is never asked for a zero or negative size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        
        Canvas canvas = new Canvas(bitmap); 
        // setBounds changes the passed drawable's own bounds, and the caller still sees that
        // change after this method returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Each channel is a weighted average truncated toward zero: weight 1 returns color1 and weight
     * 0 returns color2. Example: opaque red 0xFFFF0000 and opaque blue 0xFF0000FF at 0.5 give
     * alpha 255, red 127 (127.5 truncated), green 0, blue 127. Weights outside [0,1] throw
     * IllegalArgumentException.
     */
    public static int mixColors(int color1, int color2, float color1Weight) {
        if ((color1Weight < 0) || (color1Weight > 1)) {
            throw new IllegalArgumentException("color1Weight should be in range [0..1]");
        }
        float color2Weight = 1 - color1Weight;
        return Color.argb(
                (int) (color1Weight * Color.alpha(color1) + color2Weight * Color.alpha(color2)),
                (int) (color1Weight * Color.red(color1) + color2Weight * Color.red(color2)),
                (int) (color1Weight * Color.green(color1) + color2Weight * Color.green(color2)),
                (int) (color1Weight * Color.blue(color1) + color2Weight * Color.blue(color2))
                );
    }

}
