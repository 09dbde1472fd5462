/*
 * An ImageView that, whenever an image is set by resource id, draws a circular stroke onto a
 * mutable ARGB_8888 copy of the bitmap and shows that copy. The stroke is 1 dp wide, anti-aliased,
 * and colored from a resource. drawBorder can turn the stroke off for later calls.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.UiHelper;

/**
 * An imageview that draws a circular border onto images set by resource.
 */
public class CircularImageView extends ImageView {

    private Paint paint = new Paint();
    private int strokeWidth;
    /**
     * Read only inside setImageResource, so changing it affects the next image set by resource,
     * not the one already shown.
     */
    private boolean drawBorder = true;

    public CircularImageView(final Context context) {
        super(context);
        init();
    }

    public CircularImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImageView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converts 1 dp to pixels once, so at density 3 the stroke is 3 px.
        strokeWidth = UiHelper.getPixelForDp(getContext(), 1.0f);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(
                R.color.event_card_flag_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setImageResource(int resId) {
        //replaces the image with a mutable copy and draws the border onto it
        super.setImageResource(resId);
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        if (drawable != null) {
            Bitmap bm = drawable.getBitmap();
            if (bm != null) {
                // The resource bitmap is copied because a Canvas can draw only into a mutable
                // bitmap.
                Bitmap copy = bm.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                if (drawBorder) {
                    // The circle is centered, and its radius is half the height minus half the
                    // stroke, keeping the stroke inside the bitmap. A 40 px high image with a 2 px
                    // stroke gives radius 20 - 1 = 19. Integer division makes a 1 px stroke
                    // subtract 0.
                    canvas.drawCircle(canvas.getWidth() / 2,
                            canvas.getHeight() / 2,
                            canvas.getHeight() / 2 - strokeWidth / 2, paint);
                }
                // Swapping in the copy means only images set through setImageResource get the
                // border; other setters show their image unchanged.
                this.setImageBitmap(copy);
            }
        }
    }

    /**
     * Set this to false to disable drawing the border
     * 
     * @param drawBorder whether the border is drawn
     */
    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

}
