/*
 * Builds the handle's visible part. It is a fixed 57 dp square frame holding a background image
 * and a 30 dp icon on top, and both bitmaps are decoded unscaled as ARGB_4444. changeIcon swaps
 * the icon for a game type. toLeft, toRight and toCenter change the icon's gravity inside the
 * frame, so the icon can sit toward the visible side of the handle.
 */
package com.dalmenia.slidergamelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

class HandlerView extends FrameLayout {

    public static final int HANDLER_VIEW_WIDTH = 57;

    public static final int HANDLER_VIEW_HEIGHT = 57;

    private static final int ICON_VIEW_WIDTH = 30;

    private static final int ICON_VIEW_HEIGHT = 30;

    private ImageView mIcon;

    public HandlerView(Context context) {
        this(context, null);
    }

    public HandlerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandlerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void changeIcon(int gameType) {
        changeIconResource(SliderGamesConfig.getHandlerResourceId(gameType));
    }

    public int getViewWidth() {
        return Utils.getPixelForDp(getContext(), HANDLER_VIEW_WIDTH);
    }

    public int getViewHeight() {
        return Utils.getPixelForDp(getContext(), HANDLER_VIEW_HEIGHT);
    }

    private void init() {
        ImageView handlerBackground = new ImageView(getContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false skips density scaling at decode time. ARGB_4444 uses 2 bytes per pixel
        // instead of 4.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;

        mIcon = new ImageView(getContext());
        Bitmap backgroundUnscaledBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.slider_game_handler_bg,
                options);
        handlerBackground.setImageBitmap(backgroundUnscaledBitmap);
        int viewHeight = getViewHeight();
        int viewWidth = getViewWidth();
        // Sets the handle's own size for its parent, 57 dp square in pixels.
        setLayoutParams(new LayoutParams(viewWidth, viewHeight));

        int iconHeight = Utils.getPixelForDp(getContext(), ICON_VIEW_HEIGHT);
        int iconWidth = Utils.getPixelForDp(getContext(), ICON_VIEW_WIDTH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        // 3 dp of horizontal padding keeps the icon off the frame's left and right edges.
        int side = Utils.getPixelForDp(getContext(), 3.0f);
        mIcon.setPadding(side, 0, side, 0);
        mIcon.setLayoutParams(params);

        addView(handlerBackground);
        addView(mIcon);

        // Gives the handle a fixed resource id, so it can be found by id.
        setId(R.id.slider_handler);
    }

    private void changeIconResource(int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), resourceId, options);
        mIcon.setImageBitmap(iconBitmap);
    }

    public void toLeft() {
        setIconGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void toRight() {
        setIconGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public void toCenter() {
        setIconGravity(Gravity.CENTER);
    }

    /**
     * Reads the icon's current params, changes only the gravity, and sets them again so a new
     * layout is requested.
     */
    private void setIconGravity(int gravity) {
        LayoutParams layoutParams = (LayoutParams) mIcon.getLayoutParams();
        layoutParams.gravity = gravity;
        mIcon.setLayoutParams(layoutParams);
    }
}
